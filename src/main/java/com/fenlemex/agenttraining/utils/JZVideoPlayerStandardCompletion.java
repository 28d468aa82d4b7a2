/*
 * Video player view whose auto-completion handler cancels the control-hiding timer, switches to
 * the cleared pause UI, then sets the state field.
 */
package com.fenlemex.agenttraining.utils;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * 播放完成后不走默认的完成界面，清除控件并停留在暂停状态
 */
public class JZVideoPlayerStandardCompletion extends JZVideoPlayerStandard {
    public JZVideoPlayerStandardCompletion(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JZVideoPlayerStandardCompletion(Context context) {
        super(context);
    }


    /**
     * Does not call super, so none of the base completion behavior runs.
     */
    @Override
    public void onAutoCompletion() {
        cancelDismissControlViewTimer();
        changeUiToPauseClear();
        currentState = 5;

    }
}
