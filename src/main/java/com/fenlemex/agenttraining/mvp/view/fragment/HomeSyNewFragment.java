/*
 * Builds the home screen as a single RecyclerView. Its NoticeAdapter carries a header view (a
 * two-page button pager with page dots, an image banner and the notice section) and a footer view
 * holding a nested course list. initView inflates and wires the header and footer, and initData
 * then attaches them to the adapter and creates the presenter, so initData needs initView to have
 * run first. Every onResume and every pull-to-refresh fetches banner data directly through
 * NetRequest, and course and notice data through HomePagePresenter, which answers in courseData
 * and noticeData. Both callbacks move to the UI thread, stop the refresh spinner and either swap
 * in the new list or show an empty placeholder.
 */
package com.fenlemex.agenttraining.mvp.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.CourseSyAdapter;
import com.fenlemex.agenttraining.adapter.HomeBtAdapter;
import com.fenlemex.agenttraining.adapter.NoticeAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseFragment;
import com.fenlemex.agenttraining.bean.BaseListBean;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.HomePicBean;
import com.fenlemex.agenttraining.bean.NoticeData;
import com.fenlemex.agenttraining.bean.StudyData;
import com.fenlemex.agenttraining.mvp.presenter.home_page.HomePagePresenter;
import com.fenlemex.agenttraining.mvp.presenter.home_page.contract.HomePageContract;
import com.fenlemex.agenttraining.mvp.view.activity.AskActivity;
import com.fenlemex.agenttraining.mvp.view.activity.CourseRecordActivity;
import com.fenlemex.agenttraining.mvp.view.activity.DeskDetailActivity;
import com.fenlemex.agenttraining.mvp.view.activity.DeskH5Activity;
import com.fenlemex.agenttraining.mvp.view.activity.KnowActivity;
import com.fenlemex.agenttraining.mvp.view.activity.MessageActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NewLiveListActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NewScoreListActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NoticeDetailActivity;
import com.fenlemex.agenttraining.mvp.view.activity.ResourcesActivity;
import com.fenlemex.agenttraining.mvp.view.activity.StudyNewActivity;
import com.fenlemex.agenttraining.mvp.view.activity.TrainActivity;
import com.fenlemex.agenttraining.mvp.view.activity.TrainAlbumActivity;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.fenlemex.agenttraining.weight.GlideImageLoader;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc : 主界面首页界面
 */
public class HomeSyNewFragment extends YxfzBaseFragment implements View.OnClickListener, HomePageContract.HomeCourseIView, HomePageContract.HomeNoticeIView, HomePageContract.HomeBannerIView {
    private View rootView;
    private RecyclerView mlistView;
    private NoticeAdapter mAdapter;
    private CourseSyAdapter courseSyAdapter;
    /**
     * Banner image URLs, rebuilt from mData on each successful banner response.
     */
    private ArrayList<String> images;
    /**
     * Banner entries; the banner click listener indexes this by slide position, so it must stay in
     * the same order as images.
     */
    private ArrayList<HomePicBean> mData;
    private Banner banner;
    /**
     * Last parsed banner response; only written in getBannerData.
     */
    private BaseListBean<HomePicBean> result;
    /**
     * Set to 1 before opening course detail and most of the button targets.
     */
    private int isStartHandle = 0;
    private View headerView;
    private View footerView;
    //按钮
    private List<View> homeBts;
    private ViewPager btViewPaper;
    private TextView course_tv;
    private TextView ask_tv;
    private TextView know_tv;
    private TextView resoures_tv;
    private TextView train_tv;
    private TextView text_album_one;
    private TextView slcourse_tv;
    private TextView live_tv;
    private TextView text_album;
    private TextView text_integral;
    private TextView other_tv;
    //指示点
    private View view_one_yes;
    private View view_one_no;
    private View view_two_yes;
    private View view_two_no;
    //更多
    private TextView textview_more;
    private TextView textview_more_two;
    private HomeBtAdapter homeBtAdapter;
    //列表
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Current course items; the course click listener reads this field, so courseData reassigns it
     * whenever the adapter gets new data.
     */
    private List<StudyData.MessagemodelBean> studyDataMessagemodel;
    private RecyclerView recyclerView_foot;
    /**
     * Current notices; the adapter's header takes one slot ahead of these, so clicks subtract one
     * from the position.
     */
    private List<NoticeData.MessagemodelBean> noticeList;
    private LinearLayout linearLayout_nonotice;
    private LinearLayout linearLayout_nocourse;
    private HomePagePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's own root layout_* attributes are not
        // applied against the container.
        rootView = inflater.inflate(R.layout.wc_home_sy_new, null, false);
        return rootView;
    }

    @Override
    protected void initView() {
        // Header and footer are inflated detached, with a null parent; they only join the list
        // when initData hands them to the adapter.
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_sy);
        mlistView = (RecyclerView) rootView.findViewById(R.id.listView_sy_fragment);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mlistView.setLayoutManager(manager);
        headerView = LayoutInflater.from(mContext).inflate(R.layout.wc_home_sy_headview, null);
        footerView = LayoutInflater.from(mContext).inflate(R.layout.wc_hom_sy_footview, null);
        // These look up children inside headerView and footerView, so they must run after both are
        // inflated.
        headView();
        footView();

    }

    //头
    private void headView() {
        // Collects the header children, builds the two button pages into the ViewPager, then sets
        // up the banner and the page-dot listener.
        textview_more = (TextView) headerView.findViewById(R.id.textview_more);
        btViewPaper = (ViewPager) headerView.findViewById(R.id.vp_button);
        linearLayout_nonotice = (LinearLayout) headerView.findViewById(R.id.linerLayout_nonotice);
        //指示点
        view_one_yes = headerView.findViewById(R.id.dot_bt1);
        view_one_no = headerView.findViewById(R.id.dot_bt1_no);
        view_two_yes = headerView.findViewById(R.id.dot_bt2_yes);
        view_two_no = headerView.findViewById(R.id.dot_bt2);
        //生成各图的View
        View v = View.inflate(mContext, R.layout.home_bt_item, null);
        View v2 = View.inflate(mContext, R.layout.home_bt_item_p2, null);

        course_tv = (TextView) v.findViewById(R.id.course_tv);
        ask_tv = (TextView) v.findViewById(R.id.ask_tv);
        know_tv = (TextView) v.findViewById(R.id.know_tv);
        resoures_tv = (TextView) v.findViewById(R.id.resoures_tv);
        train_tv = (TextView) v.findViewById(R.id.train_tv);
        text_album_one = (TextView) v.findViewById(R.id.text_album_one);
        //2
        slcourse_tv = (TextView) v2.findViewById(R.id.slcourse_tv);
        live_tv = (TextView) v2.findViewById(R.id.live_tv);
        text_album = (TextView) v2.findViewById(R.id.text_album);
        text_integral = (TextView) v2.findViewById(R.id.text_integral);
        other_tv = (TextView) v2.findViewById(R.id.other_tv);

        //俩按钮展示
        if (!getActivity().getSharedPreferences("UserDcsCategory", 0).getString("UserDcsCategory", "").equals("1")) {
            //图1
            resoures_tv.setVisibility(View.GONE);
            // Runs when the saved UserDcsCategory is anything but "1", including a missing value,
            // which reads as empty. Page one then swaps resources for album-one, and page two
            // swaps its album button for other_tv. With "1" the layout's default visibility stays.
            text_album_one.setVisibility(View.VISIBLE);
            //图2
            text_album.setVisibility(View.GONE);
            other_tv.setVisibility(View.VISIBLE);

        }
        // Order fixes the page index: v is page 0 and v2 is page 1, which the dot listener relies
        // on.
        homeBts = new ArrayList<View>();
        homeBts.add(v);
        homeBts.add(v2);

        homeBtAdapter = new HomeBtAdapter(homeBts);
        btViewPaper.setAdapter(homeBtAdapter);

        // The page listener is attached only after this call, so the dots shown for page 0 come
        // from the layout's own visibility.
        btViewPaper.setCurrentItem(0);
        //banner
        setBanner();

        //监听
        viewPagerChangeListener();
    }

    //尾
    private void footView() {
        // Finds the nested course list, its empty placeholder and the footer's "more" link.
        recyclerView_foot = (RecyclerView) footerView.findViewById(R.id.recycler_sy_foot);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView_foot.setLayoutManager(manager);
        linearLayout_nocourse = (LinearLayout) footerView.findViewById(R.id.linerLayout_nocourse);
        textview_more_two = (TextView) footerView.findViewById(R.id.textview_more_two);

    }

    @Override
    protected void initData() {
        // The notice click handler subtracts one from the position, which matches the header
        // taking the first adapter slot.
        mData = new ArrayList<>();
        noticeList = new ArrayList<>();
        mAdapter = new NoticeAdapter(mContext, noticeList);
        //先添加头部View
        mAdapter.setHeaderView(headerView);
        //再添加尾部View
        mAdapter.setFootView(footerView);
        mlistView.setAdapter(mAdapter);
        //课程
        studyDataMessagemodel = new ArrayList<>();
        courseSyAdapter = new CourseSyAdapter(mContext, studyDataMessagemodel);
        recyclerView_foot.setAdapter(courseSyAdapter);
        // This fragment fills all three view roles of the presenter: course, notice and banner.
        presenter = new HomePagePresenter(this, this, this);
        // onRefresh calls into the presenter, so it is registered after the presenter exists.
        smartRefresh();
        courseSyAdapter.setOnItemClickListener(new CourseSyAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转详情
                Intent intent = new Intent(mContext, DeskDetailActivity.class);
                // The course id is joined with "" so it is sent as a String extra.
                intent.putExtra("id", studyDataMessagemodel.get(position).getCOURSE_ID() + "");
                intent.putExtra("photo", studyDataMessagemodel.get(position).getLecturer_photo());
                intent.putExtra("courseNumber", studyDataMessagemodel.get(position).getCOURSE_NUMBER());
                isStartHandle = 1;
                mContext.startActivity(intent);
            }
        });
        mAdapter.setOnItemClickListener(new NoticeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
                // Example: a tap at adapter position 1 opens noticeList index 0, because the
                // header sits at position 0.
                intent.putExtra("id", noticeList.get(position - 1).getId() + "");
                getActivity().startActivity(intent);

            }
        });
    }

    private void smartRefresh() {
        // Only pull-down refresh is used; loading more at the bottom is turned off.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // All three requests run at once, and each one's completion calls finishRefresh,
                // so the spinner stops when the first of them finishes.
                getBannerData();
                getCourseData();
                getNoticeData();
                // Notifies whoever registered through getNoMessageListener that a pull refresh
                // happened.
                noReadMessageListener.setData("刷新");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads all three sections on every resume, so the home screen refreshes after returning
        // from any screen it launched; the unread-message listener is not notified here.
        getBannerData();
        //课程数据
        getCourseData();
        //公告数据
        getNoticeData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener field is static, so clearing it here clears it for every instance of this
        // fragment.
        noReadMessageListener = null;
    }

    /**
     * 设置banner
     */
    private void setBanner() {
        int w;
        int h;
        //取得窗口管理器
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Banner height is half the screen width in pixels, using integer division: a 1080 px
        // screen gives 540 px, and 1081 px also gives 540.
        w = dm.widthPixels;
        //根据屏幕宽度获得高
        h = w / 2;
        // The banner lives in the header, so headerView must already be inflated.
        banner = (Banner) headerView.findViewById(R.id.banner);
        //按比例设置高
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Only the height is overridden; the width stays as the layout defines it.
        layoutParams.height = h;
        banner.setLayoutParams(layoutParams);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置动效
        banner.setBannerAnimation(Transformer.Default);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
    }

    private void viewPagerChangeListener() {
        btViewPaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int btposition) {
                // Each page dot is a pair of views, one active and one inactive. Page 0 shows dot
                // one active and dot two inactive, and page 1 the reverse; any other position
                // leaves the dots unchanged.
                if (btposition == 0) {
                    view_one_yes.setVisibility(View.VISIBLE);
                    view_one_no.setVisibility(View.GONE);
                    view_two_yes.setVisibility(View.GONE);
                    view_two_no.setVisibility(View.VISIBLE);
                } else if (btposition == 1) {
                    view_one_yes.setVisibility(View.GONE);
                    view_one_no.setVisibility(View.VISIBLE);
                    view_two_yes.setVisibility(View.VISIBLE);
                    view_two_no.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 获取课程数据
     */
    private void getCourseData() {
        // Sends the stored usn, or an empty string if none is saved; the result arrives in
        // courseData.
        Map<Object, Object> params = new HashMap<>();
        params.put("usn", spUtil.getString("usn", ""));
        presenter.getCourseUrl("api/Course/GetNewCourse", params);
    }

    /**
     * 获取公告数据
     */
    private void getNoticeData() {
        // Sends usn plus the stored uniid as "puc"; the result arrives in noticeData.
        Map<Object, Object> params = new HashMap<>();
        params.put("usn", spUtil.getString("usn", ""));
        params.put("puc", spUtil.getString("uniid", ""));
        presenter.getNoticeUrl("api/notice/GetNewNotice", params);
    }


    /**
     * 获取Banner图片数据
     */
    private void getBannerData() {
        // Banner data bypasses the presenter, so the bannerData callback stays empty and this
        // handler fills the banner itself.
        NetRequest.getInstance().get(mContext, NI.NewGetBannerList(), new RequestHandler() {
            @Override
            public void onStart() {
                Log.d("tag--Banner", "请求Banner数据");
            }

            @Override
            public void onSuccess(String result) {

                // The response is parsed twice: first as a generic JsonObject to read the message
                // flag, then as the typed list.
                JsonObject jsonObj = new Gson().fromJson(result, JsonObject.class);
                // A message of 1 means success; any other value shows messageDetail as a toast.
                int message = jsonObj.get("message").getAsInt();
                if (1 == message) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseListBean<HomePicBean>>() {
                    }.getType();
                    HomeSyNewFragment.this.result = gson.fromJson(result, type);
                    mData = HomeSyNewFragment.this.result.getMessagemodel();
                    images = new ArrayList<>();
                    for (int i = 0; i < mData.size(); i++) {
                        // Backslashes become forward slashes, for example "img\a.png" becomes
                        // "img/a.png".
                        String imgUrl = mData.get(i).getimageName().replace("\\", "/");
                        Log.d("----//TAG", imgUrl);
                        images.add(imgUrl);
                    }
                    //资源加载完成，加入viewPager
                    banner.setImages(images);
                    // Clicks read mData at the slide position, which lines up because images was
                    // built from mData in the same order. Entries with an empty imageURL ignore
                    // the click; others open the URL in DeskH5Activity.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            //点击事件 弹出链接
                            if (mData.get(position).getimageURL().equals("")) {
                            } else {
                                Intent intent = new Intent(mContext, DeskH5Activity.class);
                                intent.putExtra("url", mData.get(position).getimageURL() + "");
                                intent.putExtra("title", "链接");
                                startActivity(intent);
                            }
                        }
                    });
                    // Started only after the images and click listener are set.
                    banner.start();
                } else {
                    ToastAlone.show(jsonObj.get("messageDetail").getAsString());
                }
            }

            @Override
            public void onFinish() {

                // Stops the pull-refresh spinner once the banner request ends.
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void setListener() {
        // Both album buttons and the resources button get listeners whatever the category check
        // hid, so visibility alone decides what can be tapped.
        course_tv.setOnClickListener(this);
        ask_tv.setOnClickListener(this);
        know_tv.setOnClickListener(this);
        resoures_tv.setOnClickListener(this);
        text_album_one.setOnClickListener(this);
        train_tv.setOnClickListener(this);
        slcourse_tv.setOnClickListener(this);
        live_tv.setOnClickListener(this);
        text_album.setOnClickListener(this);
        text_integral.setOnClickListener(this);
        textview_more.setOnClickListener(this);
        textview_more_two.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The integral button and both "more" links open their screens without setting
        // isStartHandle.
        switch (v.getId()) {
            case R.id.course_tv:
                isStartHandle = 1;
                startActivity(new Intent().setClass(mContext, StudyNewActivity.class));
                break;
            case R.id.ask_tv:
                isStartHandle = 1;
                startActivity(new Intent().setClass(mContext, AskActivity.class));
                break;
            case R.id.know_tv:
                isStartHandle = 1;
                startActivity(new Intent().setClass(mContext, KnowActivity.class));
                break;
            case R.id.resoures_tv:
                isStartHandle = 1;
                startActivity(new Intent().setClass(mContext, ResourcesActivity.class));
                break;
            case R.id.train_tv:
                isStartHandle = 1;
                startActivity(new Intent().setClass(mContext, TrainActivity.class));
                break;
            case R.id.text_album_one:
                isStartHandle = 1;
                startActivity(new Intent().setClass(mContext, TrainAlbumActivity.class));
                break;
            // Both album buttons, one on each page, open the same album screen.
            case R.id.text_album:
                isStartHandle = 1;
                startActivity(new Intent().setClass(mContext, TrainAlbumActivity.class));
                break;
            case R.id.slcourse_tv:
                isStartHandle = 1;
                startActivity(new Intent().setClass(mContext, CourseRecordActivity.class));
                break;
            case R.id.live_tv:
                isStartHandle = 1;
                startActivity(new Intent().setClass(mContext, NewLiveListActivity.class));
                break;
            case R.id.text_integral:
                Intent intent = new Intent(mContext, NewScoreListActivity.class);
                startActivity(intent);
                break;
            case R.id.textview_more_two:
                Intent intent2 = new Intent(mContext, StudyNewActivity.class);
                startActivity(intent2);
                break;
            case R.id.textview_more:
                Intent intent1 = new Intent(mContext, MessageActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Static, so it is shared by every instance and outlives any one of them until onDestroy
     * clears it.
     */
    public static NoReadMessageListener noReadMessageListener;

    /**
     * Left empty: banner data is fetched and shown by getBannerData instead.
     */
    @Override
    public void bannerData(String bannerData) {

    }

    @Override
    public void noticeData(final String noticeData) {
        // Returns without touching any views once the fragment is no longer attached to an
        // activity.
        if (getActivity() == null) {
            return;
        }
        // Runs on the UI thread because the views below are changed.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                smartRefreshLayout.finishRefresh();
                // "错误" is the error marker from the presenter. On error the current list is kept,
                // and the placeholder shows only if no notices were ever loaded.
                if (noticeData.equals("错误")) {
                    if (noticeList.size() > 0) {
                        linearLayout_nonotice.setVisibility(View.GONE);
                    } else {
                        linearLayout_nonotice.setVisibility(View.VISIBLE);
                    }
                } else {
                    Gson gson = new Gson();
                    // Parsed first as CodeData to read the message flag, then again as NoticeData
                    // for the items.
                    CodeData codeData = gson.fromJson(noticeData, CodeData.class);
                    if (codeData.getMessage() == 1) {
                        linearLayout_nonotice.setVisibility(View.GONE);
                        mlistView.setVisibility(View.VISIBLE);
                        NoticeData noticeData1 = gson.fromJson(noticeData, NoticeData.class);
                        // The field is reassigned so the click handler indexes the same list the
                        // adapter now shows.
                        noticeList = noticeData1.getMessagemodel();
                        mAdapter.setDatas(noticeList);

                    } else {
                        // Any message other than 1 shows the placeholder but leaves the previous
                        // notices in the adapter.
                        linearLayout_nonotice.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

    }

    @Override
    public void courseData(final String courseData) {
        // Skips the update entirely when the fragment is detached, the same guard as noticeData.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    smartRefreshLayout.finishRefresh();
                    // Same error handling as notices: the placeholder shows only when no courses
                    // were loaded before.
                    if (courseData.equals("错误")) {
                        if (studyDataMessagemodel.size() > 0) {
                            linearLayout_nocourse.setVisibility(View.GONE);
                        } else {
                            linearLayout_nocourse.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Gson gson = new Gson();
                        CodeData codeData = gson.fromJson(courseData, CodeData.class);
                        if (codeData.getMessage() == 1) {
                            linearLayout_nocourse.setVisibility(View.GONE);
                            recyclerView_foot.setVisibility(View.VISIBLE);
                            StudyData studyData = gson.fromJson(courseData, StudyData.class);
                            // Reassigned so the course click listener reads the list the adapter
                            // now shows.
                            studyDataMessagemodel = studyData.getMessagemodel();
                            courseSyAdapter.setData(studyDataMessagemodel);
                        } else {
                            linearLayout_nocourse.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    //未读消息监听接口
    public interface NoReadMessageListener {
        /**
         * Receives a short text whenever the home screen is pull-refreshed.
         */
        public void setData(String message);
    }

    /**
     * Writes the static field, so the last registration wins across all instances.
     */
    public void getNoMessageListener(NoReadMessageListener m) {
        this.noReadMessageListener = m;
    }
}
