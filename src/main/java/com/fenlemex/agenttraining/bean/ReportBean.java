/*
 * One training record row. Every field, Score included, is a String, so the "-1" marker must be
 * compared as text before any number parsing.
 */
package com.fenlemex.agenttraining.bean;

/**
 * 培训履历 api/Personal/GetUserResume (type 0) 的一行；Score为"-1"表示未录入
 */
public class ReportBean {
    private String TrainName;// 培训名称
    private String TrainNumber;// 培训编号
    private String TrainStartTime;// 开始时间
    private String TrainEndTime;// 结束时间
    private String Score;// 成绩

    public String getTrainName() {
        return TrainName;
    }

    public String getTrainNumber() {
        return TrainNumber;
    }

    public String getTrainStartTime() {
        return TrainStartTime;
    }

    public String getTrainEndTime() {
        return TrainEndTime;
    }

    public String getScore() {
        return Score;
    }
}
