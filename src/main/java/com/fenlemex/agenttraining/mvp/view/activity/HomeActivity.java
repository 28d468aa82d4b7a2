package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.mvp.presenter.message_no_read.MessageNoReadPresenter;
import com.fenlemex.agenttraining.mvp.presenter.message_no_read.contract.MessageNoReadContract;
import com.fenlemex.agenttraining.mvp.view.fragment.HomeKsFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.HomeMyFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.HomeSyNewFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.HomeXxFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 主界面：底部四个标签（首页、课程、考试、我的）切换 Fragment，
 * 课程和考试标签顶部有搜索框，搜索文字通过静态监听交给当前显示的列表；
 * 右上角消息图标显示未读消息数。
 */
public class HomeActivity extends YxfzBaseActivity implements View.OnClickListener, HomeSyNewFragment.NoReadMessageListener, MessageNoReadContract.MessageNoReadIView {

    private RadioGroup radioGroup;
    private LinearLayout linearLayout_search;
    private EditText edit_search;
    private View view_search;
    private TextView text_title;
    private View view_message;
    private TextView text_message_num;//未读数角标

    private HomeSyNewFragment homeSyNewFragment;//首页
    private HomeXxFragment homeXxFragment;//课程
    private HomeKsFragment homeKsFragment;//考试
    private HomeMyFragment homeMyFragment;//我的
    private Fragment currentFragment;
    private int tab_index = 0;//0 首页，1 课程，2 考试，3 我的

    /**
     * Fragment 通过下面的静态方法注册，后注册的替换先注册的
     */
    public static ExamSearchTextListener examSearchTextListener;
    public static StudySearchTextListener studySearchTextListener;
    public static StudySearchTwoTextListener studySearchTwoTextListener;

    @Override
    protected int getContentViewResId() {
        return R.layout.home_activity;
    }

    @Override
    protected void initView() {
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup_home);
        linearLayout_search = (LinearLayout) findViewById(R.id.linearLayout_search_home);
        edit_search = (EditText) findViewById(R.id.edit_search_home);
        view_search = findViewById(R.id.image_search_home);
        text_title = (TextView) findViewById(R.id.text_title_home);
        view_message = findViewById(R.id.relative_message_home);
        text_message_num = (TextView) findViewById(R.id.text_message_num);
    }

    @Override
    protected void initData() {
        homeSyNewFragment = new HomeSyNewFragment();
        homeXxFragment = new HomeXxFragment();
        homeKsFragment = new HomeKsFragment();
        homeMyFragment = new HomeMyFragment();
        // 首页下拉刷新时回调 setData，刷新未读数
        homeSyNewFragment.getNoMessageListener(this);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_home, homeSyNewFragment)
                .add(R.id.frame_home, homeXxFragment)
                .add(R.id.frame_home, homeKsFragment)
                .add(R.id.frame_home, homeMyFragment)
                .hide(homeXxFragment)
                .hide(homeKsFragment)
                .hide(homeMyFragment)
                .commit();
        currentFragment = homeSyNewFragment;
        radioGroup.check(R.id.radioBtn_home_sy);
        showTitle();
    }

    @Override
    protected void setListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioBtn_home_sy:// 首页
                        showTab(0, homeSyNewFragment);
                        break;
                    case R.id.radioBtn_home_xx:// 课程
                        showTab(1, homeXxFragment);
                        break;
                    case R.id.radioBtn_home_ks:// 考试
                        showTab(2, homeKsFragment);
                        break;
                    case R.id.radioBtn_home_my:// 我的
                        showTab(3, homeMyFragment);
                        break;
                }
            }
        });
        // 软键盘上的搜索键
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        view_search.setOnClickListener(this);
        view_message.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_search_home:// 搜索
                search();
                break;
            case R.id.relative_message_home:// 消息
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
        }
    }

    /**
     * 显示选中的标签页，隐藏当前页
     */
    private void showTab(int index, Fragment fragment) {
        tab_index = index;
        if (fragment != currentFragment) {
            getSupportFragmentManager().beginTransaction()
                    .hide(currentFragment)
                    .show(fragment)
                    .commit();
            currentFragment = fragment;
        }
        showTitle();
    }

    /**
     * 课程、考试页显示搜索框，首页、我的显示标题
     */
    private void showTitle() {
        if (tab_index == 1 || tab_index == 2) {
            linearLayout_search.setVisibility(View.VISIBLE);
            text_title.setVisibility(View.GONE);
        } else {
            linearLayout_search.setVisibility(View.GONE);
            text_title.setVisibility(View.VISIBLE);
            text_title.setText(tab_index == 0 ? "首页" : "我的");
        }
    }

    /**
     * 把搜索文字交给当前显示的列表：考试页，或课程页中显示的必修/选修页
     */
    private void search() {
        String text = edit_search.getText().toString().trim();
        if (tab_index == 2) {
            examSearchTextListener.examSearchText(text);
        } else if (tab_index == 1) {
            // 课程页的第 0 页是必修（RequiredRepairFragment），第 1 页是选修（ElectiveFragment）
            ViewPager viewPager = (ViewPager) homeXxFragment.getView().findViewById(R.id.viewPager_xx);
            if (viewPager.getCurrentItem() == 0) {
                studySearchTwoTextListener.StudySearchTwoText(text);
            } else {
                studySearchTextListener.studySearchText(text);
            }
        }
        edit_search.clearFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从消息页返回时未读数可能变了
        getNoReadData();
    }

    /**
     * 获取未读消息数
     */
    private void getNoReadData() {
        Map<Object, Object> params = new HashMap<>();
        params.put("usn", spUtil.getString("usn", ""));
        params.put("user_gid", spUtil.getString("user_gid", ""));
        new MessageNoReadPresenter(this).messageNoReadUrl("api/Notice/GetNotReadNoticeCount", params);
    }

    /**
     * 首页下拉刷新（message 为 "刷新"）
     */
    @Override
    public void setData(String message) {
        getNoReadData();
    }

    /**
     * 未读数回复 {message, messageDetail, messagemodel: 未读条数}，回调不在主线程
     */
    @Override
    public void messageNoReadData(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                CodeData codeData = gson.fromJson(data, CodeData.class);
                if (codeData.getMessage() == 1) {
                    JsonObject jsonObject = gson.fromJson(data, JsonObject.class);
                    int count = jsonObject.get("messagemodel").getAsInt();
                    if (count > 0) {
                        text_message_num.setVisibility(View.VISIBLE);
                        text_message_num.setText(count > 99 ? "99+" : "" + count);
                    } else {
                        text_message_num.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 考试列表搜索
     */
    public interface ExamSearchTextListener {
        void examSearchText(String searchText);
    }

    public static void setExamSearchTextListener(ExamSearchTextListener searchTextListener) {
        HomeActivity.examSearchTextListener = searchTextListener;
    }

    /**
     * 选修课程搜索
     */
    public interface StudySearchTextListener {
        void studySearchText(String searchText);
    }

    public static void setStudySearchTextListener(StudySearchTextListener searchTextListener) {
        HomeActivity.studySearchTextListener = searchTextListener;
    }

    /**
     * 必修课程搜索
     */
    public interface StudySearchTwoTextListener {
        void StudySearchTwoText(String searchText);
    }

    public static void setStudySearchTwoTextListener(StudySearchTwoTextListener searchTextListener) {
        HomeActivity.studySearchTwoTextListener = searchTextListener;
    }
}
