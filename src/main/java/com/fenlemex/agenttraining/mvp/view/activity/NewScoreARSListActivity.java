/*
 * Lists the user's saved addresses and hands a choice back to the caller through setResult with
 * result code 1000 and string extras pos and selected. Tapping a row sends its position with
 * selected "1". The back arrow and the hardware back key both send pos "0" with selected "0". The
 * manage button opens NewScoreARSManageActivity. The list is fetched in initData and again in
 * every onResume, so coming back from the manage screen shows current data.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.ArsListAdapter;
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

public class NewScoreARSListActivity extends YxfzBaseActivity implements View.OnClickListener {
    private View back_img;
    private TextView manage_card;
    private ListView mListView;
    private ArsListAdapter mAdapter;
    private ArrayList<AddressBean> mData;
    private BaseListBean<AddressBean> result;

    @Override
    protected int getContentViewResId() {
        return R.layout.y_score_ars_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                Intent intent = new Intent();
                // The same pair is sent by onKeyDown. selected "0" separates this exit from a row
                // pick, which sends "1".
                intent.putExtra("pos", "0");
                intent.putExtra("selected", "0");
                setResult(1000, intent);
                finish();
                break;
            case R.id.manage_card:
                startActivity(new Intent().setClass(mContext, NewScoreARSManageActivity.class));
                break;

        }
    }

    @Override
    protected void initView() {
        back_img = findViewById(R.id.back_img);
        mListView = (ListView) findViewById(R.id.mlistView);
        manage_card = (TextView) findViewById(R.id.manage_card);
    }

    @Override
    protected void initData() {
        mData = new ArrayList<>();
        mAdapter = new ArsListAdapter(mContext,mData);
        mListView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new ArsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position, AddressBean item) {
                Intent intent = new Intent();
                // The tapped position is sent as a string, with selected "1", before closing.
                intent.putExtra("pos", "" + position);
                intent.putExtra("selected", "1");
                setResult(1000, intent);
                finish();
            }
        });
        getData(true);
    }

    private void getData(final boolean refresh) {
        NetRequest.getInstance().get(mContext, NI.GetDefaultAddress(spUtil.getString("usn", ""), "1"), new RequestHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(String response) {
                JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                // On message 1 the parsed list replaces mData and the adapter's data. Otherwise
                // the server's messageDetail is toasted and the previous rows stay.
                if (1 == jsonObject.get("message").getAsInt()) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseListBean<AddressBean>>() {}.getType();
                    result = gson.fromJson(response, type);
                    mData = result.getMessagemodel();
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

    @Override
    protected void setListener() {
        back_img.setOnClickListener(this);
        manage_card.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes to the foreground, so addresses changed on the manage
        // screen appear here.
        getData(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-key event is handled, returning the same result as the back arrow
        // and consuming the key. Repeats and other keys return false without calling
        // super.onKeyDown.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            Intent intent = new Intent();
            intent.putExtra("pos", "0");
            intent.putExtra("selected", "0");
            setResult(1000, intent);
            finish();
            return true;
        }
        return false;
    }
}
