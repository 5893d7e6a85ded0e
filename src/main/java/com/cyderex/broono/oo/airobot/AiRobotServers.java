package com.cyderex.broono.oo.airobot;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import com.cyderex.broono.oo.ad.order.ADOrderWithRandomNumbers;
import com.cyderex.broono.oo.animation.DanceOwn;

/**
 * Bound service that checks meal times in a loop and reports actions to the bound listener.
 */
public class AiRobotServers extends Service {

    /**********广告相关 参数*/
    //时间间隔是 2 --- 12 分钟。
    int minute = 60 * 1000;
    /**
     * Same interval as ADServers: 2 to 12 minutes per sleep.
     */
    private int numberADTimeMax = 10 * minute;
    private int ADNumber = 0;// 初始化数字值。从第0个开始加载广告。
    ADOrderWithRandomNumbers adRandomOrderNumber = new ADOrderWithRandomNumbers();
    private int ADMaxNumber = adRandomOrderNumber.getADNumberMax();// 最大加载数量。
    /********* 广告相关 参数*/


    @Override
    public IBinder onBind(Intent intent) {
        return new MsgBinder();
    }

    /**
     * Returns the service object itself, so binding only works within the same process.
     */
    public class MsgBinder extends Binder {
        public AiRobotServers getService() {
            return AiRobotServers.this;
        }
    }

    public void setOnProgressListener(OnProgressListenerAiRobotServers listener) {
        this.onProgressListener = listener;
    }

    private OnProgressListenerAiRobotServers onProgressListener;
    private volatile boolean isDestroyed = false;// 服务销毁后循环结束
    private Thread aiRobotThread;
    /***********机器人服务*******************/
    public void startAiRobot() {
        // Each call starts another loop, so call it once after binding; it ends when the service
        // is destroyed.
        aiRobotThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // FirstLoveDB is an Activity, whose constructor needs a Looper on this thread.
                Looper.prepare();
                // timeLine sleeps too, so one pass waits two such intervals, 4 to 24 minutes in
                // all.
                while (!isDestroyed) {
                    //时间表
                    if (timeLine()){

                    };
                    //剧情表
                    if (storyLine()){

                    };
                    //随机表
                    if (randomLine()){

                    };
                    try {
                        //获取一个大的间隔。
                        int time = (int) (Math.random() * numberADTimeMax);
                        time = time + minute*2;
                        // An interrupt ends the sleep early; the loop goes on until the service is
                        // destroyed, whose interrupt may have ended the sleep in timeLine instead.
                        if (!isDestroyed) {
                            Thread.sleep(time);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        aiRobotThread.start();
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;
        if (aiRobotThread != null) {
            aiRobotThread.interrupt();
        }
        super.onDestroy();
    }

    private boolean timeLine() {
        boolean isClockCorrect = false;
        // A new TimeTool per pass, so each pass reads the stored meal days again.
        TimeTool timeTool = new TimeTool();//timeTool 是时间计时校验。
        try {
            //获取一个大的间隔。
            int time = (int) (Math.random() * numberADTimeMax);
            time = time + minute*2;
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //吃早饭
        if (!isDestroyed && timeTool.breakfast()){//吃早饭,那么判断是否发生了动作变化。
            DanceOwn danceOwn = new DanceOwn(this);
            ActObject act =new ActObject(danceOwn.danceOwn,10);
            // Called on the worker thread; the listener must be set before this point.
            onProgressListener.onProgress(act);
            isClockCorrect = true;
        }else if (timeTool.islunchDayInToday() || timeTool.isdinnerDayInToday() || timeTool.isMidnightSnackDayInToday()){//没有吃早饭，再判断中饭、晚饭、夜宵
            isClockCorrect = true;
        }

        return isClockCorrect;
    };
    //剧情。。
    private boolean storyLine() {
        boolean isStory = false;
        return isStory;
    };
    //Random
    private boolean randomLine() {
        boolean isRandom = false;
        return isRandom;
    };


}
