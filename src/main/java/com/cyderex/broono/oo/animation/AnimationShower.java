/*
 * Fills a 780-slot array with drawable resource ids for the shower frames, with frame i at index
 * i, resolving each by name through the context's resources.
 */
package com.cyderex.broono.oo.animation;

import android.content.Context;
import android.util.Log;

public class AnimationShower {

    public static final String TAG = "GirlNightMain";

    public int[] animationShower = new int[780];// 用来存放drawable里每一帧图片的资源id

    public AnimationShower(Context context){

        for (int i = 0; i < animationShower.length; i++) {
            // Names are padded to five digits, so 9 gives shower_1__00009, 99 gives
            // shower_1__00099 and 779 gives shower_1__00779. Only the first ten names are logged.
            if (i < 10) {
                String imgname = "shower_1__0000" + i;
                Log.e(TAG, imgname);
                animationShower[i] = context.getResources().getIdentifier(
                        imgname, "drawable", "com.cyderex.broono.oo.girlnight");
            } else if (i < 100) {
                String imgname = "shower_1__000" + i;
                animationShower[i] = context.getResources().getIdentifier(
                        imgname, "drawable", "com.cyderex.broono.oo.girlnight");

            } else if (i < 1000) {
                String imgname = "shower_1__00" + i;
                animationShower[i] = context.getResources().getIdentifier(
                        imgname, "drawable", "com.cyderex.broono.oo.girlnight");
            }
        }
    }
}
