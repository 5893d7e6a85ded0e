/*
 * Stand-in for the iFlytek MSC speech SDK (not served by any registry): only the members the app
 * uses. The microphone is standard input, one line per utterance; speech is printed to standard output.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Listening waits for the next line of standard input and hands it to the listener, on the main
 * looper, as the last result of the session. As on a phone, a session hears only once the
 * end-of-speech silence (vad_eos) has passed since it started: a session replaced or stopped before
 * then hears nothing. A line said while nobody listens waits for the next session.
 */
public class SpeechRecognizer {
    private static InputStream microphone;
    private static BlockingQueue<String> heard;

    private final Map<String, String> parameters = new HashMap<String, String>();
    private int session;
    private boolean listening;

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(ErrorCode.SUCCESS);
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        final BlockingQueue<String> lines = heardLines();
        final long silence = Long.parseLong(parameters.containsKey(SpeechConstant.VAD_EOS)
                ? parameters.get(SpeechConstant.VAD_EOS) : "0");
        final int mySession;
        synchronized (this) {
            mySession = ++session;
            listening = true;
        }
        final Handler mainLooper = new Handler(Looper.getMainLooper());
        // the session hears only once the end-of-speech silence has passed since it started
        mainLooper.postDelayed(new Runnable() {
            @Override
            public void run() {
                String words;
                synchronized (SpeechRecognizer.this) {
                    if (mySession != session || !listening) {
                        return;
                    }
                    words = lines.poll();
                    if (words == null) {
                        mainLooper.postDelayed(this, 50);
                        return;
                    }
                    listening = false;
                }
                listener.onResult(new RecognizerResult(toJson(mySession, words)), true);
            }
        }, silence);
        return ErrorCode.SUCCESS;
    }

    public synchronized void stopListening() {
        listening = false;
    }

    public synchronized void cancel() {
        listening = false;
    }

    public synchronized boolean isListening() {
        return listening;
    }

    public int updateLexicon(String lexiconId, String lexiconContent, LexiconListener listener) {
        listener.onLexiconUpdated(lexiconId, null);
        return ErrorCode.SUCCESS;
    }

    private static String toJson(int sn, String words) {
        try {
            JSONObject word = new JSONObject().put("w", words);
            JSONObject segment = new JSONObject().put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", sn).put("ls", true)
                    .put("ws", new JSONArray().put(segment)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The lines of the current standard input, read by one thread per input stream. */
    private static synchronized BlockingQueue<String> heardLines() {
        if (microphone != System.in) {
            microphone = System.in;
            heard = new LinkedBlockingQueue<String>();
            final InputStream in = microphone;
            final BlockingQueue<String> lines = heard;
            Thread reader = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ByteArrayOutputStream line = new ByteArrayOutputStream();
                        for (int b = in.read(); b != -1; b = in.read()) {
                            if (b != '\n') {
                                line.write(b);
                                continue;
                            }
                            String words = new String(line.toByteArray(), "UTF-8").trim();
                            line.reset();
                            if (!words.isEmpty()) {
                                lines.add(words);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }, "microphone");
            reader.setDaemon(true);
            reader.start();
        }
        return heard;
    }
}
