package com.cyrano.tvlauncher.domain;

/** A server reply {"code":…, "msg":…}. */
public class Json {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
