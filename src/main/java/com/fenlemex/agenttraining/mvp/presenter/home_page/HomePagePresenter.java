/*
 * Drives the notice and course sections of the home page through one DooModel built in the
 * constructor, logging each success payload and passing it as a raw string to the matching view.
 * On failure, those two requests call the same view method with a fixed placeholder string, so a
 * view tells success from failure only by content. Nothing is parsed here.
 */
package com.fenlemex.agenttraining.mvp.presenter.home_page;

import android.util.Log;

import com.fenlemex.agenttraining.mvp.model.DooModel;
import com.fenlemex.agenttraining.mvp.presenter.home_page.contract.HomePageContract;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;

import java.util.Map;

public class HomePagePresenter implements HomePageContract.HomeBannerIPresenter,
        HomePageContract.HomeNoticeIPresenter, HomePageContract.HomeCourseIPresenter {

    private HomePageContract.HomeNoticeIView noticeIView;
    private HomePageContract.HomeBannerIView bannerIView;
    private HomePageContract.HomeCourseIView courseIView;
    private DooModel dooModel;

    /**
     * Each view is stored as given; a null view only fails when a callback fires and calls into
     * it.
     */
    public HomePagePresenter(HomePageContract.HomeNoticeIView noticeIView, HomePageContract.HomeBannerIView bannerIView, HomePageContract.HomeCourseIView courseIView) {
        this.noticeIView = noticeIView;
        this.bannerIView = bannerIView;
        this.courseIView = courseIView;
        this.dooModel = new DooModel();
    }

    /**
     * 首页轮播图
     */
    @Override
    public void getBannerUrl(String url) {
    }

    /**
     * 首页公告
     */
    @Override
    public void getNoticeUrl(String url, Map<Object,Object> map) {
        dooModel.get(url,map,new NetWorkCallBak(){

            @Override
            public void success(String data) {
                // Adding an empty string turns a null payload into the text null, so the log call
                // never gets a null message.
                Log.e("\u6700\u65b0\u516c\u544a\u6570\u636e",data+"");
                noticeIView.noticeData(data);
            }

            @Override
            public void error(String data) {
                noticeIView.noticeData("\u9519\u8bef");
            }
        });
    }

    /**
     * 首页最新教材
     */
    @Override
    public void getCourseUrl(String url, Map<Object, Object> map) {
        dooModel.get(url,map,new NetWorkCallBak(){

            @Override
            public void success(String data) {
                Log.e("\u6700\u65b0\u6559\u6750\u6570\u636e",data+"");
                courseIView.courseData(data);
            }

            @Override
            public void error(String data) {
                courseIView.courseData("\u9519\u8bef");
            }
        });
    }
}
