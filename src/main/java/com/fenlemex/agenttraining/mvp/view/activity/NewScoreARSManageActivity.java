/*
 * Shows the signed-in user's saved addresses in a list and lets them add one, set one as default
 * or delete one. Each request is keyed by the value stored under "usn" in spUtil. After a
 * set-default or delete, mData is emptied and the list is fetched again, so what is shown comes
 * from the server's latest answer. The fetched list lives in mData and goes to the adapter through
 * setDatas, while result keeps the last parsed response.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.ArsListManAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.AddressBean;
import com.fenlemex.agenttraining.bean.BaseListBean;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 地址管理
 */
public class NewScoreARSManageActivity extends YxfzBaseActivity implements View.OnClickListener {
    private View back_img;
    private View creat_img;
    private ListView mListView;

    private ArsListManAdapter mAdapter;
    private ArrayList<AddressBean> mData;
    private BaseListBean<AddressBean> result;

    @Override
    protected int getContentViewResId() {
        return R.layout.y_score_ars_manage;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            // The "CreatOrChange" extra set to "1" opens the form for a new address; the new entry
            // appears here through the reload in onResume.
            case R.id.creat_img:
                //新增地址
                Intent intent = new Intent(mContext,NewScoreARSCreatActivity.class);
                intent.putExtra("CreatOrChange","1");
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    protected void initView() {
        back_img = findViewById(R.id.back_img);
        creat_img = findViewById(R.id.creat_img);
        mListView = (ListView) findViewById(R.id.mlistView);
    }

    @Override
    protected void initData() {
        // Starts with an empty list so the adapter has data before the first response arrives.
        mData = new ArrayList<AddressBean>();
        mAdapter = new ArsListManAdapter(mContext,mData);
        mListView.setAdapter(mAdapter);
        getData(true);
    }

    /**
     * Fetches the address list with the stored "usn" (empty string if none) and "1"; a loading
     * indicator covers the request from onStart to onFinish.
     */
    private void getData(boolean b) {
        NetRequest.getInstance().get(mContext, NI.GetDefaultAddress(spUtil.getString("usn", ""), "1"),
                new RequestHandler() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                        // A "message" of 1 means success: the same response is parsed a second
                        // time into the typed list bean, and its "messagemodel" list replaces
                        // mData. Any other value shows "messageDetail" as a toast and leaves the
                        // list as it was.
                        if (1 == jsonObject.get("message").getAsInt()) {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic type
                            // BaseListBean<AddressBean> at runtime, which Gson needs in order to
                            // build AddressBean elements.
                            Type type = new TypeToken<BaseListBean<AddressBean>>() {
                            }.getType();
                            result = gson.fromJson(response, type);
                            mData= result.getMessagemodel();
                            mAdapter.setDatas(mData);
                        } else {
                            ToastAlone.show(jsonObject.get("messageDetail").getAsString());
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Marks the address with the given ID as default. Only a "message" of 0 is reported, as a
     * toast. In every case onFinish clears mData and reloads, so the default flag shown comes from
     * a fresh fetch.
     */
    public void setArsDeafault(String ID){
        NetRequest.getInstance().post(mContext, NI.SetAddressDefault(spUtil.getString("usn",""),ID), new RequestHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(String response) {
                JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                if(jsonObject.get("message").getAsInt()==0){
                    ToastAlone.show(jsonObject.get("messageDetail").getAsString());
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
                mData.clear();
                getData(true);
            }
        });
    }
    //删除地址
    public void DeleteAddress(String aid) {
        NetRequest.getInstance().post(mContext, NI.DeleteScoreAddress(spUtil.getString("usn",""),aid), new RequestHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(String response) {
                JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                if(jsonObject.get("message").getAsInt()==0){
                    ToastAlone.show(jsonObject.get("messageDetail").getAsString());
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
                mData.clear();
                getData(true);
            }
        });

    }

    @Override
    protected void setListener() {
        back_img.setOnClickListener(this);
        creat_img.setOnClickListener(this);
    }
    @Override
    protected void onResume() {

        super.onResume();
        getData(true);
    }

}
