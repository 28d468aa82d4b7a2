// Stand-in for youth banner 1.4.x: page transformer classes for Banner.setBannerAnimation (only Default is used).
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** The plain slide: pages keep their place, ViewPager's own scrolling moves them. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
