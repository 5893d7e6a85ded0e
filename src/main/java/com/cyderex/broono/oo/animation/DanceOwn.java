/*
 * Collects drawable resource ids for 21 dance frames by looking each padded name up in the
 * context's resources, with index i holding frame i.
 */
package com.cyderex.broono.oo.animation;

import android.content.Context;
import android.util.Log;

public class DanceOwn {

    public static final String TAG = "GirlNightMain";

    public int[] danceOwn = new int[21];// 用来存放drawable里每一帧图片的资源id

    public DanceOwn(Context context){

        for (int i = 0; i < danceOwn.length; i++) {
            // Frames 0 to 9 take dance_1__0000 plus the digit, and frames 10 to 20 take
            // dance_1__000 plus two digits. The three-digit branch is never reached at this
            // length.
            if (i < 10) {
                String imgname = "dance_1__0000" + i;
                Log.e(TAG, imgname);
                danceOwn[i] = context.getResources().getIdentifier(
                        imgname, "drawable", "com.cyderex.broono.oo.girlnight");
            } else if (i < 100) {
                String imgname = "dance_1__000" + i;
                danceOwn[i] = context.getResources().getIdentifier(
                        imgname, "drawable", "com.cyderex.broono.oo.girlnight");

            } else if (i < 1000) {
                String imgname = "dance_1__00" + i;
                danceOwn[i] = context.getResources().getIdentifier(
                        imgname, "drawable", "com.cyderex.broono.oo.girlnight");
            }
        }
    }
}
