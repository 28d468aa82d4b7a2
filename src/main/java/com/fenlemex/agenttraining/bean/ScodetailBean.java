/*
 * Holds one line of a points record. modelStyle is an int, and every other value, including counts
 * and point amounts, is a String. The accessors store and return values without checks.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

public class ScodetailBean implements Serializable {
    /**
     * modelStyle is the only int field and reads 0 until set. Its accessors are named
     * getmodelStyle and setmodelStyle, with a lowercase m.
     */
    private int modelStyle;
    /**
     * ConsumeShowDate and IntegralTime are kept as text and are not parsed or compared here.
     */
    private String ConsumeShowDate;
    /**
     * ConsumeCount, IntegralScore and ConsumeIntegral hold numbers as text. Totals need each value
     * parsed first, and parsing throws NumberFormatException on empty or non-numeric text.
     */
    private String ConsumeCount;
    private String ArticlesName;
    private String IntegralScore;
    private String IntegralByName;
    private String ProductStatus;
    private String IntegralTypeName;
    private String ID;
    private String ConsumeIntegral;
    private String IntegralTime;

    public int getmodelStyle() {
        return modelStyle;
    }

    public void setmodelStyle(int modelStyle) {
        this.modelStyle = modelStyle;
    }

    public String getArticlesName() {
        return ArticlesName;
    }

    public void setArticlesName(String articlesName) {
        ArticlesName = articlesName;
    }

    public String getConsumeShowDate() {
        return ConsumeShowDate;
    }

    public void setConsumeShowDate(String consumeShowDate) {
        ConsumeShowDate = consumeShowDate;
    }

    public String getConsumeIntegral() {
        return ConsumeIntegral;
    }

    public void setConsumeIntegral(String consumeIntegral) {
        ConsumeIntegral = consumeIntegral;
    }

    public String getConsumeCount() {
        return ConsumeCount;
    }

    public void setConsumeCount(String consumeCount) {
        ConsumeCount = consumeCount;
    }

    public String getProductStatus() {
        return ProductStatus;
    }

    public void setProductStatus(String productStatus) {
        ProductStatus = productStatus;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIntegralTypeName() {
        return IntegralTypeName;
    }

    public void setIntegralTypeName(String integralTypeName) {
        IntegralTypeName = integralTypeName;
    }

    public String getIntegralByName() {
        return IntegralByName;
    }

    public void setIntegralByName(String integralByName) {
        IntegralByName = integralByName;
    }

    public String getIntegralTime() {
        return IntegralTime;
    }

    public void setIntegralTime(String integralTime) {
        IntegralTime = integralTime;
    }

    public String getIntegralScore() {
        return IntegralScore;
    }

    public void setIntegralScore(String integralScore) {
        IntegralScore = integralScore;
    }
}
