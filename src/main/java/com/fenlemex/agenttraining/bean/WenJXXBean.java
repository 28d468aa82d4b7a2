package com.fenlemex.agenttraining.bean;

/**
 * 问卷选项：与AskXuanXiangBean相同（NI.AskSubmit用此名）
 */
public class WenJXXBean extends AskXuanXiangBean {
}
