/*
 * Lists the user's own fault cases page by page, filtered by values that ResourcesActivity pushes
 * in through setExampleText. The filter values and the current page live in fields.
 * Pull-to-refresh, load-more and each filter change update these fields and call getData, which
 * sends them through WholeExamplePresenter. The reply comes back in WholeExampleData. On the UI
 * thread it ends the refresh or load-more animation and then either replaces the list (page 1) or
 * appends to it.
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
import com.fenlemex.agenttraining.adapter.MineExampleAdapter;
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

public class MineExampleFragment extends YxfzBaseFragment implements ResourcesActivity.ExampleCatalogTextListener, WholeExampleContract.WholeExampleIView {

    private View view_mine;
    private MineExampleAdapter mAdapter;
    private RecyclerView recyclerView;
    private List<ExampleListData.MessagemodelBean> example_list;
    private SmartRefreshLayout smartRefreshLayout;
    private String productNumber = "";
    private String productModel = "";
    private String faultCategory = "";
    private String keyword = "";
    private String beginTime = "";
    private String endTime = "";
    /**
     * This is the 1-based page number sent with each request. Load-more moves it forward, refresh
     * and filter changes reset it to 1, and a failed reply steps it back.
     */
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view_mine = LayoutInflater.from(mContext).inflate(R.layout.mine_example_fragment, null);
        return view_mine;
    }

    @Override
    protected void initView() {
        // Registers this fragment to receive filter changes from ResourcesActivity.
        ResourcesActivity.setExampleText(this);
        smartRefreshLayout = (SmartRefreshLayout) view_mine.findViewById(R.id.smart_mine);
        recyclerView = (RecyclerView) view_mine.findViewById(R.id.recycler_mine_example);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        example_list = new ArrayList<>();
        mAdapter = new MineExampleAdapter(mContext, example_list);
        recyclerView.setAdapter(mAdapter);
        // 关于adapter的点击事件
        adapterItemOnClick();
        // 下拉和上拉
        smartRefresh();
        // The first load uses empty filters, matching the fields' starting values, with pageIndex
        // still 1.
        getData("", "", "", "", "", "");
    }

    // 关于adapter的点击事件
    private void adapterItemOnClick() {
        mAdapter.setOnItemClickListener(new MineExampleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, ExampleDetailActivity.class);
                // Reads the example_list field at click time, so it sees the list that
                // WholeExampleData last set.
                intent.putExtra("FID", "" + example_list.get(position).getFID());
                startActivity(intent);
            }
        });
    }

    // 下拉和上拉
    private void smartRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over from the first page with the filters already chosen.
                pageIndex = 1;
                getData(productNumber, productModel, faultCategory, keyword, beginTime, endTime);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; WholeExampleData undoes this if the
                // reply reports failure.
                pageIndex++;
                getData(productNumber, productModel, faultCategory, keyword, beginTime, endTime);
            }
        });
    }

    /**
     * The parameters shadow the filter fields of the same names; every caller passes those fields,
     * or empty strings on the first load.
     */
    private void getData(String productNumber, String productModel, String faultCategory, String keyword, String beginTime, String endTime) {
        Map<Object, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("usn", spUtil.getString("usn", ""));
        // Each value is joined to an empty string so the map holds strings; "type" is fixed at
        // "1".
        params.put("pageIndex", "" + pageIndex);
        params.put("productNumber", "" + productNumber);
        params.put("productModel", "" + productModel);
        params.put("faultCategory", "" + faultCategory);
        params.put("keyword", "" + keyword);
        params.put("beginTime", "" + beginTime);
        params.put("endTime", "" + endTime);
        new WholeExamplePresenter(this).WholeExampleUrl("api/FaultCase/GetFaultCaseList", params);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void WholeExampleData(final String message) {
        // The reply is parsed once here only for the status code and error text; on success the
        // list itself is parsed again below.
        final CodeData codeData = new Gson().fromJson(message, CodeData.class);
        // A detached fragment has no activity, so the reply is dropped.
        if (getActivity() != null) {
            // View updates are posted through runOnUiThread so they run on the UI thread whatever
            // thread delivered this callback.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // pageIndex tells which gesture started the request: 1 means a refresh, filter
                    // change or first load, and anything higher means a load-more.
                    if (pageIndex == 1) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                    if (codeData.getMessage() == 1) {
                        if (pageIndex == 1) {
                            ExampleListData exampleListData = new Gson().fromJson(message, ExampleListData.class);
                            example_list = exampleListData.getMessagemodel();
                        } else {
                            ExampleListData exampleListData = new Gson().fromJson(message, ExampleListData.class);
                            // Later pages are appended to the held list. For example, if pages 1
                            // and 2 gave 10 items, page 3's items follow them.
                            example_list.addAll(exampleListData.getMessagemodel());
                        }
                        mAdapter.setListData(example_list);
                    } else {
                        // Failure rolls back the load-more step before the server's error text is
                        // shown. For example, a failed request for page 3 leaves pageIndex at 2,
                        // and a failed page 1 stays at 1.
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
    public void setExampleText(String type, String text) {
        // The type code picks the filter: 1 product number, 2 model, 3 fault category, 4 keyword,
        // 5 begin time, 6 end time, and 7 only resets paging. Each known code resets pageIndex to
        // 1, while an unknown code still refetches with the current page.
        if (type.equals("1")) {
            pageIndex = 1;
            productNumber = text;
            // Clearing the product number also clears the model and category filters.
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
        // The old rows are cleared and the adapter notified before the refetch, so earlier results
        // are not shown while the new request runs.
        example_list.clear();
        mAdapter.notifyDataSetChanged();
        getData(productNumber, productModel, faultCategory, keyword, beginTime, endTime);
    }

}
