/*
 * Stores one exam result record as eleven strings, including the score and the depth id, so no
 * field is numeric and callers parse any value they compute with. Each getter and setter pair
 * reads or replaces one field without checks, and unset fields stay null.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

/**
 * 成绩详情
 */
public class ExamResumeBean implements Serializable {

	/**
	 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding,
	 * removing or retyping a field makes older serialized copies unreadable.
	 */
	private String FEndTime;// 考试结束时间
	private String FID;// 试卷id
	private String FName;// 考试名称
	private String FNumber;// 考试编码
	private String FProduct;// 产品系列
	private String FProductDepth;// 故障层面id
	private String FProductDepthName;// 故障层面name
	private String FProductName;// 产品系列name
	private String FStartTime;// 考试开始时间
	private String Kscj;// 成绩
	private String Sjmc;// 考试名称
	

	/** 考试结束时间 */
	public String getFEndTime() {
		return FEndTime;
	}

	public void setFEndTime(String fEndTime) {
		// Parameter names differ from the fields only in the case of the first letter, which is
		// why the assignment needs no this. Renaming a parameter to match its field would turn the
		// line into a self-assignment that leaves the field null.
		FEndTime = fEndTime;
	}

	/** 试卷ID */
	public String getFID() {
		return FID;
	}

	public void setFID(String fID) {
		FID = fID;
	}

	/** 考试名称 */
	public String getFName() {
		return FName;
	}

	public void setFName(String fName) {
		FName = fName;
	}

	/** 考试编号 */
	public String getFNumber() {
		return FNumber;
	}

	public void setFNumber(String fNumber) {
		FNumber = fNumber;
	}

	/** 产品系列 */
	public String getFProduct() {
		return FProduct;
	}

	public void setFProduct(String fProduct) {
		FProduct = fProduct;
	}

	/** 故障层面ID */
	public String getFProductDepth() {
		return FProductDepth;
	}

	public void setFProductDepth(String fProductDepth) {
		FProductDepth = fProductDepth;
	}

	/** 故障层面NAME */
	public String getFProductDepthName() {
		return FProductDepthName;
	}

	public void setFProductDepthName(String fProductDepthName) {
		FProductDepthName = fProductDepthName;
	}

	/** 产品系列NAME */
	public String getFProductName() {
		return FProductName;
	}

	public void setFProductName(String fProductName) {
		FProductName = fProductName;
	}

	/** 考试开始时间 */
	public String getFStartTime() {
		return FStartTime;
	}

	public void setFStartTime(String fStartTime) {
		FStartTime = fStartTime;
	}

	/** 成绩 */
	public String getKscj() {
		return Kscj;
	}

	public void setKscj(String kscj) {
		Kscj = kscj;
	}

	/** 考试名称 */
	public String getSjmc() {
		return Sjmc;
	}

	public void setSjmc(String sjmc) {
		Sjmc = sjmc;
	}

}
