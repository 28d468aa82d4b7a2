/*
 * Carries an int status code, a detail string and a single nested record, not a list, that holds
 * three int counters with plain getters and setters.
 */
package com.fenlemex.agenttraining.bean;

public class KnowQuestionScoreData {

    /**
     * Reads 0 when never set.
     */
    private int message;
    private String messageDetail;
    /**
     * One object rather than a list; it stays null until setMessagemodel is called.
     */
    private MessagemodelBean messagemodel;

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public String getMessageDetail() {
        return messageDetail;
    }

    public void setMessageDetail(String messageDetail) {
        this.messageDetail = messageDetail;
    }

    public MessagemodelBean getMessagemodel() {
        return messagemodel;
    }

    public void setMessagemodel(MessagemodelBean messagemodel) {
        this.messagemodel = messagemodel;
    }

    public static class MessagemodelBean {

        /**
         * The three counters are set separately, and no relation between them is computed or
         * checked here: setting 100 and 30 for the first two leaves CurrentInteral at whatever was
         * last set, or 0.
         */
        private int IntegralCount;
        private int ConsumeCount;
        private int CurrentInteral;

        public int getIntegralCount() {
            return IntegralCount;
        }

        public void setIntegralCount(int IntegralCount) {
            this.IntegralCount = IntegralCount;
        }

        public int getConsumeCount() {
            return ConsumeCount;
        }

        public void setConsumeCount(int ConsumeCount) {
            this.ConsumeCount = ConsumeCount;
        }

        public int getCurrentInteral() {
            return CurrentInteral;
        }

        public void setCurrentInteral(int CurrentInteral) {
            this.CurrentInteral = CurrentInteral;
        }
    }
}
