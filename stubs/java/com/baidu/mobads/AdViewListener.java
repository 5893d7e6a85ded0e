/*
 * Stand-in for the Baidu mobads SDK (an ad service, not rebuilt): only the members the app uses.
 * The banner is a plain View; no ad is fetched.
 */
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow(JSONObject info);

    void onAdClick(JSONObject info);

    void onAdFailed(String reason);

    void onAdSwitch();

    void onVideoStart();

    void onVideoFinish();
}
