package com.fenlemex.agenttraining.bean;

/**
 * 登录结果的用户模型；LoginActivity只声明了BaseBean<UserInfo>字段，实际用的是LoginData.MessagemodelBean
 */
public class UserInfo {
}
