package com.cyderex.broono.oo.girlnight;

/**
 * 机器人接口返回的 JSON：code 为 100000 时 text 是回答的文字。
 */
public class RobotMessageFromTuLing {

    private int code;
    private String text;

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
