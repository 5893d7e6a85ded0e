/*
 * Callback with a single untyped Object argument, so receivers must cast it.
 */
package com.cyderex.broono.oo.airobot;

/**
 * AiRobotServers 回调动作（ActObject）给绑定它的界面。
 */
public interface OnProgressListenerAiRobotServers {
    void onProgress(Object progress);
}
