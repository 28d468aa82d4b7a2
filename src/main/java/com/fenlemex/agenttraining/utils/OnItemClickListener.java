/*
 * Callback reporting a clicked view and its list position.
 */
package com.fenlemex.agenttraining.utils;

import android.view.View;

/**
 * 点击事件
 */
public interface OnItemClickListener {
  void onItemClick(View view, int position);
}
