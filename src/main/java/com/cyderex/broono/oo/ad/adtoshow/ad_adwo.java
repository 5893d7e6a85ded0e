/*
 * Fragment whose layout holds one button; tapping it starts the testAd activity from the hosting
 * activity. The inflated view is kept in a field because adwo() later takes its context to build
 * the intent.
 */
package com.cyderex.broono.oo.ad.adtoshow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyderex.broono.oo.girlnight.R;

/**
 * Adwo广告页面，点击按钮后打开广告界面。
 *
 */
public class ad_adwo extends Fragment {

    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_ad_adwo,container, false);
        Button button1 = view.findViewById(R.id.adwo);
        button1.setText("广告来了。");
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adwo(); //调用广告程序
            }
        });
        return view;
    }

//***********Adwo广告平台

    /*启动广告界面*/
    public void adwo(){
        // Any exception while building or starting the intent, including a null activity after the
        // fragment is detached, is caught and only printed, so the tap then does nothing.
        try {
                    Intent intent = new Intent(view.getContext(), testAd.class);
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
    }
}
