/*
 * Shows the current user's course recordings as a vertical list and opens the detail screen for
 * the tapped one. initData builds an empty list and adapter, wires the item click and requests the
 * list for the stored "usn" value. It uses recyclerView, so initView must have run first. On a
 * response whose "message" is 1, the parsed list replaces mData and goes to the adapter; otherwise
 * "messageDetail" is shown as a toast. mData is shared by the click listener and the response
 * handler, so a tap reads the list set by the last successful response.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.CourseRecordAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.BaseListBean;
import com.fenlemex.agenttraining.bean.CourRecListBean;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CourseRecordActivity extends YxfzBaseActivity implements View.OnClickListener {


    private View view_back;

    private RecyclerView recyclerView;

    private CourseRecordAdapter mAdapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.course_record;
    }

    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
        recyclerView= (RecyclerView) findViewById(R.id.recycler_course_record);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 设置布局管理器
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Replaced by reference on each successful response rather than filled in place, so the click
     * listener always reads the field, never a captured list.
     */
    private ArrayList<CourRecListBean> mData;
    @Override
    protected void initData() {
        mData = new ArrayList<>();

        mAdapter =new CourseRecordAdapter(this, mData);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CourseRecordAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext,CouseRecordDetailActivity.class);
                // The position indexes mData, which matches the adapter's rows only because
                // onSuccess hands this same list to setData.
                intent.putExtra("recid", mData.get(position).getFID());
                mContext.startActivity(intent);
            }
        });
        getRecListData();
    }

    private BaseListBean<CourRecListBean> mresult;
    private void getRecListData(){
        // The user key is read from spUtil under "usn", falling back to an empty string when
        // nothing is stored.
        NetRequest.getInstance().get(mContext, NI.GetCourseRecordList(spUtil.getString("usn","")), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // The response is parsed loosely first just to read the status flag; the typed
                // parse below runs only when that flag is 1.
                JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                //成功
                if (1 == jsonObject.get("message").getAsInt()) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseListBean<CourRecListBean>>() {
                    }.getType();
                    mresult = gson.fromJson(response, type);
                    // If the server sends no list here, mData becomes whatever getMessagemodel
                    // returns, and the click listener indexes that.
                    mData = mresult.getMessagemodel();
                    mAdapter.setData(mData);
                } else {
                    ToastAlone.show(jsonObject.get("messageDetail").getAsString());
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
    public void onClick(View view) {
        switch (view.getId()) {
            // The back image is the only handled view; it closes this screen.
            case R.id.back_img:
                finish();
                break;
            default:
                break;
        }
    }

}
