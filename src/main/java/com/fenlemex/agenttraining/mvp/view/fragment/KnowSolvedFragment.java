/*
 * Shows a paged list from "api/OnlineAnswer/GetListByPage" with request type "1", refreshed by
 * pull-down and extended by load-more on a SmartRefreshLayout. Filter and search changes from
 * KnowActivity arrive through solvedSearchText, which resets paging and clears the list before
 * sending a new request. Each reply reaches KnowUnSolvedData, which replaces the list when
 * pageIndex is 1 and appends otherwise. The search fields, pageIndex, isall and knowList are
 * shared by the listeners and the reply handler, so every request reads their values at the moment
 * it is sent.
 */
package com.fenlemex.agenttraining.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.InterPlatUnsolvedAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseFragment;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.KnowListData;
import com.fenlemex.agenttraining.mvp.presenter.know.know_unsolved.KnowUnsolvedPresenter;
import com.fenlemex.agenttraining.mvp.presenter.know.know_unsolved.contract.KnowUnSolvedContract;
import com.fenlemex.agenttraining.mvp.view.activity.AnswerActivity;
import com.fenlemex.agenttraining.mvp.view.activity.KnowActivity;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowSolvedFragment extends YxfzBaseFragment implements KnowUnSolvedContract.KnowUnSolvedIView, KnowActivity.SolvedSearchTextListener {

    private RecyclerView recyclerView;
    private View view_solved;
    private InterPlatUnsolvedAdapter mAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page last asked for; load-more raises it before sending, and a failed reply lowers
     * it again.
     */
    private int pageIndex = 1;
    /** Counts the list requests; only the reply to the latest one is shown. */
    private volatile int requestSeq = 0;
    private String search = "";
    private String product = "";
    /**
     * Picks isall on refresh and load-more: "产品" gives "0", "通用" gives "1", and any other value
     * gives "2".
     */
    private String product_name;
    private String model = "";
    private String fault = "";
    private List<KnowListData.MessagemodelBean> knowList;
    private String isall = "0";
    /**
     * 1 while the fragment is visible to the user and 2 otherwise; it starts at 2, so error toasts
     * stay silent until setUserVisibleHint(true) is called.
     */
    private int fragment_hint = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view_solved = LayoutInflater.from(mContext).inflate(R.layout.know_unsolved, null);
        return view_solved;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_unsolved);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_unsolved);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // Registers through a static setter on KnowActivity, so filter changes made there reach
        // solvedSearchText.
        KnowActivity.setSolvedSearchTextListener(this);
    }

    @Override
    protected void initData() {
        knowList = new ArrayList<>();
        mAdapter = new InterPlatUnsolvedAdapter(getContext(), knowList, "1");
        recyclerView.setAdapter(mAdapter);
        product_name = "产品";
        // The first request filters by the product string stored under "EX", or by "" if none is
        // stored.
        product = spUtil.getString("EX", "");
        smartRefresh();
        // The first load always asks for page 1 with isall "0", which matches product_name "产品"
        // set just above.
        sendUnSolvedData(search, product, model, fault, pageIndex + "", "0");
        adapterItemOnClick();
    }

    private void adapterItemOnClick() {
        mAdapter.setOnItemClickListener(new InterPlatUnsolvedAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), AnswerActivity.class);
                // The id is turned into text, so a value that prints as "42.0" is passed on as
                // "42", and one that prints as "42" is passed unchanged.
                String fid = knowList.get(position).getFID() + "";
                // Drop any fractional part of the id
                int index = fid.indexOf(".");
                if (index == -1) {
                    intent.putExtra("fid", knowList.get(position).getFID() + "");
                } else {
                    String substring = fid.substring(0, index);
                    intent.putExtra("fid", substring + "");
                }
                startActivity(intent);
            }
        });

    }

    private void smartRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always restarts from page 1, and the reply then replaces the list.
                pageIndex = 1;
                if (product_name.equals("产品")) {
                    isall = "0";
                    sendUnSolvedData(search, product, model, fault, "" + pageIndex, isall);
                } else if (product_name.equals("通用")) {
                    isall = "1";
                    sendUnSolvedData(search, product, model, fault, "" + pageIndex, isall);
                } else {
                    isall = "2";
                    sendUnSolvedData(search, product, model, fault, "" + pageIndex, isall);
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before sending; if the reply fails, KnowUnSolvedData lowers
                // it again, so the next load-more asks for the same page.
                pageIndex++;
                if (product_name.equals("产品")) {
                    isall = "0";
                    sendUnSolvedData(search, product, model, fault, "" + pageIndex, isall);
                } else if (product_name.equals("通用")) {
                    isall = "1";
                    sendUnSolvedData(search, product, model, fault, "" + pageIndex, isall);
                } else {
                    isall = "2";
                    sendUnSolvedData(search, product, model, fault, "" + pageIndex, isall);
                }
            }
        });
    }

    private void sendUnSolvedData(String search, String product, String model, String fault, String page, String isall) {
        Map<Object, Object> map = new HashMap<>();
        // "puc" and "uniid" are both sent the value stored under "uniid".
        map.put("puc", spUtil.getString("uniid", ""));
        map.put("type", "1");
        map.put("keyword", search);
        map.put("product", product);
        map.put("productModel", model);
        map.put("faultCategory", fault);
        map.put("pageIndex", page);
        map.put("isall", isall);
        map.put("uniid", spUtil.getString("uniid", ""));
        // A new presenter is created for every request. A reply that a later request has overtaken
        // is dropped, so a late page cannot fill the list of newer filters.
        final int seq = ++requestSeq;
        KnowUnsolvedPresenter unsolvedPresenter = new KnowUnsolvedPresenter(new KnowUnSolvedContract.KnowUnSolvedIView() {
            @Override
            public void KnowUnSolvedData(String html) {
                // Example: load-more sends request 1 for page 2, and then a filter change sends
                // request 2; when reply 1 arrives, requestSeq is 2, so the reply is dropped.
                if (seq == requestSeq) {
                    KnowSolvedFragment.this.KnowUnSolvedData(html);
                }
            }
        });
        unsolvedPresenter.KnowUnSolvedUrl("api/OnlineAnswer/GetListByPage", map);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            fragment_hint = 1;
        } else {
            fragment_hint = 2;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void KnowUnSolvedData(String data) {
        Gson gson = new Gson();
        // The status reply is parsed before the detach check, so malformed JSON fails here even
        // for a fragment that is no longer attached.
        CodeData codeData = gson.fromJson(data, CodeData.class);
        // Without an attached activity there is no UI thread to post to, so the reply is dropped.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // pageIndex tells which gesture is pending: page 1 ends a refresh, and a higher
                // page ends a load-more.
                if (pageIndex == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                // A message of 1 means the page data can be read, so the same JSON is parsed a
                // second time as KnowListData.
                if (codeData.getMessage() == 1) {
                    KnowListData knowListData = gson.fromJson(data, KnowListData.class);
                    if (pageIndex == 1) {
                        smartRefreshLayout.finishRefresh();
                        // knowList is pointed at the parsed page, so later pages append to it and
                        // item clicks index into it.
                        knowList = knowListData.getMessagemodel();
                        mAdapter.setDatas(knowListData.getMessagemodel());
                    } else {
                        smartRefreshLayout.finishLoadMore();
                        // Later pages are added to the end of the list, and the whole list is
                        // passed to the adapter again.
                        knowList.addAll(knowListData.getMessagemodel());
                        mAdapter.setDatas(knowList);
                    }
                } else {
                    // Undoes the increment from load-more, but never goes below 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    } else {
                        pageIndex = 1;
                    }
                    // Errors are shown only while the fragment is visible to the user.
                    if (fragment_hint == 1) {
                        ToastAlone.show(codeData.getMessageDetail());
                    }
                }
            }
        });
    }

    @Override
    public void solvedSearchText(String type, String searchText) {
        // Type "1" changes only the keyword, and types "4" and "5" change only the fault or the
        // model; every handled type resets paging and empties the list.
        if (type.equals("1")) {
            pageIndex = 1;
            knowList.clear();
            mAdapter.notifyDataSetChanged();
            search = searchText;
        } else if (type.equals("2")) {
            // Type "2" picks a product by name; since product_name takes that name, refresh and
            // load-more later keep isall at "2".
            pageIndex = 1;
            knowList.clear();
            mAdapter.notifyDataSetChanged();
            fault = "";
            model = "";
            isall = "2";
            product = searchText;
            product_name = searchText;
        } else if (type.equals("3")) {
            // Type "3" sets the product but sets product_name to "产品", so refresh and load-more
            // keep isall at "0".
            pageIndex = 1;
            knowList.clear();
            mAdapter.notifyDataSetChanged();
            model = "";
            fault = "";
            isall = "0";
            product = searchText;
            product_name = "产品";
        } else if (type.equals("4")) {
            pageIndex = 1;
            knowList.clear();
            mAdapter.notifyDataSetChanged();
            fault = searchText;
        } else if (type.equals("5")) {
            pageIndex = 1;
            knowList.clear();
            mAdapter.notifyDataSetChanged();
            model = searchText;
        } else if (type.equals("6")) {
            // Type "6" pairs isall "1" with product_name "通用", which keeps them matched for later
            // refresh and load-more.
            pageIndex = 1;
            knowList.clear();
            mAdapter.notifyDataSetChanged();
            model = "";
            fault = "";
            isall = "1";
            product = searchText;
            product_name = "通用";
        }
        // A load-more still waiting is overtaken by this request and ends here.
        smartRefreshLayout.finishLoadMore();
        // An unrecognised type changes no filter but still resends, using the current pageIndex,
        // which may be above 1.
        sendUnSolvedData(search, product, model, fault, "" + pageIndex, isall);
    }
}
