/*
 * Parsed from the push extra JSON; type is a string, so compare it as text, e.g. "1".
 */
package com.fenlemex.agenttraining.bean;

/**
 * 推送通知的附加字段（JPush EXTRA 的JSON）：{"type":"1"}
 */
public class PushData {
    private String type;

    public String getType() {
        return type;
    }
}
