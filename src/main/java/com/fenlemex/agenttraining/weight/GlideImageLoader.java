/*
 * Banner image loader that hands each path to Glide, which loads it into the ImageView
 * asynchronously.
 */
package com.fenlemex.agenttraining.weight;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * banner轮播图的图片加载器，图片地址用Glide加载
 */
public class GlideImageLoader extends ImageLoader {

    /**
     * The path must be a String; any other type makes the cast throw ClassCastException.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // 首页传进来的是图片地址字符串
        Glide.with(context).load((String) path).into(imageView);
    }
}
