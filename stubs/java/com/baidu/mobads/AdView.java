/*
 * Stand-in for the Baidu mobads SDK (an ad service, not rebuilt): only the members the app uses.
 * The banner is a plain View; no ad is fetched.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final String adPlaceId;
    private AdViewListener listener;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }
}
