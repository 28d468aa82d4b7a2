/*
 * Generic serializable container that splits items of type T into a finished list and a
 * not-finished list, each paired with its own stored count.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StudyBaseBean<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private int                     finishCount;
    /**
     * Counts are kept apart from the lists: setting finish does not change finishCount, so a
     * caller replacing a list must set the matching count too. The getters return the stored list
     * itself, so changes made through it alter this bean.
     */
    private ArrayList<T>            finish;
    private int                     notFinishCount;
    private ArrayList<T>            notFinish;

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public ArrayList<T> getFinish() {
        return finish;
    }

    public void setFinish(ArrayList<T> finish) {
        this.finish = finish;
    }

    public int getNotFinishCount() {
        return notFinishCount;
    }

    public void setNotFinishCount(int notFinishCount) {
        this.notFinishCount = notFinishCount;
    }

    public ArrayList<T> getNotFinish() {
        return notFinish;
    }

    public void setNotFinish(ArrayList<T> notFinish) {
        this.notFinish = notFinish;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
