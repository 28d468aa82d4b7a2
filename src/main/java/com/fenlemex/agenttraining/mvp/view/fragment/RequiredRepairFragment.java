/*
 * Shows a paged list of the user's courses, fetched through StudyMinePresenter with type "0", in a
 * RecyclerView inside a SmartRefreshLayout. initView binds the views and registers this fragment
 * with HomeActivity as its search-text listener. initData creates the adapter, wires
 * pull-to-refresh and load-more, then requests page 1. Refresh, load-more and a new search text
 * all go through getData using the shared pageIndex and search fields. StudyMineData later reads
 * pageIndex to decide whether to replace or append the list, and shows the no-data layout when the
 * list ends up empty.
 */
package com.fenlemex.agenttraining.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.MineStudyAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseFragment;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.MineStudyData;
import com.fenlemex.agenttraining.mvp.presenter.study_mine.StudyMinePresenter;
import com.fenlemex.agenttraining.mvp.presenter.study_mine.contract.StudyMineContract;
import com.fenlemex.agenttraining.mvp.view.activity.HomeActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequiredRepairFragment extends YxfzBaseFragment implements StudyMineContract.StudyMineIView,HomeActivity.StudySearchTwoTextListener{

    private View view_complete;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page requested most recently. It starts at 1, goes back to 1 on refresh or a new search,
     * rises on load-more and drops again if the server reports failure, which lets StudyMineData
     * tell a first page from an appended one.
     */
    private int pageIndex=1;
    /**
     * Search text sent as seachWd. An empty string means no filter, and refresh and load-more
     * clear or notify the list only when it is non-empty.
     */
    private String search="" ;
    private RelativeLayout relativeLayout_no_required;
    /**
     * Backing list. It is reassigned to the server's list on page 1, so it is handed to the
     * adapter again through setDatas after each successful response.
     */
    private List<MineStudyData.MessagemodelBean> mine_bi_data;
    private MineStudyAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view_complete = LayoutInflater.from(mContext).inflate(R.layout.no_complete_fragment, null, false);
        return view_complete;
    }

    @Override
    protected void initView() {
        // Static registration that lets HomeActivity deliver search text to StudySearchTwoText on
        // this instance.
        HomeActivity.setStudySearchTwoTextListener(this);
        recyclerView = (RecyclerView) view_complete.findViewById(R.id.recycler_no_xx);
        smartRefreshLayout = (SmartRefreshLayout) view_complete.findViewById(R.id.smart_mine_study);
        relativeLayout_no_required = (RelativeLayout) view_complete.findViewById(R.id.linerLayout_no_required);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        mine_bi_data = new ArrayList<>();
        mAdapter = new MineStudyAdapter(mContext, mine_bi_data);
        recyclerView.setAdapter(mAdapter);

        smartRefresh();

        // First load is page 1 with the empty search.
        getData(""+pageIndex,search);
    }

    private void smartRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex=1;
                // With an active search, the visible rows are cleared at once while page 1 of the
                // filtered list is fetched.
                if (!search.equals("")) {
                    mine_bi_data.clear();
                    mAdapter.notifyDataSetChanged();
                }
                getData(""+pageIndex,search);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request. If the server answers with a code other than 1,
                // StudyMineData steps it back so the next pull asks for the same page.
                pageIndex++;
                if (!search.equals("")) {
                    mAdapter.notifyDataSetChanged();
                }
                getData(pageIndex + "",search);
            }
        });
    }

    /**
     * Builds the request map from the page number as a string, the saved usn (empty if none is
     * stored), the search word under key seachWd and type "0". A new presenter is created for
     * every call and replies through StudyMineData.
     */
    private void getData(String page,String seach) {
        Map<Object, Object> params = new HashMap<>();
        params.put("pageIndex", page);
        params.put("usn",spUtil.getString("usn",""));
        params.put("seachWd",seach);
        params.put("type","0");
        new StudyMinePresenter(this).StudyMineUrl("api/Course/getMyCourse", params);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void StudyMineData(String message) {
        // The response may arrive after the fragment has lost its activity; in that case it is
        // dropped, since there is nothing to update.
        if (getActivity() != null){
            // View updates are posted to the UI thread because the presenter callback may not run
            // on it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    CodeData codeData = gson.fromJson(message, CodeData.class);
                    // Stops the spinner that matches the request just made, judged by pageIndex: 1
                    // means a refresh or first load, anything higher means a load-more.
                    if (pageIndex == 1){
                        smartRefreshLayout.finishRefresh();
                    }else {
                        smartRefreshLayout.finishLoadMore();
                    }
                    // A message code of 1 means success. The same body is then parsed again as
                    // MineStudyData to get its item list.
                    if (codeData.getMessage() == 1){
                        if (pageIndex == 1){
                            smartRefreshLayout.finishRefresh();
                            MineStudyData studyData = gson.fromJson(message, MineStudyData.class);
                            mine_bi_data = studyData.getMessagemodel();
                        }else {
                            smartRefreshLayout.finishLoadMore();
                            MineStudyData studyData = gson.fromJson(message, MineStudyData.class);
                            mine_bi_data.addAll(studyData.getMessagemodel());
                        }

                        mAdapter.setDatas(mine_bi_data);
                        if(mine_bi_data.size() == 0){
                            relativeLayout_no_required.setVisibility(View.VISIBLE);
                        }else {
                            relativeLayout_no_required.setVisibility(View.GONE);
                        }
                    }else {
                        // On failure a load-more page is undone: pageIndex 3 becomes 2, so the
                        // next load-more asks for page 3 again. Page 1 stays 1.
                        if (pageIndex > 1){
                            pageIndex--;
                        }else {
                            pageIndex = 1;
                        }

                        if(mine_bi_data.size() == 0){
                            relativeLayout_no_required.setVisibility(View.VISIBLE);
                        }else {
                            relativeLayout_no_required.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

    }

    /**
     * A new search text resets paging. The list is cleared immediately, pageIndex goes back to 1
     * and the first filtered page is requested.
     */
    @Override
    public void StudySearchTwoText(String studyText) {
        mine_bi_data.clear();
        mAdapter.notifyDataSetChanged();
        pageIndex = 1;
        search = studyText;
        getData(""+pageIndex,search);
    }
}
