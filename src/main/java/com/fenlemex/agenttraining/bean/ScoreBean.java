/*
 * Holds four score and consumption figures as a serializable value object, each kept as text and
 * exposed through a plain getter and setter pair with no validation or conversion.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or renaming
 * any member makes previously serialized instances fail to load.
 */
public class ScoreBean implements Serializable {

    private String ShopConsumeCount;
    private String CurrentInteral;
    private String ConsumeCount;
    private String IntegralCount;

    public String getShopConsumeCount() {
        return ShopConsumeCount;
    }

    public void setShopConsumeCount(String ShopConsumeCount) {
        this.ShopConsumeCount = ShopConsumeCount;
    }

    public String getCurrentInteral() {
        return CurrentInteral;
    }

    public void setCurrentInteral(String CurrentInteral) {
        this.CurrentInteral = CurrentInteral;
    }

    public String getConsumeCount() {
        return ConsumeCount;
    }

    public void setConsumeCount(String ConsumeCount) {
        this.ConsumeCount = ConsumeCount;
    }

    public String getIntegralCount() {
        return IntegralCount;
    }

    public void setIntegralCount(String IntegralCount) {
        this.IntegralCount = IntegralCount;
    }
}
