/*
 * Carries one record's item name, category name and image address, its consumed count and
 * integral, date, status, and express name and number, plus paging totals. All values are strings
 * that are stored and returned unchanged. The class builds on BaseBean, whose members are not
 * restated here.
 */
package com.fenlemex.agenttraining.bean;

import com.fenlemex.agenttraining.base.BaseBean;

public class ScoreExchageBean extends BaseBean {

    /**
     * PageCount and AllCount live on the same object as the item fields, so every instance carries
     * its own copy of the paging figures rather than sharing one.
     */
    private String PageCount;
    private String ConsumeDate;
    private String AllCount;
    private String Id;
    private String ArticlesImgUrl;
    /**
     * ConsumeCount and ConsumeIntegral are separate text values, and nothing here relates or
     * parses either one. A caller doing arithmetic must parse them and handle null or non-numeric
     * text itself.
     */
    private String ConsumeCount;
    private String ExpressNumber;
    private String ConsumeIntegral;
    private String ArticlesName;
    private String ProductStatus;
    private String ArticlesCategoryName;
    private String ExpressName;

    public String getPageCount() {
        return PageCount;
    }

    public void setPageCount(String PageCount) {
        this.PageCount = PageCount;
    }

    public String getConsumeDate() {
        return ConsumeDate;
    }

    public void setConsumeDate(String ConsumeDate) {
        this.ConsumeDate = ConsumeDate;
    }

    public String getAllCount() {
        return AllCount;
    }

    public void setAllCount(String AllCount) {
        this.AllCount = AllCount;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        // The this qualifier is what makes this setter and every other setter here work. The
        // parameter has the field's exact name, so a bare assignment would write the parameter to
        // itself and leave the field null.
        this.Id = Id;
    }

    public String getArticlesImgUrl() {
        return ArticlesImgUrl;
    }

    public void setArticlesImgUrl(String ArticlesImgUrl) {
        this.ArticlesImgUrl = ArticlesImgUrl;
    }

    public String getConsumeCount() {
        return ConsumeCount;
    }

    public void setConsumeCount(String ConsumeCount) {
        this.ConsumeCount = ConsumeCount;
    }

    public String getExpressNumber() {
        return ExpressNumber;
    }

    public void setExpressNumber(String ExpressNumber) {
        this.ExpressNumber = ExpressNumber;
    }

    public String getConsumeIntegral() {
        return ConsumeIntegral;
    }

    public void setConsumeIntegral(String ConsumeIntegral) {
        this.ConsumeIntegral = ConsumeIntegral;
    }

    public String getArticlesName() {
        return ArticlesName;
    }

    public void setArticlesName(String ArticlesName) {
        this.ArticlesName = ArticlesName;
    }

    public String getProductStatus() {
        return ProductStatus;
    }

    public void setProductStatus(String ProductStatus) {
        this.ProductStatus = ProductStatus;
    }

    public String getArticlesCategoryName() {
        return ArticlesCategoryName;
    }

    public void setArticlesCategoryName(String ArticlesCategoryName) {
        this.ArticlesCategoryName = ArticlesCategoryName;
    }

    public String getExpressName() {
        return ExpressName;
    }

    public void setExpressName(String ExpressName) {
        this.ExpressName = ExpressName;
    }
}
