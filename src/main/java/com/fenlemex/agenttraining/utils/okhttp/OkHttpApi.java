/*
 * Contract for asynchronous HTTP calls. Each method takes an endpoint path and optional
 * parameters, and reports its outcome through a NetWorkCallBak instead of returning a value.
 */
package com.fenlemex.agenttraining.utils.okhttp;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface OkHttpApi {
    void get(String interFace, NetWorkCallBak netWorkCallBak);
    void get(String interFace, Map<Object, Object> params, NetWorkCallBak netWorkCallBak);
    void post(String interFace, Map<Object, Object> params, NetWorkCallBak netWorkCallBak);
    void postFile(String interFace, Map<Object, Object> params, List<File> files, NetWorkCallBak netWorkCallBak);
    /**
     * Takes one separate file in addition to a list of files. Both are sent together with the form
     * parameters.
     */
    void postVideoFile(String interFace, Map<Object, Object> params, File file, List<File> files, NetWorkCallBak netWorkCallBak);

}
