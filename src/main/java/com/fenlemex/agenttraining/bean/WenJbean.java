package com.fenlemex.agenttraining.bean;

/**
 * 问卷题目：与AskTiMuBen相同（NI.AskSubmit用此名）
 */
public class WenJbean<T> extends AskTiMuBen<T> {
}
