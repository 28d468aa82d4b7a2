/*
 * Lists live courses in two parts: a horizontal preview strip inside a header view, and a vertical
 * main list that shows either current lives or replays, depending on the selected header tab.
 * initView inflates the header and wires its two tab labels. initData builds both adapters,
 * attaches the header to the main adapter, and starts the preview request and the main-list
 * request. The field states is shared by the tab handlers, the main request and the item click, so
 * it decides both which list is fetched and what the play screen receives. Each request either
 * replaces its adapter's data or shows its empty-state layout.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.LiveAdapter;
import com.fenlemex.agenttraining.adapter.LivePreviewAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.BaseListBean;
import com.fenlemex.agenttraining.bean.CourLiveBean;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class NewLiveListActivity extends YxfzBaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RecyclerView recycler_head;
    private View view_back;
    private LiveAdapter mAdapter;
    private LivePreviewAdapter livePreviewAdapter;
    private ArrayList<CourLiveBean> mData;
    private ArrayList<CourLiveBean> mpreData;
    private View headView;
    private BaseListBean<CourLiveBean> mresult;
    private BaseListBean<CourLiveBean> mpreresult;
    private TextView text_now_live;
    private TextView text_lately_live;
    /**
     * Selected main tab: 1 for current lives and 2 for replays. The same value is sent as the list
     * request argument and passed to LivePlayDetailActivity.
     */
    private int states = 1;
    private LinearLayout linearLayout_preview, linearLayout_live;
    private TextView text_live;


    @Override
    protected int getContentViewResId() {
        return R.layout.new_live_list;
    }

    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_live);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        // Inflated with no parent so it can be given to LiveAdapter as its header. Every header
        // child view must therefore be found through headView, not through the activity layout.
        headView = LayoutInflater.from(this).inflate(R.layout.live_adapter_item_one, null);
        text_now_live = (TextView) headView.findViewById(R.id.text_now_live);
        text_lately_live = (TextView) headView.findViewById(R.id.text_lately_live);
        recycler_head = (RecyclerView) headView.findViewById(R.id.recycler_live_preview);
        linearLayout_preview = (LinearLayout) headView.findViewById(R.id.linearLayout_preview);
        linearLayout_live = (LinearLayout) headView.findViewById(R.id.LinearLayout_live);
        text_live = (TextView) headView.findViewById(R.id.text_no_live);

        text_now_live.setOnClickListener(this);
        text_lately_live.setOnClickListener(this);

        text_now_live.setClickable(true);

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        // Horizontal so preview items scroll sideways inside the header row.
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);

        recycler_head.setLayoutManager(manager1);
    }

    @Override
    protected void initData() {
        mpreData = new ArrayList<>();
        mData = new ArrayList<>();

        mAdapter = new LiveAdapter(this, mData);
        mAdapter.setHeaderView(headView);
        livePreviewAdapter = new LivePreviewAdapter(this, mpreData);
        recycler_head.setAdapter(livePreviewAdapter);

        recyclerView.setAdapter(mAdapter);
        livePreviewAdapter.setOnItemClickListener(new LivePreviewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(NewLiveListActivity.this, LiveDetailActivity.class);
                // mpreData is read at click time. getLivePreListData replaces the field with the
                // parsed server list, so the click indexes the same list the preview adapter was
                // given.
                intent.putExtra("FAnchorUsn", mpreData.get(position).getFAnchorUsn());
                intent.putExtra("liveID", mpreData.get(position).getFID());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemClickListener(new LiveAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(NewLiveListActivity.this, LivePlayDetailActivity.class);
                intent.putExtra("type", "" + states);
                // The minus one skips the header row set through setHeaderView. For example,
                // tapping the first live item gives position 1 and reads mData index 0.
                intent.putExtra("liveID", mData.get(position - 1).getFID());
                intent.putExtra("liveStates", states);
                startActivity(intent);
            }
        });
        // Both requests start together and finish independently. The preview one always asks for
        // "0", and the main one uses the current states.
        getLivePreListData();
        getLiveNowListData();
    }

    private void getLivePreListData() {
        NetRequest.getInstance().get(mContext, NI.GetCourseLivePreList("0", spUtil.getString("usn", "")), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                // A message of 1 means a list came back. Any other value hides the strip and shows
                // the preview empty layout instead.
                if (1 == jsonObject.get("message").getAsInt()) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseListBean<CourLiveBean>>() {}.getType();
                    mpreresult = gson.fromJson(response, type);
                    // The field is replaced, not filled, so later reads of mpreData see this
                    // parsed list.
                    mpreData = mpreresult.getMessagemodel();
                    livePreviewAdapter.setData(mpreData);
                    recycler_head.setVisibility(View.VISIBLE);
                    linearLayout_preview.setVisibility(View.GONE);
                } else {
                    linearLayout_preview.setVisibility(View.VISIBLE);
                    recycler_head.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void getLiveNowListData() {
        // Captures the tab at request time so that a response for a tab the user has since left is
        // dropped. For example, a request sent with 1, then a tap on the replay tab (states
        // becomes 2): the late response returns at the check below without touching the list.
        final int requestStates = states;
        NetRequest.getInstance().get(mContext, NI.GetCourseLivePreList("" + states, spUtil.getString("usn", "")), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                if (requestStates != states) {
                    return;
                }
                JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                if (1 == jsonObject.get("message").getAsInt()) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseListBean<CourLiveBean>>() {}.getType();
                    mresult = gson.fromJson(response, type);
                    // mData now points at the server's list. The clear in onClick empties this
                    // same list before the next fetch.
                    mData = mresult.getMessagemodel();
                    mAdapter.setData(mData);
                    linearLayout_live.setVisibility(View.GONE);
                } else {
                    // A failed or empty result leaves the empty layout visible. That layout was
                    // already shown and given its text by the tab handler.
                    linearLayout_live.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {

            }
        });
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
            case R.id.text_now_live:
                // Selected tab is drawn blue at size 20, and the other tab grey at size 16.
                text_now_live.setTextColor(Color.parseColor("#3a8cff"));
                text_now_live.setTextSize(20);
                text_lately_live.setTextSize(16);
                text_lately_live.setTextColor(Color.parseColor("#777877"));
                // Empties the visible list and shows the live-specific empty message before
                // fetching. Rows from the other tab are never shown under this tab, and a
                // successful response hides the layout again.
                mData.clear();
                mAdapter.setData(mData);
                text_live.setText("暂无正在直播数据");
                linearLayout_live.setVisibility(View.VISIBLE);
                // states is set before the call because getLiveNowListData reads it for both the
                // request argument and the stale-response check.
                states = 1;
                getLiveNowListData();
                break;
            case R.id.text_lately_live:
                text_lately_live.setTextColor(Color.parseColor("#3a8cff"));
                text_lately_live.setTextSize(20);
                text_now_live.setTextSize(16);
                text_now_live.setTextColor(Color.parseColor("#777877"));
                mData.clear();
                mAdapter.setData(mData);
                text_live.setText("暂无直播回放数据");
                linearLayout_live.setVisibility(View.VISIBLE);
                states = 2;
                getLiveNowListData();
                break;
        }
    }
}
