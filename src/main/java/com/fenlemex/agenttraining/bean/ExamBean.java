/*
 * Carries one exam paper's data: identifiers, title and times, score figures such as pass,
 * average, highest and lowest, paging values, an optional search word, and a list of results whose
 * element type T is chosen by the creating code. Every scalar is a String, scores and page numbers
 * included, so arithmetic needs parsing first, and Integer.parseInt throws NumberFormatException
 * on null or non-numeric text. Accessors store and return values unchanged, with no validation.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamBean<T> implements Serializable {

    /**
     * Fixing the identifier at 1 means adding fields does not by itself stop older serialized
     * instances from loading; the new fields simply read back as null, though changing a field's
     * type still does.
     */
    private static final long serialVersionUID = 1L;


    private String detailed;// string 收藏思 ，非必选

    private String renid;// 试卷编号 string ；

    private String pub_time;// 时间 string；

    private String image;// 图片 string；

    private String volumepeople;// 总题数 string

    private String numberscore; // 卷面分数

    /**
     * Score figures are Strings, so compareTo orders them by characters and "9" sorts after "10";
     * convert them to numbers before ranking or comparing against the pass mark.
     */
    private String score;// 卷面分 string；

    private String averagescore;// 平均分 string；

    private String totalscore;// 总分 string

    private String highscore;// 最高分 string

    private String lowscore;// 最低分 string

    private String startime;// 开始时间 string

    private String title;// 试卷标题 string

    /**
     * Nothing here limits kszt to its listed codes; any text passes through, so compare with
     * equals and handle unknown values.
     */
    private String kszt;// 考试状态 string vlaue; 0 未交卷；1 已交卷；2 未完成

    private String id;// 试卷单元唯一标识id string

    private String recid;// 记录id string

    private String itemname;// 要考试的压试卷名称 string ；

    private String passscore;// 及格分 string ；

    /**
     * The paging values are not checked against each other; for example pageindex "5" with
     * pagecount "3" is stored as given.
     */
    private String pagecount;// 总页数 string

    private String pagesize;// 总数 string

    private String pageindex;// 当前页 string

    private String seachword;// 查询关键字 ，非必选 string ;

    /**
     * Null until set; because the type is ArrayList rather than List, setResultsList accepts only
     * that concrete class.
     */
    private ArrayList<T> resultsList;

    public ArrayList<T> getResultsList() {
        return resultsList;
    }

    public void setResultsList(ArrayList<T> resultsList) {
        this.resultsList = resultsList;
    }

    public String getAveragescore() {
        return averagescore;
    }

    public void setAveragescore(String averagescore) {
        this.averagescore = averagescore;
    }

    public String getHighscore() {
        return highscore;
    }

    public void setHighscore(String highscore) {
        this.highscore = highscore;
    }

    public String getLowscore() {
        return lowscore;
    }

    public void setLowscore(String lowscore) {
        this.lowscore = lowscore;
    }

    public String getNumberscore() {
        return numberscore;
    }

    public void setNumberscore(String numberscore) {
        this.numberscore = numberscore;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getKszt() {
        return kszt;
    }

    public void setKszt(String kszt) {
        this.kszt = kszt;
    }

    public String getPassscore() {
        return passscore;
    }

    public void setPassscore(String passscore) {
        this.passscore = passscore;
    }

    public String getRecid() {
        return recid;
    }

    public void setRecid(String recid) {
        this.recid = recid;
    }

    public String getRenid() {
        return renid;
    }

    public void setRenid(String renid) {
        this.renid = renid;
    }

    public String getStartime() {
        return startime;
    }

    public void setStartime(String startime) {
        this.startime = startime;
    }

    public String getTotalscore() {
        return totalscore;
    }

    public void setTotalscore(String totalscore) {
        this.totalscore = totalscore;
    }

    public String getVolumepeople() {
        return volumepeople;
    }

    public void setVolumepeople(String volumepeople) {
        this.volumepeople = volumepeople;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPub_time() {
        return pub_time;
    }

    public void setPub_time(String pub_time) {
        this.pub_time = pub_time;
    }

    public String getSeachword() {
        return seachword;
    }

    public void setSeachword(String seachword) {
        this.seachword = seachword;
    }

    public String getDetailed() {
        return detailed;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPagecount() {
        return pagecount;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getPageindex() {
        return pageindex;
    }

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }

    /**
     * Static, so it returns the constant 1L without needing an instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
