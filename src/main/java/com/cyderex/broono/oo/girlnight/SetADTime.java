/*
 * Runs a launch screen that decides whether an ad is shown and then opens GirlNightMain. onCreate
 * sets up the speech SDK and a full-screen portrait window, then sends an empty message to
 * handlerLogoInit, which starts a worker thread. That thread formats the current time into a
 * Bundle and sends it to handlerAdTime. On the main thread, handlerAdTime encodes the time as one
 * number and stores Advisibility as visible once that number passes a fixed threshold. It then
 * starts the main screen.
 */
package com.cyderex.broono.oo.girlnight;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.iflytek.cloud.SpeechUtility;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SetADTime extends Activity {

    String TAG = "GirlNightMain";
    /**
     * Both handlers are created on the main thread, so their handleMessage runs there even when
     * the worker thread sends the message.
     */
    Handler handlerLogoInit, handlerAdTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SpeechUtility.createUtility(SetADTime.this, "appid=" + getString(R.string.Speech_app_id));
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to come before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 常量设置屏幕“长亮”
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_logo);
        ExitApplication.getInstance().addActivity(this);//加入退出程序集合
        // 初始化消息：启动取时间的线程
        handlerLogoInit = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.i(TAG, "AdultLearnEnglishLogo 2");
                sendMessageTimeInThread();

            }
        };
        // 收到时间后判断是否显示广告，然后进入首页
        handlerAdTime = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.i(TAG, "AdultLearnEnglishLogo 3");
                if (msg != null) {
                    getMessageData(msg);
                }
                // This also runs after getMessageData catches a parse error, so the main screen
                // opens whenever a time message arrives.
                goFirstPage();

            }
        };

        Log.i(TAG, "AdultLearnEnglishLogo 4");
        Bundle dataInit = new Bundle();
        // The empty Bundle only starts the chain, because handlerLogoInit never reads the message
        // contents.
        handlerLogoInit.sendMessage(defineNewMessage(dataInit));

    }

    public void goFirstPage() {
        sleep();
        Intent intent = new Intent(SetADTime.this, GirlNightMain.class);
        startActivity(intent);
    }

    public void sleep() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
    }

    // 因为handle执行方向只能是从其他线程到目标更新的view等主线程/UI线程里。
    // 用给定的Bundle生成一条新消息
    Message defineNewMessage(Bundle data) {
        // A new Message is built on every call, because a Message already sent to a handler can't
        // be sent again.
        Message returnMsg = new Message();
        returnMsg.setData(data);
        return returnMsg;
    }

    /**
     * 在子线程里读取当前时间的年月日时分秒，发给handlerAdTime
     */
    public void sendMessageTimeInThread() {
        Log.d(TAG, "start try:)");
        // The worker catches its own exceptions. If it fails, handlerAdTime gets no message and
        // goFirstPage is never reached.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Date date = new Date(System.currentTimeMillis());
                    // Each field is formatted on its own with a two-digit or four-digit pattern in
                    // the device's default time zone, giving strings such as 07 that Long.valueOf
                    // later parses as 7.
                    SimpleDateFormat sdformatyyyy = new SimpleDateFormat("yyyy");// 设置日期格式
                    String LgTimeyyyy = sdformatyyyy.format(date);
                    SimpleDateFormat sdformatMM = new SimpleDateFormat("MM");// 设置日期格式
                    String LgTimeMM = sdformatMM.format(date);
                    SimpleDateFormat sdformatdd = new SimpleDateFormat("dd");// 设置日期格式
                    String LgTimedd = sdformatdd.format(date);
                    SimpleDateFormat sdformatHH = new SimpleDateFormat("HH");// 设置日期格式
                    String LgTimeHH = sdformatHH.format(date);
                    SimpleDateFormat sdformatmm = new SimpleDateFormat("mm");// 设置日期格式
                    String LgTimemm = sdformatmm.format(date);
                    SimpleDateFormat sdformatss = new SimpleDateFormat("ss");// 设置日期格式
                    String LgTimess = sdformatss.format(date);
                    Bundle dataTimes = new Bundle();
                    dataTimes.putString("LgTimeyyyy", LgTimeyyyy);
                    dataTimes.putString("LgTimeMM", LgTimeMM);
                    dataTimes.putString("LgTimedd", LgTimedd);
                    dataTimes.putString("LgTimeHH", LgTimeHH);
                    dataTimes.putString("LgTimemm", LgTimemm);
                    dataTimes.putString("LgTimess", LgTimess);
                    Log.d(TAG, "~~~~   加载bundle.data ");
                    Log.d(TAG, "~~~~   加date.getYear()=  " + date.getYear());
                    Log.d(TAG, "~~~~   LgTimeyyyy= " + LgTimeyyyy);
                    handlerAdTime
                            .sendMessage(defineNewMessage(dataTimes));

                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    e.printStackTrace();
                }
            }
        }).start();

    }

    public void getMessageData(Message msg) {
        try {
            String LgTimeyyyy = msg.getData().getString("LgTimeyyyy");
            String LgTimeMM = msg.getData().getString("LgTimeMM");
            String LgTimedd = msg.getData().getString("LgTimedd");
            String LgTimeHH = msg.getData().getString("LgTimeHH");
            String LgTimemm = msg.getData().getString("LgTimemm");
            String LgTimess = msg.getData().getString("LgTimess");
            // A missing key gives a null string, which Long.valueOf rejects with
            // NumberFormatException, so nothing is saved.
            long LgTimeyyyyLong = Long.valueOf(LgTimeyyyy);
            long LgTimeMMLong = Long.valueOf(LgTimeMM);
            long LgTimeddLong = Long.valueOf(LgTimedd);
            long LgTimeHHLong = Long.valueOf(LgTimeHH);
            long LgTimemmLong = Long.valueOf(LgTimemm);
            // The seconds value is parsed and then discarded. A bad value still throws here, but
            // seconds never enter the encoding.
            Long.valueOf(LgTimess);
            // Builds (((year*12+month)*31+day)*24+hour)*60+minute. For year 1, month 2, day 3,
            // hour 4 and minute 5 the steps give 14, 437, 10492 and then 629525. Fixed slots of 12
            // months and 31 days keep later times larger, so a plain comparison orders them.
            long newDataValue = LgTimeyyyyLong * 12 + LgTimeMMLong;
            newDataValue = newDataValue * 31 + LgTimeddLong;
            long newDataValueToHH = newDataValue * 24 + LgTimeHHLong;
            newDataValueToHH = newDataValueToHH * 60 + LgTimemmLong;
            long newDataValueToHHToAdTime = 1080008322;// 广告开始显示的时间点，编码同上：(((年*12+月)*31+日)*24+时)*60+分
            Log.d(TAG, "newDataValueToHHToAdTime in GetMessage"
                    + newDataValueToHHToAdTime);
            Log.d(TAG, "newDataValueToHH in GetMessage" + newDataValueToHH);
            Log.d(TAG, "剩余天数 = "
                    + (((newDataValueToHHToAdTime - newDataValueToHH) / 60) / 24));
            Log.d(TAG, "剩余小时 = "
                    + ((newDataValueToHHToAdTime - newDataValueToHH) / 60));
            Log.d(TAG, "剩余分钟 = "
                    + ((newDataValueToHHToAdTime - newDataValueToHH)));
            SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Only a time strictly after the threshold writes the flag. At or before it nothing is
            // written, so an earlier visible value stays and this method never clears it.
            if (newDataValueToHH > newDataValueToHHToAdTime) {
                editor.putString("Advisibility", "visible");
                Log.d(TAG, "Advisibility in save= " + "visible");
                Log.d(TAG, "newDataValueToHHToAdTime in save= " + newDataValueToHHToAdTime);
                Log.d(TAG, "newDataValueToHH in save= " + newDataValueToHH);
            }
            // commit writes synchronously and runs even when nothing was put.
            editor.commit();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


    }
}
