/*
 * Serializable pair of an animation's picture array and its run time. The array is kept by
 * reference, not copied, so later changes to it show through.
 */
package com.cyderex.broono.oo.airobot;

import java.io.Serializable;

/**
 * 服务发给主页的动作：动画的图片组和执行时间。
 */
public class ActObject implements Serializable {

    int pictureActAnimation[];// 图片组
    double time;// 动画的执行时间

    public ActObject(int pictureActAnimation[], double time) {
        this.pictureActAnimation = pictureActAnimation;
        this.time = time;
    }

    public int[] getPictureActAnimation() {
        return pictureActAnimation;
    }

    public double getTime() {
        return time;
    }
}
