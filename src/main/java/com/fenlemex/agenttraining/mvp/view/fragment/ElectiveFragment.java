/*
 * Lists the user's courses of type "1" from "api/Course/getMyCourse" one page at a time, with
 * pull-to-refresh, load-more and a search term pushed in by HomeActivity. Each request sends the
 * page number, the stored "usn", the search term and the type to a new StudyMinePresenter. The
 * JSON reply returns through StudyMineData, which on the UI thread replaces the list for page 1 or
 * appends for later pages. pageIndex and search are shared by the refresh, load-more and search
 * paths, and a failed reply steps pageIndex back.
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

public class ElectiveFragment extends YxfzBaseFragment implements StudyMineContract.StudyMineIView, HomeActivity.StudySearchTextListener {

    private View view_complete;

    private RecyclerView recyclerView;
    private MineStudyAdapter mAdapter;
    /**
     * Holds the rows shown by the adapter. A page-1 reply swaps in the server's list object, so
     * the reference changes, and setDatas hands the new one to the adapter.
     */
    private List<MineStudyData.MessagemodelBean> mine_bi_data;
    /**
     * Next page to request, counted from 1. Load-more raises it before asking, and a failed reply
     * lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Current search term; "" sends no filter. Refresh and load-more reuse it.
     */
    private String search = "";
    private RelativeLayout relativeLayout_no_elective;
    private SmartRefreshLayout smartRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view_complete = LayoutInflater.from(mContext).inflate(R.layout.yes_complete_fragment, null, false);
        return view_complete;
    }

    @Override
    protected void initView() {
        // Registers through HomeActivity's setter so that search text entered there arrives in
        // studySearchText.
        HomeActivity.setStudySearchTextListener(this);
        recyclerView = view_complete.findViewById(R.id.recycler_yes_xx);
        smartRefreshLayout = view_complete.findViewById(R.id.smart_mine_two_study);
        relativeLayout_no_elective = view_complete.findViewById(R.id.linerLayout_no_elective);


        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);

    }

    @Override
    protected void initData() {
        // The list must exist before the first reply or a search arrives, since both read it.
        mine_bi_data = new ArrayList<>();

        mAdapter = new MineStudyAdapter(mContext, mine_bi_data);
        recyclerView.setAdapter(mAdapter);


        // First load asks for page 1 with the empty search term.
        getData(pageIndex + "", search);


        smartRefresh();
    }

    private void smartRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1. Only while a search is active are the old
                // rows cleared at once; otherwise they stay until the reply replaces them.
                pageIndex = 1;

                if (!search.equals("")) {
                    mine_bi_data.clear();
                    mAdapter.notifyDataSetChanged();
                }


                getData(pageIndex + "", search);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 load, this asks for page 3. If that reply fails,
                // pageIndex drops back to 2, so the next load-more asks for 3 again.
                pageIndex++;
                if (!search.equals("")) {
                    mAdapter.notifyDataSetChanged();
                }

                getData(pageIndex + "", search);
            }
        });
    }

    /**
     * The page number arrives already as a string, and a fresh presenter is created for every
     * request.
     */
    private void getData(String pageIndex, String search) {
        Map<Object, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("usn", spUtil.getString("usn", ""));
        params.put("seachWd", search);
        params.put("type", "1");
        new StudyMinePresenter(this).
                StudyMineUrl("api/Course/getMyCourse", params);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void StudyMineData(final String message) {


        // A reply that arrives after the fragment has left its activity is dropped, and neither
        // the refresh nor the load-more indicator is finished.
        if (getActivity() != null) {
            // The reply may come off the main thread, so parsing and all view updates are posted
            // to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Gson gson = new Gson();
                    CodeData codeData = gson.fromJson(message, CodeData.class);

                    // pageIndex decides which indicator stops: page 1 counts as a refresh, any
                    // higher page as a load-more.
                    if (pageIndex == 1) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }

                    // A message code of 1 marks a successful reply; any other code takes the
                    // failure branch.
                    if (codeData.getMessage() == 1) {

                        if (pageIndex == 1) {

                            smartRefreshLayout.finishRefresh();
                            MineStudyData mineStudyData = gson.fromJson(message, MineStudyData.class);
                            // Page 1 replaces the rows with the server's list instead of appending
                            // to them.
                            mine_bi_data = mineStudyData.getMessagemodel();


                        } else {

                            smartRefreshLayout.finishLoadMore();
                            MineStudyData mineStudyData = gson.fromJson(message, MineStudyData.class);
                            mine_bi_data.addAll(mineStudyData.getMessagemodel());

                        }


                        mAdapter.setDatas(mine_bi_data);

                        // The empty panel follows the total row count, not the size of the page
                        // just received.
                        if (mine_bi_data.size() == 0) {
                            relativeLayout_no_elective.setVisibility(View.VISIBLE);
                        } else {
                            relativeLayout_no_elective.setVisibility(View.GONE);
                        }


                    } else {
                        // On failure, a load-more page is stepped back so it can be retried; page
                        // 1 stays at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        } else {
                            pageIndex = 1;
                        }

                        if (mine_bi_data.size() == 0) {
                            relativeLayout_no_elective.setVisibility(View.VISIBLE);
                        } else {
                            relativeLayout_no_elective.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

    }

    @Override
    public void studySearchText(String searchText) {
        // A new search clears the rows at once, restarts at page 1 and stores the term for later
        // refresh and load-more.
        mine_bi_data.clear();
        mAdapter.notifyDataSetChanged();
        pageIndex = 1;
        search = searchText;
        getData(pageIndex + "", search);
    }
}
