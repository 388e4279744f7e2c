/*
 * Gson target for the notice reply; the fields are filled by reflection, and a missing msg or
 * notice stays null, so callers must check each level before reading the content.
 */
package com.cyrano.tvlauncher.domain;

/** The notice reply: {"code":200,"msg":{"notice":{"content":…}}}. */
public class GongGao {
    private int code;
    private Msg msg;

    public int getCode() {
        return code;
    }

    public Msg getMsg() {
        return msg;
    }

    public static class Msg {
        private Notice notice;

        public Notice getNotice() {
            return notice;
        }
    }

    public static class Notice {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
