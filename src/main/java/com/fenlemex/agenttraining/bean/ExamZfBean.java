/*
 * Holds six string fields of one record as a serializable value, with plain getters and setters
 * and no checks; unset fields read null.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

public class ExamZfBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String Hfsj;
	private String kscj;
	private String Kstg;
	private String Kszt;
	private String pfbz;
	private String recid;

	public String getRecid() {
		return recid;
	}

	public void setRecid(String recid) {
		this.recid = recid;
	}

	public String getKscj() {
		return kscj;
	}

	public void setKscj(String kscj) {
		this.kscj = kscj;
	}

	public String getKstg() {
		return Kstg;
	}

	public void setKstg(String kstg) {
		// Kstg, Hfsj and Kszt start with a capital while their parameters do not, so the bare
		// assignment targets the field; a same-named parameter would shadow it.
		Kstg = kstg;
	}

	public String getHfsj() {
		return Hfsj;
	}

	public void setHfsj(String hfsj) {
		Hfsj = hfsj;
	}

	public String getKszt() {
		return Kszt;
	}

	public void setKszt(String kszt) {
		Kszt = kszt;
	}

	public String getPfbz() {
		return pfbz;
	}

	public void setPfbz(String pfbz) {
		this.pfbz = pfbz;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
