/*
 * Stand-in for the iFlytek MSC speech SDK (not served by any registry): only the members the app
 * uses. The microphone is standard input, one line per utterance; speech is printed to standard output.
 */
package com.iflytek.cloud;

public interface LexiconListener {
    void onLexiconUpdated(String lexiconId, SpeechError error);
}
