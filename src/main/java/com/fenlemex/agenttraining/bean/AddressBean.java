/*
 * Holds one postal address record as plain string fields, with a getter and setter for each and no
 * validation or conversion. The fields are an ID, phone, recipient name, address text, postal code
 * and a default flag.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

/**
 * Every field is a String, so the default flag is carried as text, not as a boolean. With no
 * serialVersionUID declared, Java serialization computes one from the class shape.
 */
public class AddressBean implements Serializable{

    private String FID;
    private String FPhone;
    private String FUserName;
    private String FUserAddress;
    private String FPostalCode;
    private String FIsDefault;

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getFPhone() {
        return FPhone;
    }

    public void setFPhone(String FPhone) {
        this.FPhone = FPhone;
    }

    public String getFUserName() {
        return FUserName;
    }

    public void setFUserName(String FUserName) {
        this.FUserName = FUserName;
    }

    public String getFUserAddress() {
        return FUserAddress;
    }

    public void setFUserAddress(String FUserAddress) {
        this.FUserAddress = FUserAddress;
    }

    public String getFPostalCode() {
        return FPostalCode;
    }

    public void setFPostalCode(String FPostalCode) {
        this.FPostalCode = FPostalCode;
    }

    public String getFIsDefault() {
        return FIsDefault;
    }

    public void setFIsDefault(String FIsDefault) {
        this.FIsDefault = FIsDefault;
    }
}
