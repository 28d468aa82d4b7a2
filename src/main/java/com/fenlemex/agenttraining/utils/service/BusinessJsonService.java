/*
 * Business-side JSON service that only forwards the Context to BaseJSONService.
 */
package com.fenlemex.agenttraining.utils.service;

import android.content.Context;

public class BusinessJsonService extends BaseJSONService {


    public BusinessJsonService(Context con) {
        super(con);
    }
}
