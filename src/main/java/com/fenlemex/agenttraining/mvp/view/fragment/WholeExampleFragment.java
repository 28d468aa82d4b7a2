/*
 * Shows a paged, filterable list of fault cases. initView registers the fragment with
 * ResourcesActivity, which pushes filter changes through setExampleWhole. getData puts pageIndex
 * and the six filter fields into a params map and passes it to a new WholeExamplePresenter. The
 * reply comes back in WholeExampleData, which moves to the UI thread with runOnUiThread. On page 1
 * it replaces the list, and on later pages it appends. Refresh, load-more and filter changes all
 * share pageIndex and the filter fields.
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

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.WholeExampleAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseFragment;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.ExampleListData;
import com.fenlemex.agenttraining.mvp.presenter.fault_init.WholeExamplePresenter;
import com.fenlemex.agenttraining.mvp.presenter.fault_init.contract.WholeExampleContract;
import com.fenlemex.agenttraining.mvp.view.activity.ExampleDetailActivity;
import com.fenlemex.agenttraining.mvp.view.activity.ResourcesActivity;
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

public class WholeExampleFragment extends YxfzBaseFragment implements ResourcesActivity.ExampleWholeTexTListener, WholeExampleContract.WholeExampleIView {
    private View view_whole;
    private RecyclerView recyclerView;
    private WholeExampleAdapter mAdapter;
    private List<ExampleListData.MessagemodelBean> example_list;
    /**
     * Pages are counted from 1. When a response arrives on page 1 it replaces the list, and on any
     * higher page it is appended.
     */
    private int pageIndex = 1;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Filters start empty, which matches the empty strings initData passes for the first load.
     */
    private String productNumber = "", productModel = "", faultCategory = "", keyword = "", beginTime = "", endTime = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view_whole = LayoutInflater.from(mContext).inflate(R.layout.whole_example_fragment, null);
        return view_whole;
    }

    @Override
    protected void initView() {
        // Registers this fragment through a static setter on ResourcesActivity so that the
        // activity can reach setExampleWhole.
        ResourcesActivity.setExampleWholeText(this);
        smartRefreshLayout = view_whole.findViewById(R.id.smart_whole_example);
        recyclerView = view_whole.findViewById(R.id.recycler_example_fragment);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        example_list = new ArrayList<>();
        mAdapter = new WholeExampleAdapter(mContext, example_list);
        recyclerView.setAdapter(mAdapter);
        adapterItemOnClick();
        smartRefresh();
        getData("", "", "", "", "", "");
    }

    private void smartRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to page 1 with the current filters, so the response
                // replaces the whole list.
                pageIndex = 1;
                getData(productNumber, productModel, faultCategory, keyword, beginTime, endTime);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is raised before the request is sent. If the reply is not a success,
                // WholeExampleData steps it back. For example, page 3 becomes 4 here, and a
                // failure returns it to 3.
                pageIndex++;
                getData(productNumber, productModel, faultCategory, keyword, beginTime, endTime);
            }
        });
    }

    private void getData(String productNumber, String productModel, String faultCategory, String keyword, String beginTime, String endTime) {
        Map<Object, Object> params = new HashMap<>();
        params.put("type", "0");
        params.put("usn", spUtil.getString("usn", ""));
        // The page number is sent as a decimal string, such as "2".
        params.put("pageIndex", pageIndex + "");
        params.put("productNumber", productNumber + "");
        params.put("productModel", productModel + "");
        params.put("faultCategory", faultCategory + "");
        params.put("keyword", keyword + "");
        params.put("beginTime", beginTime + "");
        params.put("endTime", endTime + "");
        // A new presenter is created for each request, and its result returns through
        // WholeExampleData.
        new WholeExamplePresenter(this).WholeExampleUrl("api/FaultCase/GetFaultCaseList", params);
    }

    private void adapterItemOnClick() {
        mAdapter.setOnItemClickListener(new WholeExampleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, ExampleDetailActivity.class);
                // position indexes example_list, which is the same list handed to the adapter in
                // setListData. FID is sent as a string extra.
                intent.putExtra("FID", example_list.get(position).getFID() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void WholeExampleData(final String message) {
        // The status is parsed before switching threads. If the fragment has no activity, the
        // reply is dropped and the refresh indicator is left running.
        final CodeData codeData = new Gson().fromJson(message, CodeData.class);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This stops whichever indicator matches the request. Page 1 means a refresh,
                    // the first load or a filter change, and any other page means load-more. It
                    // runs before the status check so the indicator also stops on failure.
                    if (pageIndex == 1) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }

                    if (codeData.getMessage() == 1) {
                        if (pageIndex == 1) {
                            ExampleListData exampleListData = new Gson().fromJson(message, ExampleListData.class);
                            // example_list now refers to the parsed list, and later pages are
                            // added to it with addAll.
                            example_list = exampleListData.getMessagemodel();
                            Log.e("pageIndex---=1", "" + example_list.size());
                        } else {
                            ExampleListData exampleListData = new Gson().fromJson(message, ExampleListData.class);
                            example_list.addAll(exampleListData.getMessagemodel());
                            Log.e("pageIndex---->1", "" + example_list.size());
                        }
                        mAdapter.setListData(example_list);
                    } else {
                        // This undoes the increment from onLoadMore so the next load-more asks for
                        // the same page again. On page 1 the value stays 1.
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

    @Override
    public void setExampleWhole(String type, String text) {
        // Type codes "1" to "6" set one filter each and reset paging to 1. "7" only resets paging,
        // so the same filters are reloaded. Any other type keeps both the filters and pageIndex,
        // but the list is still cleared and reloaded.
        if (type.equals("1")) {
            pageIndex = 1;
            productNumber = text;
            // Clearing the product number also clears the model and fault-category filters.
            if (productNumber.equals("")) {
                productModel = "";
                faultCategory = "";
            }
        } else if (type.equals("2")) {
            pageIndex = 1;
            productModel = text;
        } else if (type.equals("3")) {
            pageIndex = 1;
            faultCategory = text;
        } else if (type.equals("4")) {
            pageIndex = 1;
            keyword = text;
        } else if (type.equals("5")) {
            pageIndex = 1;
            beginTime = text;
        } else if (type.equals("6")) {
            pageIndex = 1;
            endTime = text;
        } else if (type.equals("7")) {
            pageIndex = 1;
        }

        // The list is cleared and the adapter notified right away, so old rows disappear while the
        // new request runs.
        example_list.clear();
        mAdapter.notifyDataSetChanged();
        getData(productNumber, productModel, faultCategory, keyword, beginTime, endTime);
    }
}
