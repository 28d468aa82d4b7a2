/*
 * Shows the photos of one training album. The album's title and number come from the launching
 * intent into a header row, and the photo list is fetched by albumID through a presenter. initData
 * fills the header, builds the adapter with an empty list, then sends the request and shows the
 * loading indicator. TrainAlbumDetailData receives the raw JSON, hides the indicator and, on
 * status 1, replaces the adapter's data.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.TrainAlbumDetailAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.TrainDetailData;
import com.fenlemex.agenttraining.mvp.presenter.train_album.TrainAlbumDetailPresenter;
import com.fenlemex.agenttraining.mvp.presenter.train_album.contract.TrainAlbumDetailContract;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainDetailAlbumActivity extends YxfzBaseActivity implements View.OnClickListener, TrainAlbumDetailContract.TrainAlbumDetailIView {
    private TrainAlbumDetailAdapter mAdapter;
    private RecyclerView recyclerView;
    private View headView;
    private View view_back;
    private TextView text_title, text_number;
    private List<TrainDetailData.MessagemodelBean> train_detail_list;
    /**
     * Intent extras; albumID is the request key, and the other two only fill the header.
     */
    private String albumID, albumTitle, albumNumber;

    @Override
    protected int getContentViewResId() {
        return R.layout.train_detail_album_activity;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_detail_album);
        view_back = findViewById(R.id.back_img);
        //通过LayoutInflater的inflate方法加载布局
        headView = LayoutInflater.from(this).inflate(R.layout.album_detail_two_adapter, null);
        text_title = (TextView) headView.findViewById(R.id.text_train_detail_title);
        text_number = (TextView) headView.findViewById(R.id.text_train_detail_number);
    }

    @Override
    protected void initData() {
        albumID = getIntent().getStringExtra("albumID");
        albumTitle = getIntent().getStringExtra("albumTitle");
        albumNumber = getIntent().getStringExtra("albumNumber");
        text_title.setText(albumTitle);
        text_number.setText("编号:" + albumNumber);
        setRecycler();
        sendTrainDetailData();
    }

    private void sendTrainDetailData() {
        Map<Object, Object> params = new HashMap<>();
        params.put("albumID", albumID);
        // A new presenter is made for each request and is not kept in a field.
        TrainAlbumDetailPresenter presenter = new TrainAlbumDetailPresenter(this);
        presenter.TrainAlbumDetailUrl("api/TrainAlbum/GetTrainAlbumPhoto", params);
        // The loading indicator is dismissed in TrainAlbumDetailData whatever the returned status.
        showLoading();

    }

    private void setRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        train_detail_list = new ArrayList<>();
        mAdapter = new TrainAlbumDetailAdapter(this, train_detail_list);
        // The header is set while the list is still empty; the photos arrive later through
        // setListData.
        mAdapter.setHeaderView(headView);
        recyclerView.setAdapter(mAdapter);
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
            default:
                break;
        }
    }

    @Override
    public void TrainAlbumDetailData(String message) {
        final Gson gson = new Gson();
        // Parsed on the calling thread only for its status; the full bean is parsed later, and
        // only for status 1.
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                if (codeData.getMessage() == 1) {
                    TrainDetailData trainDetailData = gson.fromJson(message, TrainDetailData.class);
                    train_detail_list = trainDetailData.getMessagemodel();
                    mAdapter.setListData(train_detail_list);
                } else {
                    ToastAlone.show("没有更多图片");
                }
            }
        });
    }
}
