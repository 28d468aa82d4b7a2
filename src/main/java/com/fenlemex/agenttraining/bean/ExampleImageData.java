/*
 * Code that reads path must check its runtime type first, since this one Object field holds either
 * kind; number tells which.
 */
package com.fenlemex.agenttraining.bean;

/**
 * 图片九宫格的一项（不解析JSON）：path是File或R.drawable的id；number 1000=添加按钮，2000=图片
 */
public class ExampleImageData {
    private Object path;
    private int number;

    public Object getPath() {
        return path;
    }

    public void setPath(Object path) {
        this.path = path;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
