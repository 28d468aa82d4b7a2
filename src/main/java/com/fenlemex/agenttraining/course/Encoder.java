/*
 * Declares an encoder's prepare, stop and release operations, where prepare may throw IOException,
 * plus an error-reporting callback.
 */
package com.fenlemex.agenttraining.course;

import java.io.IOException;

interface Encoder {
    void prepare() throws IOException;

    void stop();

    void release();

    void setCallback(Callback callback);

    interface Callback {
        void onError(Encoder encoder, Exception exception);
    }
}
