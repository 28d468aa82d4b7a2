/*
 * Serializable description of one article: its ID, name, category name, score, image address,
 * remark and remaining count, each stored as text with a plain accessor pair.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

public class ScothingBean implements Serializable {

    /**
     * ProductLeftCount is text, not a number, so a stock check needs parsing first. The text "0"
     * and null are distinct states, and a caller treating both as no stock must test for each.
     */
    private String ProductLeftCount;
    private String ArticlesID;
    private String ArticlesName;
    private String ArticlesCategoryName;
    /**
     * ArticlesScore is also a string. Comparing two scores as strings orders them by characters,
     * so "100" sorts before "20" unless they are parsed first.
     */
    private String ArticlesScore;
    private String ArticlesImgUrl;
    private String Remark;

    public String getProductLeftCount() {
        return ProductLeftCount;
    }

    public void setProductLeftCount(String ProductLeftCount) {
        this.ProductLeftCount = ProductLeftCount;
    }

    public String getArticlesID() {
        return ArticlesID;
    }

    public void setArticlesID(String ArticlesID) {
        this.ArticlesID = ArticlesID;
    }

    public String getArticlesName() {
        return ArticlesName;
    }

    public void setArticlesName(String ArticlesName) {
        this.ArticlesName = ArticlesName;
    }

    public String getArticlesCategoryName() {
        return ArticlesCategoryName;
    }

    public void setArticlesCategoryName(String ArticlesCategoryName) {
        this.ArticlesCategoryName = ArticlesCategoryName;
    }

    public String getArticlesScore() {
        return ArticlesScore;
    }

    public void setArticlesScore(String ArticlesScore) {
        this.ArticlesScore = ArticlesScore;
    }

    public String getArticlesImgUrl() {
        return ArticlesImgUrl;
    }

    public void setArticlesImgUrl(String ArticlesImgUrl) {
        this.ArticlesImgUrl = ArticlesImgUrl;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }
}
