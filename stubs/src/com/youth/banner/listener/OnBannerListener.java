// Stand-in for youth banner 1.4.x: told which page (0-based) was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
