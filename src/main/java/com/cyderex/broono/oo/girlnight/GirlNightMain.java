/*
 * Runs an animated companion character that talks through the cloud speech synthesizer and keeps a
 * speech recognizer listening in a loop. Each final recognized sentence goes first to analyseAI
 * for fixed local commands; any other text is sent on a background thread to a chat web API, and
 * the reply is spoken. The shared flag ban decides whether listening restarts: speakerPlayer turns
 * it off while speaking, the synthesizer's onCompleted turns it back on, and checkSleep polls
 * every 5 seconds and switches listening off after a long silence. Two bound services reach the UI
 * through main-thread Handlers: ADServers sends ad page indices to a ViewPager, and AiRobotServers
 * sends ActObject animations that replace the running ActAsyncTask. The buttons start frame
 * animations together with speech or sound.
 */
package com.cyderex.broono.oo.girlnight;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.cloud.util.ContactManager;
import com.cyderex.broono.oo.ad.tool.ADServers;
import com.cyderex.broono.oo.ad.tool.FragAdapter;
import com.cyderex.broono.oo.ad.tool.OnProgressListener;
import com.cyderex.broono.oo.ad.tool.fragmentsADList;
import com.cyderex.broono.oo.airobot.ActObject;
import com.cyderex.broono.oo.airobot.AiRobotServers;
import com.cyderex.broono.oo.airobot.OnProgressListenerAiRobotServers;
import com.cyderex.broono.oo.animation.AnimationEat;
import com.cyderex.broono.oo.animation.AnimationShower;
import com.cyderex.broono.oo.animation.AnimationSleep;
import com.cyderex.broono.oo.animation.DanceOwn;
import com.cyderex.broono.oo.animation.ILoveYou;
import com.cyderex.broono.oo.animation.StandA;
import com.cyderex.broono.oo.util.ActAsyncTask;
import com.cyderex.broono.oo.util.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GirlNightMain extends FragmentActivity {

    public static final String TAG = "GirlNightMain";
    AiRobotServers aiRobotService;
    ADServers adService;
    MediaPlayer mp;
    public ImageView imageView;
    /**
     * Static, so other classes of the program can read it; onStart sets it to false.
     */
    public static boolean isActRun=true;
    /**
     * The one frame-animation task drawing into imageView; every animation method cancels it
     * before replacing it, so only the newest animation runs.
     */
    ActAsyncTask asyncTask;
    /**
     * Parallel to cloudVoicersValue. Both arrays are loaded in init, and the dialog's index
     * `which` picks the label here and the voice name there.
     */
    private String[] cloudVoicersEntries;
    private String[] cloudVoicersValue;
    private RadioGroup mRadioGroup;
    private SharedPreferences mSharedPreferences;
    private SpeechRecognizer mIat;
    private RecognizerDialog mIatDialog;
    private Toast mToast;
    private Button game_tiaowu=null;
    private Button game_zuoyi=null;
    private Button game_help=null;
    private Button game_ban=null;
    private Button game_eat=null;
    private Button game_shower=null;
    private Button game_sleep=null;
    //广告
    FragAdapter adapter;
    /**
     * A value of 100 makes setAd bind ADServers for rotating pages; any other value is used as a
     * fixed page index. With its initial 0, setAd shows page 0 and no service is bound.
     */
    int ADNumber=0;
    private ViewPager viewPagerContentAD;
    /**
     * initListAD fills this list with 20 nulls; the pager's adapter is built from fragmentsADList,
     * not from this list.
     */
    public List<View> viewsListAD;
    /**
     * Created as a field initializer on the main thread, so handleMessage runs there and page
     * changes requested by the service callback reach the ViewPager on the UI thread.
     */
    Handler handlersetContentAD = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i(TAG, "AdultLearnEnglishLogo 2");
            setContentADInThread(msg);
        }
    };
    /**
     * Turns the "setCurrentItem" string back into an int; for example "3" selects page 3. A
     * missing or non-numeric value throws NumberFormatException, which is caught, so the page
     * stays unchanged.
     */
    private void setContentADInThread(Message msg) {
        try {
            String stringSetContent =msg.getData().getString("setCurrentItem");
            int setNumber = Integer.valueOf(stringSetContent);
            viewPagerContentAD.setCurrentItem(setNumber);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    /**
     * When the bind completes, this gets the ADServers instance from its MsgBinder, starts the
     * service's timer and registers a listener that forwards each page index. adService stays null
     * until this callback runs.
     */
    ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            adService = ((ADServers.MsgBinder) service).getService();
            Log.e(TAG, "adService in = " + adService);
            adService.startADTime();
            // 服务回调页码后交给主线程切换广告页
            adService.setOnProgressListener(new OnProgressListener() {

                @Override
                public void onProgress(int progress) {
                    Log.e(TAG, "viewPagerContentAD = " + progress);
                    Bundle setCurrentItem =new Bundle();
                    // 转换成字符串
                    setCurrentItem.putString("setCurrentItem", progress + "");
                    handlersetContentAD.sendMessage(defineNewMessage(setCurrentItem));
                }
            });

        }
    };
    /**
     * BIND_AUTO_CREATE creates the service if it is not running. The connection arrives later in
     * conn.onServiceConnected, not during this call.
     */
    private void startADServer() {
        Intent intent = new Intent(this, ADServers.class);
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }
    /**
     * Order: reset the list, find the pager, attach an adapter built from fragmentsADList, select
     * viewListADNumber, then add the page listener.
     */
    public void initViewPagerByFragment() {
        initListAD();
        viewPagerContentAD = findViewById(R.id.viewPagerAD);
        adapter = new FragAdapter(getSupportFragmentManager(), new fragmentsADList()
                .getFragmentsADList());
        viewPagerContentAD.setAdapter(adapter);
        viewPagerContentAD.setCurrentItem(viewListADNumber);
        viewPagerContentAD.setOnPageChangeListener(new MyOnPageChangeListener());
    }
    /**
     * Start page used by initViewPagerByFragment.
     */
    int viewListADNumber = 0;
    public void initListAD() {
        viewsListAD = new ArrayList<View>();
        for (int i = 0; i < 20; i++) {
            viewsListAD.add(null);
        }
    }
    /**
     * Every callback is empty, so page changes cause no side effects here.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int status) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
        }
    }
    /**
     * Does nothing unless getAdvisibility reports "visible"; otherwise the ad pager is never set
     * up.
     */
    public void setAd() {
        if (getAdvisibility("Advisibility")) {
            Log.e(TAG, "getAdvisibility= true");
            initListAD();
            initViewPagerByFragment();
            if (ADNumber == 100) {
                startADServer();
            } else{
                viewPagerContentAD.setCurrentItem(ADNumber);
            }
        }
    }
    /**
     * Reads the "user" preferences and returns true only for the exact string "visible". A missing
     * key (default "false"), any other value, or an exception all give false.
     */
    public Boolean getAdvisibility(String KeyName) {
        try {
            SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
            String advisibility = user.getString(KeyName, "false");
            Log.d(TAG, "advisibility.equals= " + advisibility.equals("visible"));
            if (advisibility.equals("visible")) {
                Log.d(TAG, "advisibility.equals = true in if = " + advisibility.equals("visible"));
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Shows the activity over the lock screen and keeps the display awake while it is in
        // front.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
        setContentView(R.layout.activity_girl_night_main);
        // Registers with the ExitApplication singleton, whose exit() is called from onDestroy and
        // on the second back press.
        ExitApplication.getInstance().addActivity(this);
        initButton();
        setAd();
        init();
        initAct();
        startAiRobotServer();
        String text = "亲爱的，很高兴见到你！";
        speakerPlayer(text,voicer);
    }

    /**
     * Binds the character's ImageView and the seven game buttons; each button calls one action
     * method.
     */
    private void initButton() {
        imageView = findViewById(R.id.main_imageview);
        // Sets the first frame so the view is not empty before initAct's animation task draws.
        imageView.setBackgroundResource(R.drawable.shajiao_0__00000);
        game_ban=findViewById(R.id.game_ban);
        game_ban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ban();
            }
        });
        game_tiaowu=findViewById(R.id.game_tiaowu);
        game_tiaowu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tiaowu();
            }
        });
        game_zuoyi=findViewById(R.id.game_zuoyi);
        game_zuoyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ILoveYou();
            }
        });
        game_eat=findViewById(R.id.game_eat);
        game_eat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eat();
            }
        });
        game_shower=findViewById(R.id.game_shower);
        game_shower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shower();
            }
        });
        game_sleep=findViewById(R.id.game_sleep);
        game_sleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sleep();
            }
        });
        game_help=findViewById(R.id.game_help);
        game_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help button only speaks; it starts no animation.
                String text = "亲，您好，我是一个可爱的女友柔儿，我可以和您谈恋爱，当然您也可以让我讨好你，如果您忙了，您也可以让我休眠。您也可以说设置选择你喜欢的女友类型，最后请耐心陪着我。如果一段时间没有互动我会自动进入休眠，解除休眠只要按红色的X按钮。";
                speakerPlayer(text,voicer);
            }
        });
    }
    /**
     * Loads the saved voice, then the voice arrays. It creates the recognizer before the first
     * startRecognizer call, which needs mIat, and then starts the checkSleep polling chain.
     */
    private void init() {
        // 初始选择的发音人
        getVoicer("voicer");
        cloudVoicersEntries = getResources().getStringArray(R.array.voicer_cloud_entries);
        cloudVoicersValue = getResources().getStringArray(R.array.voicer_cloud_values);
        initSpeechRecognizer();
        if(ban){
            sendMessageforstartRecognizerInThread();
        }
        checkSleep();
    }

    /**
     * Applies a stored voice name only when it has at least 2 characters. A missing key gives ""
     * and leaves voicer at its default "xiaoqi". Returns true only when a name was applied.
     */
    public Boolean getVoicer(String KeyName){
        try {
            SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
            String getName = user.getString(KeyName, "");
            if(getName.length()>=2){
                voicer=getName;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * commit writes synchronously, so the choice is saved before the method returns true; any
     * exception gives false.
     */
    public Boolean setVoicer(String KeyValue){
        try {
            SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
            SharedPreferences.Editor editor_pref=user.edit();
            editor_pref.putString("voicer", KeyValue);
            editor_pref.commit();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Default voice, used when getVoicer finds no valid stored name.
     */
    private String voicer="xiaoqi";
    public int imagenum=1;
    /**
     * Item shown as checked when the dialog opens; it is updated on each pick but not saved.
     */
    private int selectedNum = 0;

    class PersonSelectClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showPersonSelectDialog();
        }
    }
    /**
     * Picking an item sets voicer, saves it and remembers its index. The new voice applies from
     * the next speakerPlayer call, because every call passes voicer explicitly.
     */
    private void showPersonSelectDialog() {
        new AlertDialog.Builder(this).setTitle("美女帅哥选择")
                .setSingleChoiceItems(cloudVoicersEntries, selectedNum, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        voicer = cloudVoicersValue[which];
                        setVoicer(voicer);
                        selectedNum = which;
                        dialog.dismiss();
                    }
                }).show();
    }
    // 语音合成对象
    SpeechSynthesizer mTts = null;
    /**
     * Creates a fresh cloud synthesizer on each call with the given voice, speed 50 and volume 80.
     * If listening is active (ban true), it stops the recognizer, clears ban and sets
     * isSpeakingInText so onCompleted can resume. If ban is already false, the speech plays and
     * listening stays off.
     */
    public void speakerPlayer(String text,String voicer){
        mTts=SpeechSynthesizer.createSynthesizer(this, null);
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");
        mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);
        mTts.setParameter(SpeechConstant.SPEED, "50");
        mTts.setParameter(SpeechConstant.VOLUME, "80");
        Log.d(TAG, "speakingAll In speaking = "+text);
        if(ban){
            ban=false;
            stopRecognizer();
            // Records that this call paused listening; onCompleted restarts listening only when
            // this is set.
            isSpeakingInText=true;
        }
        // The return code is only logged; a failed start does not trigger onCompleted here.
        int code = mTts.startSpeaking(text, mSynListener);
        Log.d(TAG, "InitListener init() code = " + code);
    }
    /**
     * True between a speakerPlayer call that paused listening and the matching onCompleted.
     */
    boolean isSpeakingInText=false;
    private SynthesizerListener mSynListener = new SynthesizerListener() {
        // 开始播放
        @Override
        public void onSpeakBegin() {
        }

        // 结束播放
        @Override
        public void onCompleted(SpeechError error) {
            // Runs after every finished speech, even one that ended with an error, but restores
            // ban and restarts the recognizer only if this speech had paused it.
            if (isSpeakingInText) {
                isSpeakingInText=false;
                ban=true;
                sendMessageforstartRecognizerInThread();
            }
        }
        @Override
        public void onSpeakPaused() {

        }
        @Override
        public void onSpeakResumed() {

        }
        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
        }
        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }
        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Partial results keyed by the "sn" field. The LinkedHashMap keeps arrival order for joining,
     * and a repeated sn overwrites its earlier text. A JSON parse failure stores the text under a
     * null key.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private String mEngineType = "cloud";
    /**
     * Holds the code returned by the last updateLexicon call.
     */
    int ret = 0;

    // 初始化识别对象
    public void initSpeechRecognizer(){
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
		mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        // Settings store that setParam reads on every startRecognizer for language, end-point
        // timeouts and punctuation.
        mSharedPreferences = getSharedPreferences("com.iflytek.setting",
                MODE_PRIVATE);
        mEngineType = "cloud";

    }
    /**
     * Reports a non-SUCCESS init code through showTip; the recognizer object is kept either way.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showTip("初始化失败，错误码："+code);
            }
        }
    };
    private LexiconListener mLexiconListener = new LexiconListener() {
        @Override
        public void onLexiconUpdated(String lexiconId, SpeechError error) {
            if (error != null) {
                showTip(error.toString());
            }
        }
    };

    // 开始听写识别
    public void startRecognizer(){
        // Clearing first stops segments of the previous utterance from being joined onto the new
        // one. setParam runs on every start, so settings changes apply from the next session.
        mIatResults.clear();
        setParam();
        mIat.startListening(mRecognizerListener);
    }
    // 停止听写识别
    public void stopRecognizer(){
        mIat.stopListening();
    }
    // 取消听写识别
    public void cancelRecognizer(){
        mIat.cancel();
    }
    /**
     * Results go to printResult; errors decide whether listening loops again.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            showTip("开始说话");
        }
        @Override
        public void onError(SpeechError error) {
            try {
                // Error code 11201 turns ban off, so the restart below is skipped and listening
                // stops. Any other error restarts listening while ban is still true.
                if (error.getErrorCode()==11201) {

                    ban=false;
                    Log.e(TAG, "错误码：  11201 ");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            showTip(error.getPlainDescription(true));
            if(ban){
                sendMessageforstartRecognizerInThread();
            }

        }
        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            showTip("结束说话");
        }
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results,isLast);
        }
        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            showTip("当前正在说话，音量大小：" + volume);
            Log.d(TAG, "返回音频数据："+data.length);
        }
    };

    /**
     * Counts delivered results for logging only.
     */
    int resultCount=0;
    /**
     * Used with the dialog form; its single-argument printResult shows the text but does not send
     * it to the command or robot path.
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
        }

        @Override
        public void onError(SpeechError error) {
            showTip(error.getPlainDescription(true));
        }
    };
    /**
     * Uploads the queried contacts as the "contact" lexicon on the cloud engine; a non-SUCCESS
     * code is reported through showTip.
     */
    private ContactManager.ContactListener mContactListener = new ContactManager.ContactListener() {
        @Override
        public void onContactQueryFinish(String contactInfos, boolean changeFlag) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            mIat.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");
            mIat.setParameter(SpeechConstant.TEXT_ENCODING, "utf-8");
            ret = mIat.updateLexicon("contact", contactInfos, mLexiconListener);
            if (ret != ErrorCode.SUCCESS) {
                showTip("上传联系人失败：" + ret);
            }
        }
    };
    /**
     * Stores this segment under its sn and rebuilds the whole utterance from every stored segment
     * in order. Example: sn 1 "你好" and sn 2 "。" join to "你好。". Only when isLast is true is the
     * joined text passed to getMessageFromRecognizer.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString returns "" when "sn" is absent, so segments without it share one key and
            // overwrite each other.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        if (isLast) {
            showTip("说话内容：" + resultBuffer.toString());
            resultCount++;
            Log.e(TAG, "说话内容:  "+resultCount+resultBuffer.toString());
            getMessageFromRecognizer(resultBuffer.toString());
        }
    }
    /**
     * Same accumulation as the two-argument form, but it shows every call's text and never
     * dispatches it.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        showTip("说话内容：" + resultBuffer.toString());
        resultCount++;
        Log.e(TAG, "说话内容:  "+resultCount+resultBuffer.toString());
    }

    /**
     * Text handed from the main-thread handler to the worker thread in sendMessageforAIInThread.
     */
    String getRecognizerMessage=null;
    /**
     * Counts checkSleep ticks since the last recognized result. With ticks 5000 ms apart, reaching
     * 200 takes 199 × 5 s = 995 s without any result.
     */
    int sleepSum=0;//等待多久无语音输入
    // 匹配本地指令，匹配到返回true，否则交给机器人接口
    public boolean analyseAI(String resultBuffer){
        boolean b=false;
        if ("跳舞。".equals(resultBuffer)) {//跳舞
            b=true;
            tiaowu();
        } else if ("睡觉。".equals(resultBuffer)) {//睡觉
            b=true;
        } else if ("吃东西。".equals(resultBuffer)) {//吃
            b=true;
        } else if ("讨好我。".equals(resultBuffer)) {//讨好
            b=true;
            ILoveYou();
        } else if ("左脚。".equals(resultBuffer)) {//踢左脚
            b=true;
        } else if ("抬左脚。".equals(resultBuffer)) {//踢左脚
            b=true;
        } else if ("右脚。".equals(resultBuffer)) {//踢右脚
            b=true;
        } else if ("抬右脚。".equals(resultBuffer)) {//踢右脚
            b=true;
        } else if ("笑。".equals(resultBuffer)) {//笑
            b=true;
        } else if ("休眠。".equals(resultBuffer)) {//休眠，停止监听
            b=true;
            // Same effect as ban() in its "off" branch: listening stops and the button shows the
            // stop_down image.
            ban=false;
            stopRecognizer();
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.mipmap.stop_down);
            game_ban.setBackgroundDrawable(drawable);
        } else if ("你叫什么？".equals(resultBuffer)) {//目前需要直接播放的声音
            b=true;
            String text = "我叫柔儿";
            speakerPlayer(text,voicer);
        } else if ("你叫啥？".equals(resultBuffer)) {//目前需要直接播放的声音
            b=true;
            String text = "我叫柔儿";
            speakerPlayer(text,voicer);
        } else if ("真乖。".equals(resultBuffer)) {//目前需要直接播放的声音
            b=true;
            String text = "嘻嘻，我最乖了。";
            speakerPlayer(text,voicer);
        } else  if ("说明。".equals(resultBuffer)) {//目前需要直接播放的声音
            b=true;
            String text = "亲，您好，我是一个可爱的柔儿，让我们谈恋爱吧，当然您也可以让我讨好你，如果您忙了，您也可以让我休眠。";
            speakerPlayer(text,voicer);
        } else if ("怎么玩。".equals(resultBuffer)) {//目前需要直接播放的声音
            b=true;
            String text = "亲，您好，我是一个可爱的柔儿，让我们谈恋爱吧，当然您也可以让我讨好你，如果您忙了，您也可以让我休眠。";
            speakerPlayer(text,voicer);
        } else if ("你好。".equals(resultBuffer)) {//目前需要直接播放的声音
            b=true;
            String text = "亲爱的，您好！";
            speakerPlayer(text,voicer);
        } else if ("宝贝,我爱你。".equals(resultBuffer)) {//目前需要直接播放的声音
            b=true;
            String text = "亲爱的！我会用有限的生命给于你无限的爱";
            speakerPlayer(text,voicer);
        } else if ("设置。".equals(resultBuffer)) {//目前需要直接播放的声音
            b=true;
            String text = "亲爱的！在这里你可以挑选一个你喜欢的女友。";
            speakerPlayer(text,voicer);
            // The reply and the selection dialog start together; the dialog does not wait for the
            // speech to finish.
            showPersonSelectDialog();
        }
        return b;
    }
    /**
     * Runs on the main thread for each final utterance and resets the idle counter. If analyseAI
     * matched a phrase that speaks, speakerPlayer has already cleared ban, so the restart below is
     * skipped and onCompleted resumes later. For robot-bound text, ban is still true, so listening
     * restarts at once while the request runs.
     */
    public Handler getMessageFromRecognizerHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.i(TAG, "inHandleMessage 1");
            sleepSum=0;
            if(!analyseAI(getMessageData(msg))){
                getRecognizerMessage=getMessageData(msg);
                sendMessageforAIInThread();
            }
            if(ban){
                sendMessageforstartRecognizerInThread();
            }
        }
    };
    public Handler getMessageFromAIHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * Reads the "countMessage" key written by getMessageFromRecognizer; returns null when it is
     * absent.
     */
    public String getMessageData(Message msg){
        String resultBuffer = msg.getData().getString("countMessage");
        return resultBuffer;
    }
    /**
     * Starts listening on a new thread. Exceptions are logged there and never reach the caller.
     */
    public void sendMessageforstartRecognizerInThread(){
        Log.d(TAG, "start try:)");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    startRecognizer();
                } catch (Exception e){
                    Log.e(TAG, e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }
    //网络开始
    String[] ApiKey={"YOUR_TULING_API_KEY_1","YOUR_TULING_API_KEY_2","YOUR_TULING_API_KEY_3"};
    /**
     * The network call runs off the main thread, because Android throws
     * NetworkOnMainThreadException for network use on the UI thread. getRecognizerMessage is read
     * when the thread runs, not when it is created.
     */
    public void sendMessageforAIInThread(){
        Log.d(TAG, "start try:) sendMessageforAIInThread");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    Log.d(TAG, "start try:) sendMessageforAIInThread in 1");
                    sendMessageforAI(getRecognizerMessage);

                } catch (Exception e){
                    Log.e(TAG, e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Single-key variant with no retry; its result reaches the user only through getRobotMessage.
     */
    public void sendMessageforAI(String Rtext, int i){
        try {
            String APIKEY = "YOUR_TULING_API_KEY_1";
            // UTF-8 URL-encoding keeps Chinese characters and spaces intact in the query string.
            String INFO = URLEncoder.encode(Rtext, "utf-8");
            String getURL = "http://www.tuling123.com/openapi/api?key=" + APIKEY + "&info=" + INFO;
            URL getUrl = new URL(getURL);
            HttpURLConnection connection = (HttpURLConnection) getUrl.openConnection();
            connection.connect();
            // Reads the whole response into one string; readLine drops the line breaks, which JSON
            // parsing does not need.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),"utf-8"));
            StringBuffer sb = new StringBuffer();
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            connection.disconnect();
            System.out.println(sb);
            String JsonString=sb.toString();
            getRobotMessage(JsonString);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            e.printStackTrace();
        }
    }
    private void setAiApiKey(){

    }
    /**
     * Tries each key in turn and returns true at the first reply that getRobotMessage accepts. A
     * rejected code or any exception moves on to the next key, and false comes back only after all
     * three fail. Example: key 1 returns another code, key 2 returns 100000, so two requests are
     * made and key 3 is never used.
     */
    public boolean sendMessageforAI(String Rtext){
        for(int j=0;j<ApiKey.length;j++){
            try {
                String APIKEY = ApiKey[j];
                String INFO = URLEncoder.encode(Rtext, "utf-8");
                String getURL = "http://www.tuling123.com/openapi/api?key=" + APIKEY + "&info=" + INFO;
                URL getUrl = new URL(getURL);
                HttpURLConnection connection = (HttpURLConnection) getUrl.openConnection();
                connection.connect();
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),"utf-8"));
                StringBuffer sb = new StringBuffer();
                String line = "";
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                connection.disconnect();
                System.out.println(sb);
                String JsonString=sb.toString();
                if (getRobotMessage(JsonString)) {//是否为true
                    return true;
                } else {
                    continue;
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                e.printStackTrace();
            }
        }
        return  false;
    }
    /**
     * Called on the worker thread. Only code 100000 counts as a reply; its text is spoken through
     * runOnUiThread, because speakerPlayer touches the synthesizer and recognizer. Returns true as
     * soon as the speech is queued. Malformed JSON is caught and gives false.
     */
    public boolean getRobotMessage(String JsonString){
        try {
            Gson gson = new Gson();
            RobotMessageFromTuLing r=gson.fromJson(JsonString,RobotMessageFromTuLing.class);
            System.out.println(r.getCode());
            if (r.getCode()==100000) {
                // Declared final so the Runnable below can capture it.
                final String text = r.getText();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        speakerPlayer(text,voicer);
                    }
                });
                return true;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Self-rescheduling poll that runs only while ban is true; the chain ends at the first tick
     * that finds ban false. new Handler() binds to the current thread's looper, which is the main
     * thread both from init and from the posted Runnable.
     */
    public void checkSleep(){
        if(ban){
            sleepSum++;
            // Keeps polling while under 200 ticks or while the recognizer is still listening, so a
            // session in progress is never cut off by the counter.
            if (sleepSum<200 || mIat.isListening()) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The recognizer stops after each utterance or timeout, so an idle
                        // recognizer is restarted on each 5-second tick.
                        if(mIat.isListening()){

                        } else{
                            sendMessageforstartRecognizerInThread();
                        }
                        checkSleep();
                    }
                }, 5000);

            } else {
                if(mIat.isListening()){

                } else{
                   // Idle limit reached: reset the counter, show the stop_down image and turn
                   // listening off, as ban() does.
                   sleepSum=0;
                    Resources res=getResources();
                    Drawable drawable=res.getDrawable(R.mipmap.stop_down);
                    game_ban.setBackgroundDrawable(drawable);
                    stopRecognizer();
                    ban=false;
                }
            }
        }
    }
    /**
     * True means the listening loop is on. It is shared by speakerPlayer, onCompleted, onError,
     * analyseAI, checkSleep and ban().
     */
    boolean ban=true;//开始监听
    /**
     * Replaces the current animation with DanceOwn frames and plays the raw dance sound through
     * playM; unlike the other actions, it speaks nothing.
     */
    private void tiaowu() {
        DanceOwn danceOwn = new DanceOwn(this);
        if (asyncTask != null) {
            asyncTask.cancel(true);
            asyncTask.cancel(false);
        }

        asyncTask = new ActAsyncTask(this, imageView, danceOwn.danceOwn, 10);
        asyncTask.execute(new Integer[] { Integer.valueOf(12) });
        playM(R.raw.dance);
    }

    private void ILoveYou() {
        ILoveYou iLoveYou = new ILoveYou(this);
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        // The fourth argument uses integer division, so any frame array shorter than 6000 gives 0;
        // for example, 120 frames / 6000 = 0.
        asyncTask = new ActAsyncTask(this, imageView, iLoveYou.iLoveYou, iLoveYou.iLoveYou.length / 6000);
        asyncTask.execute(new Integer[] { Integer.valueOf(12) });
        String text = "亲爱的，我爱你。";
        speakerPlayer(text,voicer);
    }
    private void eat() {
        AnimationEat eat = new AnimationEat(this);
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        asyncTask = new ActAsyncTask(this, imageView, eat.animationEat, eat.animationEat.length / 6000);
        asyncTask.execute(new Integer[] { Integer.valueOf(12) });
        String text = "亲爱的，今天晚上我们吃什么那，我很喜欢这个地方。";
        speakerPlayer(text,voicer);
    }
    private void shower() {

        AnimationShower shower = new AnimationShower(this);
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        // Same pattern as eat, but divided by 3000; for example, 4500 frames gives 1.
        asyncTask = new ActAsyncTask(this, imageView, shower.animationShower, shower.animationShower.length / 3000);
        asyncTask.execute(new Integer[] { Integer.valueOf(12) });
        String text = "亲爱的，和我一起泡温泉好吗？";
        speakerPlayer(text,voicer);
    }
    private void sleep() {
        AnimationSleep sleep = new AnimationSleep(this);
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        asyncTask = new ActAsyncTask(this, imageView, sleep.animationSleep, 10);
        asyncTask.execute(new Integer[] { Integer.valueOf(12) });
        String text = "亲爱的，晚安，好梦。";
        speakerPlayer(text,voicer);
    }
    /**
     * Static, and set to true by standA.
     */
    public static boolean isStand = true;

    /**
     * Cancels the current animation and restarts the StandA frames with 0 as the fourth argument.
     */
    public  void standA() {
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        isStand = true;
        StandA standA = new StandA(this);
        asyncTask = new ActAsyncTask(this, imageView, standA.standA, 0);
        asyncTask.execute( new Integer[] { Integer.valueOf(12) });
    }
    /**
     * First animation, started from onCreate while asyncTask is still null, so there is nothing to
     * cancel.
     */
    private void initAct() {
        StandA standA = new StandA(this);
        asyncTask = new ActAsyncTask(this, imageView, standA.standA, 0);
        asyncTask.execute(new Integer[] { Integer.valueOf(12) });
    }
    /**
     * Main-thread handler that turns animations pushed by AiRobotServers into a new ActAsyncTask.
     */
    Handler handlersetContentRobot = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i(TAG, "AdultLearnEnglishLogo 2");
            setContentRobotInThread(msg);
        }
    };
    /**
     * Acts only when the bundle holds an ActObject; any other value is ignored and the current
     * animation keeps running. Otherwise the ActObject's frames and time replace the current task.
     */
    private void setContentRobotInThread(Message msg) {
        try {
            if (msg.getData().getSerializable("setCurrentItem") instanceof ActObject) {
                if (asyncTask != null) {
                    asyncTask.cancel(true);
                    asyncTask.cancel(false);
                }
                ActObject act = (ActObject) msg.getData().getSerializable("setCurrentItem");
                asyncTask = new ActAsyncTask(this, imageView, act.getPictureActAnimation(), act.getTime());
                asyncTask.execute(new Integer[] { Integer.valueOf(12) });
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    /**
     * When the bind completes, this takes the AiRobotServers instance from its MsgBinder, starts
     * it and registers a listener that forwards each ActObject to handlersetContentRobot.
     */
    ServiceConnection connAiRobot = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            aiRobotService = ((AiRobotServers.MsgBinder) service).getService();
            Log.e(TAG, "adService in = " + adService);
            aiRobotService.startAiRobot();
            // 服务回调动作后交给主线程播放动画
            aiRobotService.setOnProgressListener(new OnProgressListenerAiRobotServers() {

                @Override
                public void onProgress(Object progress) {
                    Log.e(TAG, "AiRobotServers = " + progress);
                    Bundle setCurrentItem =new Bundle();
                    setCurrentItem.putString("setCurrentItem", progress + "");
                    // Both puts use the same key, and a Bundle keeps one value per key, so the
                    // ActObject replaces the string put just above.
                    setCurrentItem.putSerializable("setCurrentItem", (ActObject) progress);
                    handlersetContentRobot.sendMessage(defineNewMessage(setCurrentItem));
                }
            });

        }
    };
    /**
     * The service connects asynchronously; aiRobotService stays null until
     * connAiRobot.onServiceConnected runs.
     */
    private void startAiRobotServer() {
        Intent intent = new Intent(this, AiRobotServers.class);
        bindService(intent, connAiRobot, Context.BIND_AUTO_CREATE);
    }
    /**
     * Toggles listening. Off to on shows stop_up, starts the recognizer and sets ban; on to off
     * shows stop_down, stops the recognizer and clears ban. Turning it on does not restart the
     * checkSleep chain.
     */
    public void ban(){
        if (!ban) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.mipmap.stop_up);
            game_ban.setBackgroundDrawable(drawable);
            sendMessageforstartRecognizerInThread();
            ban=true;
        }else{
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.mipmap.stop_down);
            game_ban.setBackgroundDrawable(drawable);
            stopRecognizer();
            ban=false;
        }

    }
    /**
     * Releases the previous player, then gets a new one from MediaPlayer.create, which returns an
     * already prepared player or null. The stop-then-prepare sequence is needed because a stopped
     * MediaPlayer must be prepared again before start. A null from create makes prepare throw, and
     * the catch leaves nothing playing.
     */
    public void playM(int rs) {
        if (mp != null) {
            mp.release();// 释放上一次的播放器
        }
        mp = new MediaPlayer();
        mp.reset();
        try {
            MediaPlayer emptyPlayer = mp;
            mp = MediaPlayer.create(this, rs);
            emptyPlayer.release();
            if (mp != null) {
                mp.stop();
            }
            mp.prepare();// 准备
            mp.start();// 播放音乐
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 参数设置
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        String lag = mSharedPreferences.getString("iat_language_preference",
                "mandarin");
        // "en_us" selects English. Any other stored value becomes the accent for Chinese; for
        // example, the default "mandarin" gives language zh_cn with accent mandarin.
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "en_us");
        } else {
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            // 设置语言区域
            mIat.setParameter(SpeechConstant.ACCENT, lag);
        }
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(
                SpeechConstant.VAD_BOS,
                mSharedPreferences.getString("iat_vadbos_preference", "4000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音
        mIat.setParameter(
                SpeechConstant.VAD_EOS,
                mSharedPreferences.getString("iat_vadeos_preference", "1000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(
                SpeechConstant.ASR_PTT,
                mSharedPreferences.getString("iat_punc_preference", "1"));

        // 设置音频保存格式和路径
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // Every session writes its audio to this one fixed path under external storage.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    @Override
    protected void onStart() {
        isActRun = false;
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Myback();

    }

    @Override
    protected void onStop() {
        super.onStop();
        Myback();
    }

    @Override
    protected void onDestroy() {
        // Closes the activities registered with ExitApplication when this one is destroyed.
        super.onDestroy();
        Myback();
        ExitApplication.getInstance().exit();
    }

    public void Myback() {

    }

    /**
     * Wraps the text under "countMessage", the key getMessageData reads, and posts it to the
     * main-thread handler.
     */
    public void getMessageFromRecognizer(String resultBuffer) {
        Bundle speakMessage=new Bundle();
        // 转换成字符串
        speakMessage.putString("countMessage", resultBuffer);
        getMessageFromRecognizerHandle.sendMessage(defineNewMessage(speakMessage));
    }
    /**
     * Bundles data into a plain Message; Handler.sendMessage fills in the target.
     */
    Message defineNewMessage(Bundle data) {
        Message returnMsg = new Message();
        returnMsg.setData(data);
        return returnMsg;
    }

    private void showTip(String str) {
    }

    /**
     * Back presses counted by onKeyDown; only the exit path resets it.
     */
    int back = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is always consumed. The first press only counts, and the second exits through
        // ExitApplication and resets the counter. There is no time window, so two presses any time
        // apart exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back++;
            switch (back) {
                case 2:
                    back = 0;
                    Myback();
                    ExitApplication.getInstance().exit();
                    break;
                default:

                    break;
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    //百度广告
    public void initAdBaidu() {
        AdSettings.setKey( new String[] { "baidu", "中国" } );//广告关键字
        String adPlaceId = "YOUR_AD_PLACE_ID";
        //百度广告
        AdView adView = new AdView( this, adPlaceId );
        adView.setListener( new AdViewListener() {
            public void onAdReady(AdView adView) {
                Log.w("", "onAdReady " + adView);
            }
            public void onAdShow(JSONObject info) {
                Log.w("", "onAdShow " + info.toString());
            }
            public void onAdClick(JSONObject info) {
                Log.w("", "onAdClick " + info.toString());
            }
            public void onAdFailed(String reason) {
                Log.w("", "onAdFailed " + reason);
            }
            public void onAdSwitch() {
                Log.w("", "onAdSwitch");
            }
            public void onVideoStart()
            {
                Log.w("", "onVideoStart");
            }
            public void onVideoFinish()
            {
                Log.w("", "onVideoFinish");
            }
        });
        //开始设定主页布局
        RelativeLayout adLayout = findViewById(R.id.activity_ad_Layout_baidu01);
        // FILL_PARENT is the older name for MATCH_PARENT, so the ad spans the layout's full width
        // at its own height.
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adLayout.addView(adView, rllp);
        //结束设定主页布局
    }
}
