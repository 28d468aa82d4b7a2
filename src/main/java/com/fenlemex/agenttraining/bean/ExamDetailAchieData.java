/*
 * Holds a score-results response: an int status, its detail text, and one MessagemodelBean
 * carrying summary statistics plus a resultsList of per-entry rows. The summary values and the
 * rows are set independently through setters and none of them is computed here, so averagescore,
 * highscore, lowscore and numberscore are taken as given and never checked against resultsList.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

public class ExamDetailAchieData {

    /**
     * message : 1
     * messageDetail : 分页获取所有考试成绩记录
     * messagemodel : {"resultsList":[{"kksj":"0","kwsj":"0","kscj":"0","kstg":"未通过","pfbz":"评分标准:80"},{"kksj":"0","kwsj":"0","kscj":"0","kstg":"未通过","pfbz":"评分标准:80"},{"kksj":"0","kwsj":"0","kscj":"0","kstg":"未通过","pfbz":"评分标准:80"},{"kksj":"0","kwsj":"0","kscj":"0","kstg":"未通过","pfbz":"评分标准:80"},{"kksj":"0","kwsj":"0","kscj":"0","kstg":"未通过","pfbz":"评分标准:80"}],"averagescore":0,"numberscore":5,"highscore":0,"lowscore":0}
     */

    private int message;
    private String messageDetail;
    /**
     * A single object, not a list; null until setMessagemodel is called.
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
         * resultsList : [{"kksj":"0","kwsj":"0","kscj":"0","kstg":"未通过","pfbz":"评分标准:80"},{"kksj":"0","kwsj":"0","kscj":"0","kstg":"未通过","pfbz":"评分标准:80"},{"kksj":"0","kwsj":"0","kscj":"0","kstg":"未通过","pfbz":"评分标准:80"},{"kksj":"0","kwsj":"0","kscj":"0","kstg":"未通过","pfbz":"评分标准:80"},{"kksj":"0","kwsj":"0","kscj":"0","kstg":"未通过","pfbz":"评分标准:80"}]
         * averagescore : 0
         * numberscore : 5
         * highscore : 0.0
         * lowscore : 0.0
         */

        private double averagescore;
        /**
         * numberscore is an int while the other three statistics are doubles; in the sample
         * numberscore is 5 and resultsList holds five rows, but nothing here enforces that match.
         */
        private int numberscore;
        private double highscore;
        private double lowscore;
        /**
         * Stored by reference as passed to setResultsList and null until set, so callers must
         * check for null before iterating.
         */
        private List<ResultsListBean> resultsList;

        public double getHighscore() {
            return highscore;
        }

        public void setHighscore(double highscore) {
            this.highscore = highscore;
        }

        public double getLowscore() {
            return lowscore;
        }

        public void setLowscore(double lowscore) {
            this.lowscore = lowscore;
        }

        public double getAveragescore() {
            return averagescore;
        }

        public void setAveragescore(double averagescore) {
            this.averagescore = averagescore;
        }

        public int getNumberscore() {
            return numberscore;
        }

        public void setNumberscore(int numberscore) {
            this.numberscore = numberscore;
        }

        public List<ResultsListBean> getResultsList() {
            return resultsList;
        }

        public void setResultsList(List<ResultsListBean> resultsList) {
            this.resultsList = resultsList;
        }

        /**
         * Every field is a String, even those that hold numbers in the sample such as kscj, so
         * sorting or arithmetic needs an explicit parse: Integer.parseInt turns the text "0" into
         * 0, while empty or non-numeric text makes it throw NumberFormatException.
         */
        public static class ResultsListBean {
            /**
             * kksj : 0
             * kwsj : 0
             * kscj : 0
             * kstg : 未通过
             * pfbz : 评分标准:80
             */

            private String kksj;
            private String kwsj;
            private String kscj;
            private String kstg;
            private String pfbz;

            public String getKksj() {
                return kksj;
            }

            public void setKksj(String kksj) {
                this.kksj = kksj;
            }

            public String getKwsj() {
                return kwsj;
            }

            public void setKwsj(String kwsj) {
                this.kwsj = kwsj;
            }

            public String getKscj() {
                return kscj;
            }

            public void setKscj(String kscj) {
                this.kscj = kscj;
            }

            public String getKstg() {
                return kstg;
            }

            public void setKstg(String kstg) {
                this.kstg = kstg;
            }

            public String getPfbz() {
                return pfbz;
            }

            public void setPfbz(String pfbz) {
                this.pfbz = pfbz;
            }
        }
    }
}
