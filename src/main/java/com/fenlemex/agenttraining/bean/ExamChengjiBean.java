/*
 * Holds one exam result, with start and finish times, score, a pass flag and a grading flag, all
 * as Strings set and read through plain accessors with no checks or defaults.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

public class ExamChengjiBean implements Serializable {

    private String kksj;// 考试时间 string； ，

    private String kscj;// 考试成绩 string；

    /**
     * Flags are text, so test them with "1".equals(kstg); kstg == "1" compares references and can
     * be false for equal text. The same applies to pfbz.
     */
    private String kstg;// 考试通过 string；1通过 0为通过

    private String kwsj;// 考完时间 string；

    private String pfbz;// 评分标志Int 0未评卷，1已评卷 string

    public String getKksj() {
        return kksj;
    }

    public void setKksj(String kksj) {
        this.kksj = kksj;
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

    public String getKwsj() {
        return kwsj;
    }

    public void setKwsj(String kwsj) {
        this.kwsj = kwsj;
    }

    public String getPfbz() {
        return pfbz;
    }

    public void setPfbz(String pfbz) {
        this.pfbz = pfbz;
    }

}
