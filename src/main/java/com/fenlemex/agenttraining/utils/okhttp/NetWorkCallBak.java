/*
 * Callback contract that receives a network result as either a JSON string or an error string.
 */
package com.fenlemex.agenttraining.utils.okhttp;

public interface NetWorkCallBak {
    void success(String json);
    void error(String error) ;
}
