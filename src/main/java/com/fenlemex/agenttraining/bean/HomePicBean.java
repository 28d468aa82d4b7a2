/*
 * Holds one picture record as plain mutable fields, each read and written through its own getter
 * and setter with no checks or derived values; instances can pass through Java serialization
 * because the class implements Serializable.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

public class HomePicBean implements Serializable {

    private int ISShow;
    private int OrderingCode;
    private int id;
    private int uploadUSN;
    private String dateTime;
    private String imageName;
    private String imageURL;
    public int getISShow() {
        return ISShow;
    }

    public void setISShow(int ISShow) {
        this.ISShow = ISShow;
    }

    public int getOrderingCode() {
        return OrderingCode;
    }

    public void setOrderingCode(int orderingCode) {
        OrderingCode = orderingCode;
    }

    public int getid() {
        return id;
    }

    /**
     * The id, uploadUSN, dateTime, imageName and imageURL accessors use a lowercase letter right
     * after get or set, unlike the OrderingCode and ISShow pairs, so callers must use the names
     * exactly as spelled here.
     */
    public void setid(int con) {
        id = con;
    }
    public int getuploadUSN() {
        return uploadUSN;
    }

    public void setuploadUSN(int con) {
        uploadUSN = con;
    }
    public String getdateTime() {
        return dateTime;
    }

    public void setdateTime(String con) {
        dateTime = con;
    }
    public String getimageName() {
        return imageName;
    }

    public void setimageName(String con) {
        imageName = con;
    }
    public String getimageURL() {
        return imageURL;
    }

    public void setimageURL(String con) {
        imageURL = con;
    }
}
