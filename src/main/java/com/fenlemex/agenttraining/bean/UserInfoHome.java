/*
 * Holds one user's record as a flat set of String properties that callers fill through setters and
 * read back through getters. No method converts, validates or derives anything. Each setter stores
 * the reference it receives, null included, and each getter returns that same reference, so a
 * property that was never set reads as null. Beyond plain storage, the only contract is Java
 * serialization, which covers every field because none is transient or static.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's shape. Adding,
 * removing or renaming members changes that value, and streams written before the change then fail
 * to read back with InvalidClassException.
 */
public class UserInfoHome implements Serializable {

    /**
     * Every field is a String, including those whose names suggest dates, counts, hours or scores,
     * so any caller that compares or sums them must parse the text and cope with null or
     * non-numeric values itself.
     */
    private String User_Sex;
    private String User_EthnicGroup;
    private String User_Education;
    private String User_IDCard;
    private String User_HireDate;
    private String User_Birthday;
    private String User_Type;
    private String USER_TEL;
    private String USER_EMAIL;
    private String USER_INTRODUCE;
    private String USER_JOBNAME;
    private String USER_EPVAL;
    private String USER_ProductName;
    private String USER_ProductNumber;
    private String USER_ProductStar;
    private String USER_SUMSCORES;
    private String USER_ROWNUMBER;
    private String User_Gname;
    private String User_LoginCount;
    private String UserPhoto;
    private String User_Gid;
    private String User_GroupType;
    private String User_TotalHour;
    private String User_CurrentMonthHour;
    private String name;
    private String uId;
    private String user_gnameA;
    private String user_gnameB;
    private String user_gnameC;
    private String Password;
    private String usn;

    public String getPassword() {
        return Password;
    }

    /**
     * Assigns without this because the parameter, password, differs from the field, Password, only
     * in case. Setters whose parameter shares the field's exact name, such as setUSER_EMAIL, need
     * this, or the assignment would only reassign the parameter.
     */
    public void setPassword(String password) {
        Password = password;
    }

    /**
     * Accessor names copy each field's own casing. JavaBeans introspection therefore reports
     * USER_EMAIL unchanged, because its first two letters are capitals, while getUser_Sex becomes
     * property user_Sex and getPassword becomes password.
     */
    public String getUSER_EMAIL() {
        return USER_EMAIL;
    }

    public void setUSER_EMAIL(String USER_EMAIL) {
        this.USER_EMAIL = USER_EMAIL;
    }

    public String getUSER_EPVAL() {
        return USER_EPVAL;
    }

    public void setUSER_EPVAL(String USER_EPVAL) {
        this.USER_EPVAL = USER_EPVAL;
    }

    public String getUSER_INTRODUCE() {
        return USER_INTRODUCE;
    }

    public void setUSER_INTRODUCE(String USER_INTRODUCE) {
        this.USER_INTRODUCE = USER_INTRODUCE;
    }

    public String getUSER_JOBNAME() {
        return USER_JOBNAME;
    }

    public void setUSER_JOBNAME(String USER_JOBNAME) {
        this.USER_JOBNAME = USER_JOBNAME;
    }

    public String getUSER_ProductName() {
        return USER_ProductName;
    }

    public void setUSER_ProductName(String USER_ProductName) {
        this.USER_ProductName = USER_ProductName;
    }

    public String getUSER_ProductNumber() {
        return USER_ProductNumber;
    }

    public void setUSER_ProductNumber(String USER_ProductNumber) {
        this.USER_ProductNumber = USER_ProductNumber;
    }

    public String getUSER_ProductStar() {
        return USER_ProductStar;
    }

    public void setUSER_ProductStar(String USER_ProductStar) {
        this.USER_ProductStar = USER_ProductStar;
    }

    public String getUSER_ROWNUMBER() {
        return USER_ROWNUMBER;
    }

    public void setUSER_ROWNUMBER(String USER_ROWNUMBER) {
        this.USER_ROWNUMBER = USER_ROWNUMBER;
    }

    public String getUSER_SUMSCORES() {
        return USER_SUMSCORES;
    }

    public void setUSER_SUMSCORES(String USER_SUMSCORES) {
        this.USER_SUMSCORES = USER_SUMSCORES;
    }

    public String getUSER_TEL() {
        return USER_TEL;
    }

    public void setUSER_TEL(String USER_TEL) {
        this.USER_TEL = USER_TEL;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public String getUser_Birthday() {
        return User_Birthday;
    }

    public void setUser_Birthday(String user_Birthday) {
        User_Birthday = user_Birthday;
    }

    public String getUser_CurrentMonthHour() {
        return User_CurrentMonthHour;
    }

    public void setUser_CurrentMonthHour(String user_CurrentMonthHour) {
        User_CurrentMonthHour = user_CurrentMonthHour;
    }

    public String getUser_Education() {
        return User_Education;
    }

    public void setUser_Education(String user_Education) {
        User_Education = user_Education;
    }

    public String getUser_EthnicGroup() {
        return User_EthnicGroup;
    }

    public void setUser_EthnicGroup(String user_EthnicGroup) {
        User_EthnicGroup = user_EthnicGroup;
    }

    public String getUser_Gid() {
        return User_Gid;
    }

    public void setUser_Gid(String user_Gid) {
        User_Gid = user_Gid;
    }

    public String getUser_Gname() {
        return User_Gname;
    }

    public void setUser_Gname(String user_Gname) {
        User_Gname = user_Gname;
    }

    public String getUser_GroupType() {
        return User_GroupType;
    }

    public void setUser_GroupType(String user_GroupType) {
        User_GroupType = user_GroupType;
    }

    public String getUser_HireDate() {
        return User_HireDate;
    }

    public void setUser_HireDate(String user_HireDate) {
        User_HireDate = user_HireDate;
    }

    public String getUser_IDCard() {
        return User_IDCard;
    }

    public void setUser_IDCard(String user_IDCard) {
        User_IDCard = user_IDCard;
    }

    public String getUser_LoginCount() {
        return User_LoginCount;
    }

    public void setUser_LoginCount(String user_LoginCount) {
        User_LoginCount = user_LoginCount;
    }

    public String getUser_Sex() {
        return User_Sex;
    }

    public void setUser_Sex(String user_Sex) {
        User_Sex = user_Sex;
    }

    public String getUser_TotalHour() {
        return User_TotalHour;
    }

    public void setUser_TotalHour(String user_TotalHour) {
        User_TotalHour = user_TotalHour;
    }

    public String getUser_Type() {
        return User_Type;
    }

    public void setUser_Type(String user_Type) {
        User_Type = user_Type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The lower-case u after get makes introspection report property uId, matching the field;
     * renaming this to getUId would make the property UId instead.
     */
    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    /**
     * The three fields ending in A, B and C are stored independently of User_Gname and of each
     * other, and nothing here keeps them consistent.
     */
    public String getUser_gnameA() {
        return user_gnameA;
    }

    public void setUser_gnameA(String user_gnameA) {
        this.user_gnameA = user_gnameA;
    }

    public String getUser_gnameB() {
        return user_gnameB;
    }

    public void setUser_gnameB(String user_gnameB) {
        this.user_gnameB = user_gnameB;
    }

    public String getUser_gnameC() {
        return user_gnameC;
    }

    public void setUser_gnameC(String user_gnameC) {
        this.user_gnameC = user_gnameC;
    }

    /**
     * usn is a field separate from uId and name, and setting any one of them never updates the
     * others.
     */
    public String getUsn() {
        return usn;
    }

    public void setUsn(String usn) {
        this.usn = usn;
    }
}
