/*
 * Resolves 641 drawable resource ids for the stand frames by name, with index i holding frame i,
 * so the whole sequence is looked up once when the object is built.
 */
package com.cyderex.broono.oo.animation;

import android.content.Context;
import android.util.Log;

public class StandA {

    public static final String TAG = "GirlNightMain";
    public int[] standA = new int[641];// 用来存放drawable里每一帧图片的资源id

    public StandA(Context context) {

        for (int i = 0; i < standA.length; i++) {
            // Padding keeps five digits: 3 maps to stand_0__00003, 64 to stand_0__00064 and 640 to
            // stand_0__00640. Any name with no matching drawable gives id 0.
            if (i < 10) {

                String imgname = "stand_0__0000" + i;
                Log.e(TAG, imgname);
                standA[i] = context.getResources().getIdentifier(imgname,
                        "drawable", "com.cyderex.broono.oo.girlnight");
                Log.e(TAG, ""+standA[i]);
            } else if (i < 100) {
                String imgname = "stand_0__000" + i;
                standA[i] = context.getResources().getIdentifier(imgname,
                        "drawable", "com.cyderex.broono.oo.girlnight");

            } else if (i < 1000) {
                String imgname = "stand_0__00" + i;
                standA[i] = context.getResources().getIdentifier(imgname,
                        "drawable", "com.cyderex.broono.oo.girlnight");

            }
        }
    }
}
