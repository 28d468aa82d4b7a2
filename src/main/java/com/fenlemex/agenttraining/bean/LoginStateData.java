/*
 * Holds the reply to the saved-login status check: one object with the user's DCS category and
 * account status. Both are plain ints, so a key missing from the reply leaves 0.
 */
package com.fenlemex.agenttraining.bean;

/**
 * 启动时检查已保存的登录 api/Personal/GetUserStatus
 */
public class LoginStateData {

    /**
     * message : 1
     * messageDetail :
     * messagemodel : {"UserDcsCategory":1,"UserStatus":1}
     */

    private int message;
    private String messageDetail;
    private MessagemodelBean messagemodel;

    public MessagemodelBean getMessagemodel() {
        return messagemodel;
    }

    public static class MessagemodelBean {
        /**
         * UserDcsCategory : 1   (1 = DCS user, as LoginData.User_DcsCategory)
         * UserStatus : 1        (0 = back to login)
         */

        private int UserDcsCategory;
        private int UserStatus;

        public int getUserDcsCategory() {
            return UserDcsCategory;
        }

        /**
         * A missing key also reads as 0, the value that means back to login.
         */
        public int getUserStatus() {
            return UserStatus;
        }
    }
}
