/*
 * Resolves the sleep animation's drawable resource ids by name into an array. With a single slot,
 * only frame 0 is looked up.
 */
package com.cyderex.broono.oo.animation;

import android.content.Context;
import android.util.Log;

public class AnimationSleep {

    public static final String TAG = "GirlNightMain";

    /**
     * A longer array lets the other branches run, and they pad the frame number to five digits the
     * same way.
     */
    public int[] animationSleep = new int[1];// 用来存放drawable里每一帧图片的资源id

    public AnimationSleep(Context context){

        for (int i = 0; i < animationSleep.length; i++) {
            // At length 1 only this branch runs, and it looks up sleep_1_00000. The sleep names
            // use a single underscore before the digits, and a name with no drawable yields id 0.
            if (i < 10) {
                String imgname = "sleep_1_0000" + i;
                Log.e(TAG, imgname);
                animationSleep[i] = context.getResources().getIdentifier(
                        imgname, "drawable", "com.cyderex.broono.oo.girlnight");
            } else if (i < 100) {
                String imgname = "sleep_1_000" + i;
                animationSleep[i] = context.getResources().getIdentifier(
                        imgname, "drawable", "com.cyderex.broono.oo.girlnight");

            } else if (i < 1000) {
                String imgname = "sleep_1_00" + i;
                animationSleep[i] = context.getResources().getIdentifier(
                        imgname, "drawable", "com.cyderex.broono.oo.girlnight");
            }
        }
    }
}
