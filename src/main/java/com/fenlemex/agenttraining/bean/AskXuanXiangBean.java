/*
 * Holds one answer option of a question: its ids, display name, the ID of the question it belongs
 * to, its letter value and its order number. A flag records whether the user has ticked it in a
 * multiple-choice question. It is Serializable with a fixed version ID.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

/****************************************
 * 功能说明:
 * <p>
 本Bean用于解析获取处理后的服务器数据
 ***************************************
 **/



public class AskXuanXiangBean  implements Serializable {
    /**
     * The fixed version ID keeps serialized option objects readable after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String sid;

    // 选项名称
    private String name;

    // 选项所属问题ID
    private String psid;

    // 选项对应值, D, E, F等
    private String thmtp;

    // 选项序号
    private String norder;
    //多选时候 是否被选中这一项
    private boolean user_select;

    /**
     * The "is" prefix follows the bean convention for boolean getters, so bean-based tools see the
     * property as user_select.
     */
    public boolean isUser_select() {
        return user_select;
    }

    public void setUser_select(boolean user_select) {
        this.user_select = user_select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPsid() {
        return psid;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    public String getThmtp() {
        return thmtp;
    }

    public void setThmtp(String thmtp) {
        this.thmtp = thmtp;
    }

    public String getNorder() {
        return norder;
    }

    public void setNorder(String norder) {
        this.norder = norder;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }



}
