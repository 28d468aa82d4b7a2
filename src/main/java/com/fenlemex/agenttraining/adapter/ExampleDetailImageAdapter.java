/*
 * Shows a list of image strings in the GridPhotoAdapter grid, adding no behaviour of its own.
 */
package com.fenlemex.agenttraining.adapter;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * 事例详情/回帖的图片九宫格：与GridPhotoAdapter相同，点击图片打开ImageBrowseActivity
 */
public class ExampleDetailImageAdapter extends GridPhotoAdapter {

    public ExampleDetailImageAdapter(Context context, ArrayList<String> stringList, Activity activity) {
        super(context, stringList);
    }
}
