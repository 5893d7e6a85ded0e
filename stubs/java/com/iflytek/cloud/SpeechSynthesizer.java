/*
 * Stand-in for the iFlytek MSC speech SDK (not served by any registry): only the members the app
 * uses. The microphone is standard input, one line per utterance; speech is printed to standard output.
 */
package com.iflytek.cloud;

import android.content.Context;

import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/** Speaks by printing "voice: text" (UTF-8) to standard output, then reports onCompleted. */
public class SpeechSynthesizer {
    private final Map<String, String> parameters = new HashMap<String, String>();

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            listener.onInit(ErrorCode.SUCCESS);
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        try {
            PrintStream out = new PrintStream(System.out, true, "UTF-8");
            out.println(parameters.get(SpeechConstant.VOICE_NAME) + ": " + text);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        listener.onSpeakBegin();
        listener.onCompleted(null);
        return ErrorCode.SUCCESS;
    }
}
