/*
 * Builds an array of 159 drawable resource ids for the eat frames by looking each frame name up in
 * the given context's resources, with frame i stored at index i.
 */
package com.cyderex.broono.oo.animation;

import android.content.Context;
import android.util.Log;

public class AnimationEat {

    public static final String TAG = "GirlNightMain";

    public int[] animationEat = new int[159];// 用来存放drawable里每一帧图片的资源id

    public AnimationEat(Context context){

        for (int i = 0; i < animationEat.length; i++) {
            // Each branch pads i to five digits, so 7 becomes eat_1__00007, 42 becomes
            // eat_1__00042 and 123 becomes eat_1__00123. A name with no matching drawable leaves
            // id 0.
            if (i < 10) {
                String imgname = "eat_1__0000" + i;
                Log.e(TAG, imgname);
                animationEat[i] = context.getResources().getIdentifier(
                        imgname, "drawable", "com.cyderex.broono.oo.girlnight");
            } else if (i < 100) {
                String imgname = "eat_1__000" + i;
                animationEat[i] = context.getResources().getIdentifier(
                        imgname, "drawable", "com.cyderex.broono.oo.girlnight");

            } else if (i < 1000) {
                String imgname = "eat_1__00" + i;
                animationEat[i] = context.getResources().getIdentifier(
                        imgname, "drawable", "com.cyderex.broono.oo.girlnight");
            }
        }
    }
}
