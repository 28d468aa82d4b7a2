/*
 * Generic holder for the output list of the live-status reply; T is the element type named when
 * parsing.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

/**
 * 直播流状态 //api/QLVB/GetStatus 的messagemodel：{"output":[T...]}
 */
public class CourLiveStatesBean<T> {
    private List<T> output;

    public List<T> getOutput() {
        return output;
    }
}
