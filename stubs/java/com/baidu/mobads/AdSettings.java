/*
 * Stand-in for the Baidu mobads SDK (an ad service, not rebuilt): only the members the app uses.
 * The banner is a plain View; no ad is fetched.
 */
package com.baidu.mobads;

/** Keeps the ad keywords the app sets. */
public class AdSettings {
    private static String[] keywords;

    public static void setKey(String[] keys) {
        keywords = keys;
    }
}
