/*
 * Selectable model option built in code; record_boo is the selection flag NewExampleModelAdapter
 * reads to colour the row, and code travels with the displayed content.
 */
package com.fenlemex.agenttraining.bean;

/**
 * 新增事例的机型选项（不解析JSON）：名称、编码和是否选中
 */
public class ExampleModelData {
    private boolean record_boo;
    private int record_int;
    private String content;
    private String code;

    public boolean getRecord_boo() {
        return record_boo;
    }

    public void setRecord_boo(boolean record_boo) {
        this.record_boo = record_boo;
    }

    public void setRecord_int(int record_int) {
        this.record_int = record_int;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
