/*
 * Shows a paged, searchable list of questionnaire entries in a RecyclerView inside a
 * pull-to-refresh layout. Each load builds a parameter map from the saved usn, the current
 * pageIndex and the search text, then hands it to a new AskPresenter. The JSON reply comes back
 * through askData, which either replaces the list (page 1) or appends to it on the UI thread.
 * Refresh, resume, search submit and keyboard hide all reset pageIndex to 1 before loading, while
 * load-more increments it. initData needs the recyclerView set in initView, and the keyboard
 * listener needs the list and adapter made in initData.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.AskAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.AskData;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.mvp.presenter.ask.ask_list.AskPresenter;
import com.fenlemex.agenttraining.mvp.presenter.ask.ask_list.contract.AskContract;
import com.fenlemex.agenttraining.utils.SoftKeyBoardListener;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskActivity extends YxfzBaseActivity implements View.OnClickListener, SearchView.OnQueryTextListener, AskContract.AskIView {

    private View img_back;//返回键
    private RecyclerView recyclerView;
    private List<AskData.MessagemodelBean> askDataMessagemodel;
    private AskAdapter mAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page number sent with every request; askData also reads it to decide whether a
     * reply replaces or extends the list.
     */
    private int pageIndex = 1;
    private SearchView mSearchView;
    private TextView text_search;
    /**
     * Starts empty, so loads before any search send an empty seachWord.
     */
    private  String search_content="";



    @Override
    protected int getContentViewResId() {
        return R.layout.ask_activity;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_ask_activity);
        mSearchView = (SearchView) findViewById(R.id.searchView);
        img_back = findViewById(R.id.back_img);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_ask_activity);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        setSearchView();
        smartRefresh();

    }

    private void smartRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old rows stay visible until the reply arrives, because askData replaces the
                // list only on success.
                pageIndex=1;
                sendAskData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If the reply fails, askData steps this back by one, so the next load-more
                // retries the same page (2 becomes 3, then falls back to 2).
                pageIndex += 1;
                sendAskData();

            }
        });
    }

    private void setSearchView() {
        mSearchView.setOnQueryTextListener(this);
        //1、搜索框图标的布局参数
        int search_mag_icon_id = mSearchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        ImageView mSearchViewIcon = (ImageView) mSearchView.findViewById(search_mag_icon_id);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSearchViewIcon.getLayoutParams();
        //2、输入框高度改为自适应
        int searchTextId_hint = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchTextView = (TextView) mSearchView.findViewById(searchTextId_hint);
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) searchTextView.getLayoutParams();
        textLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        searchTextView.setLayoutParams(textLayoutParams);

        //3、修改下划线
        if (null != mSearchView) {
            try {
                // Reflection reads the private mSearchPlate field; any failure is caught and
                // printed, leaving the default underline in place.
                Field mSearchPlate = mSearchView.getClass().getDeclaredField("mSearchPlate");
                mSearchPlate.setAccessible(true);
                View searchPlateView = (View) mSearchPlate.get(mSearchView);
                searchPlateView.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This is the same ID as searchTextId_hint, so text_search is the input TextView resized
        // above.
        int searchTextId = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        text_search = (TextView) mSearchView.findViewById(searchTextId);
        text_search.setTextSize(14);

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }
            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard searches with the trimmed box text, so the list is filtered
                // even without pressing submit.
                String trim = text_search.getText().toString().trim();
                   search_content = ""+trim;
                // The list is cleared and the adapter notified first, so stale rows vanish while
                // page 1 loads.
                askDataMessagemodel.clear();
                mAdapter.notifyDataSetChanged();
                pageIndex = 1;
                sendAskData();
                mSearchView.clearFocus();
            }
        });

    }

    @Override
    protected void initData() {
        // The adapter starts out sharing this list; askData may later swap in a new list and pass
        // it back with setDatas.
        askDataMessagemodel = new ArrayList<>();
        mAdapter = new AskAdapter(mContext, askDataMessagemodel);
        recyclerView.setAdapter(mAdapter);

    }
    @Override
    protected void onResume() {
        super.onResume();
        pageIndex = 1;
        // Every return to the screen reloads page 1 with the current search text.
        sendAskData();

    }

    private void sendAskData() {
        Map<Object, Object> params = new HashMap<>();
        params.put("usn", spUtil.getString("usn", ""));
        params.put("pageIndex", pageIndex + "");
        params.put("seachWord", search_content);
        // A fresh presenter is made per request; its result arrives through askData.
        AskPresenter askPresenter = new AskPresenter(this);
        askPresenter.askUrl("api/Questionnaire/GetAllQues", params);
    }


    @Override
    protected void setListener() {
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void askData(String message) {

        Gson gson = new Gson();
       // The reply is decoded into CodeData first, only for its status fields; the full AskData is
       // decoded only when getMessage() is 1.
       final CodeData codeData = gson.fromJson(message, CodeData.class);
        // The view and adapter are changed inside runOnUiThread, since they may only be touched on
        // the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The spinner that matches the page is stopped before the status check, so it also
                // stops when the request reports failure.
                if (pageIndex == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                if (codeData.getMessage()==1) {
                    if (pageIndex == 1) {
                        smartRefreshLayout.finishRefresh();

                        AskData askData = gson.fromJson(message, AskData.class);
                        // Page 1 makes the reply's list the field itself, so later load-more pages
                        // addAll onto that list.
                        askDataMessagemodel = askData.getMessagemodel();

                    } else {
                        smartRefreshLayout.finishLoadMore();

                        AskData askData = gson.fromJson(message, AskData.class);
                        askDataMessagemodel.addAll(askData.getMessagemodel());
                    }
                    mAdapter.setDatas(askDataMessagemodel);
                } else {
                    ToastAlone.show(codeData.getMessageDetail());
                    if (pageIndex == 1) {
                        pageIndex = 1;
                    } else {
                        // Undoes the increment made in onLoadMore, so the failed page is requested
                        // again next time.
                        pageIndex -= 1;
                    }
                }

            }
        });

    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        askDataMessagemodel.clear();
        mAdapter.notifyDataSetChanged();

        search_content = query;
        pageIndex = 1;
        sendAskData();
        // Returning false leaves SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Typing alone never triggers a load; searches run only on submit or when the keyboard
        // hides.
        return false;
    }
}
