// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.ui.TXCloudVideoView): the view a player renders into; here a
// plain FrameLayout, emptied by onDestroy().
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDestroy() {
        removeAllViews();
    }
}
