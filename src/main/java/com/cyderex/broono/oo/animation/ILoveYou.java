/*
 * Looks up 50 drawable resource ids for the shajiao frames by name and stores frame i at index i,
 * so they can be played in order.
 */
package com.cyderex.broono.oo.animation;

import android.content.Context;
import android.util.Log;

public class ILoveYou {

    public static final String TAG = "GirlNightMain";
    public int[] iLoveYou = new int[50];// 用来存放drawable里每一帧图片的资源id

    public ILoveYou(Context context) {

        for (int i = 0; i < iLoveYou.length; i++) {
            // Frames 0 to 9 use four padding zeros and frames 10 to 49 use three, so 5 maps to
            // shajiao_0__00005 and 42 maps to shajiao_0__00042. For the first ten frames the
            // logged id is 0 when no drawable matches.
            if (i < 10) {

                String imgname = "shajiao_0__0000" + i;
                Log.e(TAG, imgname);
                iLoveYou[i] = context.getResources().getIdentifier(imgname,
                        "drawable", "com.cyderex.broono.oo.girlnight");
                Log.e(TAG, ""+iLoveYou[i]);
            } else if (i < 100) {
                String imgname = "shajiao_0__000" + i;
                iLoveYou[i] = context.getResources().getIdentifier(imgname,
                        "drawable", "com.cyderex.broono.oo.girlnight");

            } else if (i < 1000) {
                String imgname = "shajiao_0__00" + i;
                iLoveYou[i] = context.getResources().getIdentifier(imgname,
                        "drawable", "com.cyderex.broono.oo.girlnight");

            }
        }
    }
}
