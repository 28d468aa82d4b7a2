/*
 * Video player view that behaves like the base standard player; both constructors pass their
 * arguments straight to the superclass.
 */
package com.fenlemex.agenttraining.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

public class JZVideoStandWaterMark extends JZVideoPlayerStandard {

    private TextView watertext;

    public JZVideoStandWaterMark(Context context) {
        super(context);
    }

    public JZVideoStandWaterMark(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
