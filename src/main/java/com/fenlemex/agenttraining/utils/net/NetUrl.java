/*
 * Builds endpoint strings by putting a scheme in front of a host constant: https with the test
 * host for the API, and wss with the online host plus a ticket query for the WebSocket.
 */
package com.fenlemex.agenttraining.utils.net;

public class NetUrl {

    /**
     * 测试版接口，提供给测试人员使用
     */
    private static final String TEST_HOST = "";
    /**
     * 正式线上接口，给线上用户使用
     */
    private static final String ONLINE_HOST = "";

    public static final String TOOLS_HOST = "";

    public static String getHost() {
        // Uses the test host, not the online one.
        return "https://" + TEST_HOST;
    }

    public static String getWebSocketUrl(String ticket) {
        // The ticket is added to the URL as given, with no encoding step.
        return "wss://" + ONLINE_HOST + "?ticket=" + ticket;
    }
}
