/*
 * Shows training classes as a paged list with search, pull-to-refresh and load-more, and opens
 * TrainDetailActivity for a tapped row. Every fetch goes through getData to TrainListPresenter.
 * The shared pageIndex field picks the page to request, and in TrainListData it decides whether
 * the response replaces the list (page 1) or is appended. A new search, on submit or when the
 * keyboard hides, clears the rows and restarts at page 1. A failed response steps pageIndex back,
 * so the next load-more asks for the same page again.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.TrainAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.TrainListData;
import com.fenlemex.agenttraining.mvp.presenter.train.TrainListPresenter;
import com.fenlemex.agenttraining.mvp.presenter.train.contract.TrainListContract;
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

public class TrainActivity extends YxfzBaseActivity implements View.OnClickListener, TrainListContract.TrainListIView, SearchView.OnQueryTextListener {

    private View view_back;
    private RecyclerView recyclerView;
    private TrainListPresenter presenter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page to request; starts at 1 and is read again when the response arrives.
     */
    private int pageIndex = 1;
    private TrainAdapter trainAdapter;
    /**
     * Rows shown by trainAdapter; replaced on page-1 responses and extended on later pages.
     */
    private List<TrainListData.MessagemodelBean> train_list_data;
    private SearchView mSearchView;

    @Override
    protected int getContentViewResId() {
        return R.layout.train_activity;
    }

    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
        recyclerView = findViewById(R.id.recycler_train);
        smartRefreshLayout = findViewById(R.id.smart_train);

        mSearchView = findViewById(R.id.searchView);
        setSearchView();
    }

    private void setSearchView() {
        mSearchView.setOnQueryTextListener(this);
        // The icon and text views are internal to the platform SearchView, so they are found by
        // resource-name lookup at runtime.
        int search_mag_icon_id = mSearchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        ImageView mSearchViewIcon = (ImageView) mSearchView.findViewById(search_mag_icon_id);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSearchViewIcon.getLayoutParams();

        int id2 = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchTextView = (TextView) mSearchView.findViewById(id2);
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) searchTextView.getLayoutParams();
        // Lets the query text take its content height.
        textLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        searchTextView.setLayoutParams(textLayoutParams);

        if (mSearchView != null) {
            // Clears the background of the private mSearchPlate field through reflection; if that
            // field is absent, the exception is caught and the default background stays.
            try {     //--拿到字节码
                Class<?> argClass = mSearchView.getClass();
                //--指定某个私有属性,mSearchPlate是搜索框父布局的名字
                Field ownField = argClass.getDeclaredField("mSearchPlate");
                //--暴力反射,只有暴力反射才能拿到私有属性
                ownField.setAccessible(true);
                View mView = (View) ownField.get(mSearchView);
                //--设置背景
                mView.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mSearchView.findViewById(id);
        textView.setTextSize(14);
        // Hiding the keyboard runs a fresh search with the current text: rows are cleared, paging
        // restarts at 1 and the field loses focus.
        SoftKeyBoardListener.setListener(TrainActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                String trim = textView.getText().toString().trim();
                train_list_data.clear();
                trainAdapter.notifyDataSetChanged();
                pageIndex = 1;
                getData(trim, pageIndex);
                mSearchView.clearFocus();
            }
        });
    }

    @Override
    protected void initData() {

        train_list_data = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        trainAdapter = new TrainAdapter(this, train_list_data);
        recyclerView.setAdapter(trainAdapter);

        presenter = new TrainListPresenter(this);
        smartRefresh();
        adapterItemOnClick();
        // First load uses an empty search term and page 1.
        getData("",pageIndex);
    }

    private void smartRefresh() {

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 and reuses whatever text is in the search
                // box.
                pageIndex = 1;
                getData(mSearchView.getQuery().toString().trim(),pageIndex);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page before requesting it; TrainListData undoes the step
                // if the request fails.
                pageIndex++;
                getData(mSearchView.getQuery().toString().trim(),pageIndex);
            }
        });

    }

    private void adapterItemOnClick() {
        trainAdapter.setOnItemClickListener(new TrainAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(TrainActivity.this, TrainDetailActivity.class);
                // The class id is passed as a string extra.
                intent.putExtra("id", "" + train_list_data.get(position).getTrainClassId());
                startActivity(intent);
            }
        });
    }

    private void getData(String search, int pageIndex) {
        Map<Object, Object> params = new HashMap<>();
        // Query fields: orMy fixed to "1", the usn from preferences, the page number as text and
        // the search term under seachWd. The path is relative.
        params.put("orMy", "1");
        params.put("usn", spUtil.getString("usn", ""));
        params.put("pageIndex", "" + pageIndex);
        params.put("seachWd", search);
        presenter.TrainListUrl("api/NewTrainclass/getTrainList", params);
    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        train_list_data.clear();
        trainAdapter.notifyDataSetChanged();
        pageIndex = 1;
        getData(query,pageIndex);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returns false without searching, so typing alone sends no request.
        return false;
    }

    @Override
    public void TrainListData(String message) {
        Gson gson = new Gson();
        final CodeData codeData = gson.fromJson(message, CodeData.class);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The spinner matching the request is stopped before the status is checked, so it
                // also stops on failure.
                if (pageIndex == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                if (codeData.getMessage() == 1) {

                    if (pageIndex == 1) {
                        smartRefreshLayout.finishRefresh();
                        TrainListData trainListData = gson.fromJson(message, TrainListData.class);
                        train_list_data = trainListData.getMessagemodel();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                        TrainListData trainListData = gson.fromJson(message, TrainListData.class);
                        train_list_data.addAll(trainListData.getMessagemodel());
                    }

                    trainAdapter.setListData(train_list_data);
                } else {
                    // On failure a load-more page is rolled back: if page 3 fails, pageIndex
                    // returns to 2 and the next load-more requests 3 again. Page 1 stays at 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    } else {
                        pageIndex = 1;
                    }
                    ToastAlone.show(codeData.getMessageDetail());
                }
            }
        });

    }

}
