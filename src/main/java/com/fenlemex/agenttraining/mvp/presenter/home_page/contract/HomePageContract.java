/*
 * Pairs each home-page section (banner, notice, course) with a view that takes the response as a
 * raw string and a presenter request method; notice and course requests also carry a parameter
 * map.
 */
package com.fenlemex.agenttraining.mvp.presenter.home_page.contract;

import java.util.Map;

/**
 * 首页
 */
public interface HomePageContract {

    /**
     * 首页轮播图
     */
    interface HomeBannerIView {
        void bannerData(String data);
    }

    interface HomeBannerIPresenter {
        void getBannerUrl(String url);
    }

    /**
     * 公告内容
     */
    interface HomeNoticeIView {
        void noticeData(String data);
    }

    interface HomeNoticeIPresenter {
        void getNoticeUrl(String url, Map<Object,Object> map);
    }

    /**
     * 最新教材
     */
    interface HomeCourseIView {
        void courseData(String data);
    }

    interface HomeCourseIPresenter {
        void getCourseUrl(String url, Map<Object,Object> map);
    }
}
