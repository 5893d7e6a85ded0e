/*
 * Stand-in for the iFlytek MSC speech SDK (not served by any registry): only the members the app
 * uses. The microphone is standard input, one line per utterance; speech is printed to standard output.
 */
package com.iflytek.cloud;

/** One recognition result in the service's JSON form: sn, ls and ws[].cw[].w. */
public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
