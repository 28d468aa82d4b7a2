/*
 * Holds a single material address string, FMaterialURL, with a plain getter and setter, and can be
 * serialized.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

public class RecMaterialBean  implements Serializable {

    private String FMaterialURL;

    public String getFMaterialURL() {
        return FMaterialURL;
    }

    public void setFMaterialURL(String FMaterialURL) {
        this.FMaterialURL = FMaterialURL;
    }
}
