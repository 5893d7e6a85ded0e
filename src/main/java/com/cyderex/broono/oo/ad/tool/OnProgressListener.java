/*
 * Callback through which the ad service reports a page number.
 */
package com.cyderex.broono.oo.ad.tool;

/**
 * ADServers 回调下一个广告页码给绑定它的界面。
 */
public interface OnProgressListener {
    void onProgress(int progress);
}
