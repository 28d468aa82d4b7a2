/*
 * Holds one node of server data for the questionnaire and module tree. It has plain string fields
 * for its id, name, code, record fields and time range, and several node attributes such as module
 * flag, status, assignee and parent node ID. Three generic lists hang off the node: the question
 * items, and two description lists. One type parameter T covers all three lists, so they must hold
 * the same element type. It has only getters and setters and is Serializable with a fixed version
 * ID.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;
import java.util.ArrayList;

/****************************************
 * 功能说明:
 * <p>
 本Bean用于解析获取处理后的服务器数据
 ***************************************
 **/


public class AskBaseBean<T> implements Serializable {
    /**
     * The version ID is fixed, so serialized instances stay readable after compatible field
     * additions.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The id, name and code fields are free-form strings; no format is enforced here.
     */
    private String id;
    private String name;
    private String code;

    /**
     * These four record fields are copied as-is, with no parsing.
     */
    private String regd;
    private String regm;
    private String lmd;
    private String lmm;

    // 问答题
    private String thmtp;

    // 问答题依赖的问题选项ID
    private String ptp;

    // 问答旗下的问卷题集合：泛型
    private ArrayList<T> QuestionOptionOne;

    //文件包的起始和结束时间
    private String StartTime;
    /**
     * The start and end times are kept as strings, so any date parsing or ordering checks happen
     * in the caller.
     */
    private String EndTime;
    //描述集合
    private ArrayList<T> des;
    //描述1对象的集合
    private ArrayList<T> intf;
    //是否为模块
    private String isModule;
    //模块ID
    private String ModuleID;
    //修改者
    private String LModifyMan;
    //最后修改日期
    private String LModifyDate;
    //节点状态
    private String NodeStatus;
    //描述1
    private String Int1Des;
    //接收用户
    private String AssignUser;
    //节点标志
    private String NodeInt1;
    //父节点ID
    private String ParentNodeID;

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    /**
     * All three list getters return the stored list itself, so a caller's changes alter this bean,
     * and each may be null until set.
     */
    public ArrayList<T> getDes() {
        return des;
    }

    public void setDes(ArrayList<T> des) {
        this.des = des;
    }

    public ArrayList<T> getIntf() {
        return intf;
    }

    public void setIntf(ArrayList<T> intf) {
        this.intf = intf;
    }

    public String getIsModule() {
        return isModule;
    }

    public void setIsModule(String isModule) {
        this.isModule = isModule;
    }

    public String getModuleID() {
        return ModuleID;
    }

    public void setModuleID(String moduleID) {
        ModuleID = moduleID;
    }

    public String getLModifyMan() {
        return LModifyMan;
    }

    public void setLModifyMan(String lModifyMan) {
        LModifyMan = lModifyMan;
    }

    public String getLModifyDate() {
        return LModifyDate;
    }

    public void setLModifyDate(String lModifyDate) {
        LModifyDate = lModifyDate;
    }

    public String getNodeStatus() {
        return NodeStatus;
    }

    public void setNodeStatus(String nodeStatus) {
        NodeStatus = nodeStatus;
    }

    public String getInt1Des() {
        return Int1Des;
    }

    public void setInt1Des(String int1Des) {
        Int1Des = int1Des;
    }

    public String getAssignUser() {
        return AssignUser;
    }

    public void setAssignUser(String assignUser) {
        AssignUser = assignUser;
    }

    public String getNodeInt1() {
        return NodeInt1;
    }

    public void setNodeInt1(String nodeInt1) {
        NodeInt1 = nodeInt1;
    }

    public String getParentNodeID() {
        return ParentNodeID;
    }

    /**
     * The parent ID is stored as a string; an empty or null value is passed through unchanged.
     */
    public void setParentNodeID(String parentNodeID) {
        ParentNodeID = parentNodeID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRegd() {
        return regd;
    }

    public void setRegd(String regd) {
        this.regd = regd;
    }

    public String getRegm() {
        return regm;
    }

    public void setRegm(String regm) {
        this.regm = regm;
    }

    public String getLmd() {
        return lmd;
    }

    public void setLmd(String lmd) {
        this.lmd = lmd;
    }

    public String getLmm() {
        return lmm;
    }

    public void setLmm(String lmm) {
        this.lmm = lmm;
    }

    public String getThmtp() {
        return thmtp;
    }

    public void setThmtp(String thmtp) {
        this.thmtp = thmtp;
    }

    public String getPtp() {
        return ptp;
    }

    public void setPtp(String ptp) {
        this.ptp = ptp;
    }

    /**
     * Gives the same T-typed list as des and intf, so declaring T for one list fixes it for all
     * three.
     */
    public ArrayList<T> getQuestionOptionOne() {
        return QuestionOptionOne;
    }

    public void setQuestionOptionOne(ArrayList<T> questionOptionOne) {
        QuestionOptionOne = questionOptionOne;
    }

    /**
     * Static access to the fixed serialization version ID.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
