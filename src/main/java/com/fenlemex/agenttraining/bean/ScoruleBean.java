/*
 * Serializable record for one rule: its ID, integral score, action, content and name, all strings
 * kept exactly as set.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

public class ScoruleBean implements Serializable {

    /**
     * Fields stay null until their setter runs, so a bean built with the no-argument constructor
     * and only partly filled returns null from the remaining getters.
     */
    private String ID;
    private String IntegralScore;
    private String RuleAction;
    private String RuleContent;
    private String RuleName;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIntegralScore() {
        return IntegralScore;
    }

    public void setIntegralScore(String IntegralScore) {
        this.IntegralScore = IntegralScore;
    }

    public String getRuleAction() {
        return RuleAction;
    }

    public void setRuleAction(String RuleAction) {
        this.RuleAction = RuleAction;
    }

    public String getRuleContent() {
        return RuleContent;
    }

    public void setRuleContent(String RuleContent) {
        this.RuleContent = RuleContent;
    }

    public String getRuleName() {
        return RuleName;
    }

    public void setRuleName(String RuleName) {
        this.RuleName = RuleName;
    }
}
