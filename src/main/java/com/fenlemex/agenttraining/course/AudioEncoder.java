/*
 * Supplies BaseEncoder with the audio format built from the stored config, and passes the config's
 * codec name to the superclass.
 */
package com.fenlemex.agenttraining.course;

import android.media.MediaFormat;

class AudioEncoder extends BaseEncoder {

    private final AudioEncodeConfig mConfig;

    AudioEncoder(AudioEncodeConfig config) {
        super(config.codecName);
        mConfig = config;
    }

    @Override
    protected MediaFormat createMediaFormat() {
        return mConfig.toFormat();
    }
}
