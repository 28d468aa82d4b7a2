/*
 * An ImageView subclass offering only the two-argument constructor used when it is inflated from a
 * layout.
 */
package com.fenlemex.agenttraining.course.UtilsR;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 素材（课件）显示控件，在布局中使用。
 * Glide 把素材图片加载到这里，页面给它设置触摸监听（双击隐藏/显示按钮）。
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
