/*
 * Shows the user's exams from "api/TrainExam/getMyTrainExam" with pull-to-refresh, load-more and
 * search text from HomeActivity, and opens one of two exam screens when a row is tapped. boo_type
 * tells ExamData whether the pending reply replaces the list (first load, refresh, search) or is
 * appended (load-more). It also picks which indicator to finish. pageIndex, boo_type and
 * mSearchText are shared by all request paths. setListener uses the adapter created in initData,
 * so initData must run first.
 */
package com.fenlemex.agenttraining.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.ExamAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseFragment;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.ExamData;
import com.fenlemex.agenttraining.mvp.presenter.exam.ExamPresenter;
import com.fenlemex.agenttraining.mvp.presenter.exam.contract.ExamContract;
import com.fenlemex.agenttraining.mvp.view.activity.ExamDownActivity;
import com.fenlemex.agenttraining.mvp.view.activity.ExamListActivity;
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

/**
 * 考试
 */
public class HomeKsFragment extends YxfzBaseFragment implements HomeActivity.ExamSearchTextListener, ExamAdapter.ItemClickListener, ExamContract.ExamIView {
    private View rootView;
    private RecyclerView recyclerView;
    private ExamAdapter mAdapter;
    /**
     * Rows shown by the adapter. A replace-mode reply swaps in the server's list object, and later
     * appends go into that object.
     */
    private List<ExamData.MessagemodelBean> exam_list;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Next page to request, counted from 1. Load-more raises it before asking, and a failed reply
     * lowers it again.
     */
    private int pageIndex = 1;
    /**
     * true means the pending reply replaces the rows and finishes the refresh indicator; false
     * means it is appended and finishes load-more.
     */
    private boolean boo_type = true;
    private RelativeLayout relativeLayout_no_exam;
    /**
     * Search term from the last examSearchText call, reused by refresh and load-more.
     */
    private String mSearchText = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wc_home_ks, null, false);

        return rootView;
    }

    @Override
    protected void initView() {
        // Registers through HomeActivity's setter so that search text entered there reaches
        // examSearchText.
        HomeActivity.setExamSearchTextListener(this);

        smartRefreshLayout = rootView.findViewById(R.id.smart_exam);

        recyclerView = rootView.findViewById(R.id.recycler_ks_fragment);
        relativeLayout_no_exam = rootView.findViewById(R.id.linerLayout_no_exam);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);

        smartRefresh();
    }

    private void smartRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 in replace mode. The old rows stay visible until the
                // reply arrives.
                boo_type = true;
                pageIndex = 1;

                // Refresh and load-more send the term stored by examSearchText.
                getData(mSearchText);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more switches to append mode before raising the page, so ExamData merges
                // the reply instead of replacing the rows.
                boo_type = false;


                pageIndex++;


                getData(mSearchText);
            }
        });
    }

    @Override
    protected void initData() {
        exam_list = new ArrayList<>();
        mAdapter = new ExamAdapter(mContext, exam_list);
        recyclerView.setAdapter(mAdapter);

        boo_type = true;
        // First load uses the empty term, matching the initial value of mSearchText.
        getData("");



    }

    private void getData(String search) {
        Map<Object, Object> params = new HashMap<>();
        // The page number is read from the field when the request is built, so callers must set
        // pageIndex first.
        params.put("pageIndex", "" + pageIndex);
        params.put("usn", spUtil.getString("usn", ""));
        params.put("seachWd", search);
        new ExamPresenter(this).ExamUrl("api/TrainExam/getMyTrainExam", params);
    }


    @Override
    protected void setListener() {
        // Needs mAdapter, which exists only after initData.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // An FModel of 0 opens ExamListActivity, and any other value opens ExamDownActivity. Both
        // receive the exam's FID as the string extra "id".
        if (exam_list.get(position).getFModel() == 0) {
            //匹配
            Intent intent = new Intent(mContext, ExamListActivity.class);
            intent.putExtra("id", "" + exam_list.get(position).getFID());
            startActivity(intent);
        } else {
            //下载
            Intent intent = new Intent(mContext, ExamDownActivity.class);
            intent.putExtra("id", "" + exam_list.get(position).getFID());
            startActivity(intent);
        }
    }

    @Override
    public void ExamData(final String message) {
        // The status is parsed on the calling thread. The Runnable captures the result, so
        // codeData must stay effectively final.
        final Gson gson = new Gson();
        CodeData codeData = gson.fromJson(message, CodeData.class);


        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A message code of 1 marks success; any other code takes the failure branch.
                    if (codeData.getMessage() == 1) {
                        ExamData examData = gson.fromJson(message, ExamData.class);




                        if (boo_type) {
                            smartRefreshLayout.finishRefresh();

                            // Replace mode swaps in the server's list object instead of copying
                            // into the old one.
                            exam_list = examData.getMessagemodel();

                            mAdapter.setDatas(exam_list);
                        } else {
                            smartRefreshLayout.finishLoadMore();

                            // Append mode adds the new page to whatever list the last replace-mode
                            // reply installed.
                            exam_list.addAll(examData.getMessagemodel());
                            mAdapter.setDatas(exam_list);
                        }
                        Log.e("集合长度", "" + exam_list.size());

                        // The empty panel follows the total row count after merging.
                        if (exam_list.size() == 0) {
                            relativeLayout_no_exam.setVisibility(View.VISIBLE);
                        } else {
                            relativeLayout_no_exam.setVisibility(View.GONE);
                        }
                    } else {
                        // Failure still stops the indicator that boo_type says is running, so the
                        // spinner does not hang.
                        if (boo_type) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                        
                        // Example: a load-more that raised pageIndex to 3 and failed resets it to
                        // 2, so the next load-more asks for 3 again.
                        if (pageIndex > 1) {
                            pageIndex--;
                        } else {
                            pageIndex = 1;
                        }
                        if (exam_list.size() == 0) {
                            relativeLayout_no_exam.setVisibility(View.VISIBLE);
                        } else {
                            relativeLayout_no_exam.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void examSearchText(String searchText) {
        // A new search clears the rows at once, returns to page 1 in replace mode and stores the
        // term for later refresh and load-more.
        exam_list.clear();
        mAdapter.notifyDataSetChanged();
        pageIndex = 1;
        boo_type = true;
        mSearchText = searchText;
        getData(searchText);
    }
}
