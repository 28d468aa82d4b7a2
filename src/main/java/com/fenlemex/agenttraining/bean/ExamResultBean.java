/*
 * Carries one scored item as a serializable value: a double score and two strings, each only
 * stored and returned.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

public class ExamResultBean implements Serializable {
	/**
	 * Fixed at 1L so serialized copies stay readable after compatible edits; changing it makes
	 * older copies unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	
	private double ksdf;//得分
	private String kstID;//序号
	private String ksda;//答案
	
	
	
	public double getKsdf() {
		return ksdf;
	}
	public void setKsdf(double ksdf) {
		this.ksdf = ksdf;
	}
	public String getKstID() {
		return kstID;
	}
	public void setKstID(String kstID) {
		this.kstID = kstID;
	}
	public String getKsda() {
		return ksda;
	}
	public void setKsda(String ksda) {
		this.ksda = ksda;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
