/*
 * Holds one question as strings plus four fields for the user's answer: userDa, userDf, user_dx
 * and user_multdx. Question fields start null, while the answer fields start at "", 0.0, -1 and
 * -1, so a fresh bean reads as unanswered without any setter call.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

public class ExamstartBean implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String tid;// id
	private String recid ;
	private String bzda;//答案
	private String dasm;//答案解说
	private String gxda;//各选答案
	private String kstid;//序号
	private String sjid;
	private String tmfl;
	private String tmfs;
	private String tmlx;//类型
	private String tmnr;//题干
	
	
	/**
	 * Starts as an empty string rather than null, so calls such as length() or equals() on it work
	 * before setUserDa runs; passing null to setUserDa removes that guarantee.
	 */
	private String userDa ="";//考试答案
	/**
	 * No initializer, so it starts at 0.0, and nothing here computes it from bzda or userDa.
	 */
	private double userDf ;//得分
	//用户单项，-1 为未作答
	private int user_dx=-1;
	//用户多项，-1 为未作答
	private int user_multdx =-1;
	
	/**
	 * Named getuser_multdx with a lowercase u, unlike getUser_dx, so code that finds accessors by
	 * name must use this exact spelling.
	 */
	public int getuser_multdx() {
		return user_multdx;
	}
	public void setuser_multdx(int user_multdx) {
		this.user_multdx = user_multdx;
	}
	
	public int getUser_dx() {
		return user_dx;
	}
	public void setUser_dx(int user_dx) {
		this.user_dx = user_dx;
	}
	public String getUserDa() {
		return userDa;
	}
	public void setUserDa(String userDa) {
		this.userDa = userDa;
	}
	public double getUserDf() {
		return userDf;
	}
	public void setUserDf(double userDf) {
		this.userDf = userDf;
	}
	
	
	
	public String getBzda() {
		return bzda;
	}
	public void setBzda(String bzda) {
		this.bzda = bzda;
	}
	public String getDasm() {
		return dasm;
	}
	public void setDasm(String dasm) {
		this.dasm = dasm;
	}
	public String getGxda() {
		return gxda;
	}
	public void setGxda(String gxda) {
		this.gxda = gxda;
	}
	public String getKstid() {
		return kstid;
	}
	public void setKstid(String kstid) {
		this.kstid = kstid;
	}
	public String getRecid() {
		return recid;
	}
	public void setRecid(String recid) {
		this.recid = recid;
	}
	public String getSjid() {
		return sjid;
	}
	public void setSjid(String sjid) {
		this.sjid = sjid;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getTmfl() {
		return tmfl;
	}
	public void setTmfl(String tmfl) {
		this.tmfl = tmfl;
	}
	public String getTmfs() {
		return tmfs;
	}
	public void setTmfs(String tmfs) {
		this.tmfs = tmfs;
	}
	public String getTmlx() {
		return tmlx;
	}
	public void setTmlx(String tmlx) {
		this.tmlx = tmlx;
	}
	public String getTmnr() {
		return tmnr;
	}
	public void setTmnr(String tmnr) {
		this.tmnr = tmnr;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Lists the question fields plus userDa and userDf; user_dx and user_multdx are left out, so
	 * they never appear in this string.
	 */
	@Override
	public String toString() {
		return "ExamstartBean [bzda=" + bzda + ", dasm=" + dasm + ", gxda="
				+ gxda + ", kstid=" + kstid + ", recid=" + recid + ", sjid="
				+ sjid + ", tid=" + tid + ", tmfl=" + tmfl + ", tmfs=" + tmfs
				+ ", tmlx=" + tmlx + ", tmnr=" + tmnr + ", userDa=" + userDa
				+ ", userDf=" + userDf +"]";
	}
	
	
}
