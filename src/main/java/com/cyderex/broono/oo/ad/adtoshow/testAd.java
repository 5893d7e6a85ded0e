package com.cyderex.broono.oo.ad.adtoshow;

import android.app.Activity;

/**
 * Adwo广告界面。
 */
public class testAd extends Activity {
}
