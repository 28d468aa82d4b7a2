package com.fenlemex.agenttraining.bean;

/**
 * 机型目录：与KnowProductData同一结构（M_code、M_name）
 */
public class KnowModelData extends KnowProductData {
}
