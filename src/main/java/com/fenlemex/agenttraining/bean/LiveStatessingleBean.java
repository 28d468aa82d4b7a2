/*
 * Serializable holder of three string fields, rate_type, recv_type and status, each with a plain
 * getter and setter.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

/**
 * No explicit serialVersionUID, so any change to its members changes the JVM-computed one and
 * breaks reading earlier serialized data.
 */
public class LiveStatessingleBean implements Serializable {
    private String rate_type;
    private String recv_type;

    public String getRate_type() {
        return rate_type;
    }

    public void setRate_type(String rate_type) {
        this.rate_type = rate_type;
    }

    public String getRecv_type() {
        return recv_type;
    }

    public void setRecv_type(String recv_type) {
        this.recv_type = recv_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Declared after the accessors that use it; Java allows this, and its position has no effect.
     */
    private String status;
}
