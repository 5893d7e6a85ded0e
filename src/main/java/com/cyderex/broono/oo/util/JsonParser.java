/*
 * Joins, in order, the first candidate word of each segment of a dictation result. On malformed
 * JSON it prints the trace and returns whatever was appended before the error.
 */
package com.cyderex.broono.oo.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析听写结果的 JSON：按顺序取出 ws 里每个词的第一个候选 cw 的 w。
 */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Only candidate 0 is used. For example, ws
                // [{cw:[{w:"a"},{w:"b"}]},{cw:[{w:"c"}]}] gives "ac".
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
