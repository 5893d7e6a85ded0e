/*
 * Stand-in for the iFlytek MSC speech SDK (not served by any registry): only the members the app
 * uses. The microphone is standard input, one line per utterance; speech is printed to standard output.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onBeginOfSpeech();

    void onError(SpeechError error);

    void onEndOfSpeech();

    void onResult(RecognizerResult results, boolean isLast);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    void onVolumeChanged(int volume, byte[] data);
}
