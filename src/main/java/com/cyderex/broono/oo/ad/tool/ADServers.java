/*
 * Bound service whose worker thread, after each random pause, reports the next value of a shuffled
 * ad order to a registered listener. A client binds, gets the service through MsgBinder, sets a
 * listener, then calls startADTime. ADNumber walks the order; at the end a fresh order is built
 * and counting restarts at zero. onDestroy sets the volatile flag and interrupts the thread so the
 * loop stops.
 */
package com.cyderex.broono.oo.ad.tool;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.cyderex.broono.oo.ad.order.ADOrderWithRandomNumbers;

public class ADServers extends Service {

    /**********广告相关 参数*/
    //时间间隔是 2 --- 12 分钟。
    int minute = 60 * 1000;
    private int numberADTimeMax = 10 * minute;
    private int ADNumber = 0;// 初始化数字值。从第0个开始加载广告。
    ADOrderWithRandomNumbers adRandomOrderNumber = new ADOrderWithRandomNumbers();
    /**
     * Each new order builds a fresh fragmentsADList holding one page, so this bound stays valid
     * for the orders made later in the loop.
     */
    private int ADMaxNumber = adRandomOrderNumber.getADNumberMax();// 最大加载数量。
    /********* 广告相关 参数*/


    @Override
    public IBinder onBind(Intent intent) {
        return new MsgBinder();
    }

    public class MsgBinder extends Binder {
        public ADServers getService() {
            return ADServers.this;
        }
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
    }

    private OnProgressListener onProgressListener;
    private volatile boolean isDestroyed = false;// 服务销毁后循环结束
    private Thread adThread;
    /***********广告服务*******************/
    public void startADTime() {
        // Each call starts another loop sharing ADNumber and adRandomOrderNumber, so call it once;
        // it ends when the service is destroyed.
        adThread = new Thread(new Runnable() {

            @Override
            public void run() {
                while (!isDestroyed) {
                    //加载广告。
                    //循环计数到 ADMaxNumber，然后清零。
                    if(ADNumber<ADMaxNumber) {
                        // onProgress runs on this worker thread, not the main thread. With no
                        // listener the counter does not move, so the same slot is tried after the
                        // next pause.
                        if(onProgressListener != null){
                            //这是在服务中，所以传送自己当前位置，让主页去执行 自己服务中的下一条命令。
                            onProgressListener.onProgress(adRandomOrderNumber.getADNumber()[ADNumber].
                                    getRandomNumber());
                            ADNumber++;//进入下一个广告界面。
                        }
                    }else{
                        // With ADMaxNumber 1: the first pass reports slot 0 and sets ADNumber to
                        // 1; the next pass lands here, reshuffles, and reports slot 0 of the new
                        // order.
                        ADNumber = 0;
                        //初始化数字参数。重新播放一次。

                        adRandomOrderNumber = new ADOrderWithRandomNumbers(); //填充广告参数。
                        if(onProgressListener != null){
                            //这是在服务中，所以传送自己当前位置，让主页去执行 自己服务中的下一条命令。
                            onProgressListener.onProgress(adRandomOrderNumber.getADNumber()[ADNumber].
                                    getRandomNumber());
                            ADNumber++;//进入下一个广告界面。
                        }
                    }

                    try {
                        //获取一个大的间隔，广告。
                        int time = (int) (Math.random() * numberADTimeMax);
                        time = time + minute*2;
                        // An interrupt ends the sleep early; the loop keeps running until the
                        // service is destroyed.
                        Thread.sleep(time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        adThread.start();
    }

    @Override
    public void onDestroy() {
        // Set before the interrupt so the woken thread sees it at the loop test and exits.
        isDestroyed = true;
        if (adThread != null) {
            adThread.interrupt();
        }
        super.onDestroy();
    }
}
