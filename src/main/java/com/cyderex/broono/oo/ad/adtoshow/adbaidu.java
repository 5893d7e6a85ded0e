/*
 * Fragment page that inflates the ad layout and, once its activity is created, asks that activity
 * to place the banner into it. The activity must be a GirlNightMain, or the cast throws.
 */
package com.cyderex.broono.oo.ad.adtoshow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyderex.broono.oo.girlnight.GirlNightMain;
import com.cyderex.broono.oo.girlnight.R;

/**
 * 百度广告页面：页面里的 activity_ad_Layout_baidu01 由 GirlNightMain.initAdBaidu 放入横幅。
 */
public class adbaidu extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_ad_baidu, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 页面已在界面中，横幅才能找到它的布局
        ((GirlNightMain) getActivity()).initAdBaidu();
    }
}
