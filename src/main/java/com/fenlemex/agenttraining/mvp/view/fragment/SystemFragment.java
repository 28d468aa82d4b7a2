/*
 * Lists system messages from the MessageList endpoint in a RecyclerView and opens MessageDetail
 * for a tapped row. initData builds the adapter over an empty list and loads page 1. The request
 * carries the saved usn and user_gid, type "1", the page number and an empty last argument. On a
 * message code of 1, the body is parsed into a list that replaces or extends mData; otherwise the
 * server's messageDetail text is shown as a toast. Taps index into mData, so mData must stay the
 * list the adapter shows.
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
import com.fenlemex.agenttraining.adapter.SystemMessageAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseFragment;
import com.fenlemex.agenttraining.bean.BaseListBean;
import com.fenlemex.agenttraining.bean.MessageBean;
import com.fenlemex.agenttraining.mvp.view.activity.MessageDetail;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SystemFragment extends YxfzBaseFragment implements SystemMessageAdapter.ItemClickListener {

    private View view_system;
    private RecyclerView recyclerView;
    private SystemMessageAdapter mAdapter;
    private ArrayList<MessageBean> mData;
    /**
     * Message type sent with every request. Inside onSuccess, the local variable named type
     * shadows this field.
     */
    private String type = "1";
    /**
     * Page number sent as a string with each request.
     */
    private int pageIndex = 1;
    private BaseListBean<MessageBean> result;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view_system = LayoutInflater.from(mContext).inflate(R.layout.system_fragment, null, false);
        return view_system;
    }

    @Override
    protected void initView() {
        recyclerView = view_system.findViewById(R.id.recycler_system_fragment);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        mData = new ArrayList<>();
        mAdapter = new SystemMessageAdapter(mContext,mData);
        recyclerView.setAdapter(mAdapter);

        getData(true);
    }

    /**
     * isRefresh picks between replacing mData with the server list and appending to it.
     */
    private void getData(final boolean isRefresh) {
        NetRequest.getInstance().get(mContext,NI.MessageList(spUtil.getString("usn",""),spUtil.getString("user_gid",""),type,pageIndex+"",""),new RequestHandler() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(String response) {
                // Logs the raw response body at error level.
                Log.e("系统消息数据",response);
                JsonObject jsonObject = new Gson().fromJson(response,JsonObject.class);
                if(1 == jsonObject.get("message").getAsInt()) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseListBean<MessageBean>>(){}.getType();
                    result = gson.fromJson(response, type);
                    if (isRefresh) {
                        // On refresh mData becomes the server's list object, and setData hands
                        // that same list to the adapter, so later appends and clicks use what the
                        // adapter holds.
                        mData = result.getMessagemodel();
                    } else{
                        mData.addAll(result.getMessagemodel());
                    }
                    mAdapter.setData(mData);
                }else{
                    // On failure the server's messageDetail string is shown as the toast text.
                    ToastAlone.show(jsonObject.get("messageDetail").getAsString());
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    @Override
    protected void setListener() {
        // mAdapter is created in initData, so this call relies on initData having run first.
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * position indexes mData, so it matches the right message only while mData is the list given
     * to the adapter. The message id is passed to MessageDetail as the extra "id".
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(mContext, MessageDetail.class);
        intent.putExtra("id",mData.get(position).getId());
        startActivity(intent);
    }
}
