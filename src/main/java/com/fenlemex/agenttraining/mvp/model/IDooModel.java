/*
 * Network contract the presenters call through DooModel: GET with or without a parameter map, POST
 * with a map, and POST with a map plus files. Every result is delivered to the NetWorkCallBak
 * rather than returned.
 */
package com.fenlemex.agenttraining.mvp.model;

import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface IDooModel {
    void get(String url, Map<Object, Object> parames, NetWorkCallBak stringCallbak);

    void get(String url, NetWorkCallBak stringCallbak);

    void post(String url, Map<Object, Object> parames, NetWorkCallBak stringCallbak);

    void postFile(String url, Map<Object, Object> parames, List<File> files, NetWorkCallBak stringCallbak);
}
