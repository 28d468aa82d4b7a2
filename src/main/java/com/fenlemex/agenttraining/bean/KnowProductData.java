/*
 * Holds a code and name catalogue reply: status fields and a list of entries, each pairing an
 * M_code with its display M_name. KnowModelData extends it unchanged, so both reply kinds parse
 * into the same shape.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

/**
 * 产品 / 机型 / 故障类别目录（编码+名称），如 api/OnlineAnswer/GetList、api/FaultCase/GetFaultCategory
 */
public class KnowProductData {

    /**
     * message : 1
     * messageDetail :
     * messagemodel : [{"M_code":"DX","M_name":"挖掘机"}]
     */

    private int message;
    private String messageDetail;
    private List<MessagemodelBean> messagemodel;

    public List<MessagemodelBean> getMessagemodel() {
        return messagemodel;
    }

    public static class MessagemodelBean {
        /**
         * M_code : DX
         * M_name : 挖掘机
         */

        private String M_code;
        private String M_name;

        public String getM_code() {
            return M_code;
        }

        /**
         * Setters let entries also be built in code, not only parsed.
         */
        public void setM_code(String M_code) {
            this.M_code = M_code;
        }

        public String getM_name() {
            return M_name;
        }

        public void setM_name(String M_name) {
            this.M_name = M_name;
        }
    }
}
