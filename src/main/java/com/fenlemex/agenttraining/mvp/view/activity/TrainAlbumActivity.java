/*
 * Shows training albums in a two-column grid, loaded page by page through a presenter, with
 * pull-to-refresh, load-more and keyword search. initData styles the search box, builds the grid,
 * requests page 1 and then registers the refresh listeners. Refresh, load-more, search submit and
 * keyboard hide all change the shared pageIndex and search_text and then call
 * sendTrainAlbumListData. The presenter answers through TrainAlbumData with JSON, which ends the
 * spinner, replaces or extends the list, or rolls the page back on failure. Tapping a tile opens
 * the album detail screen.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.TrainAlbumAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.TrainAlbumListData;
import com.fenlemex.agenttraining.mvp.presenter.train_album.TrainAlbumListPresenter;
import com.fenlemex.agenttraining.mvp.presenter.train_album.contract.TrainAlbumContract;
import com.fenlemex.agenttraining.utils.SoftKeyBoardListener;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainAlbumActivity extends YxfzBaseActivity implements View.OnClickListener,
        SearchView.OnQueryTextListener, TrainAlbumContract.TrainAlbumIView {

    private View view_back;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private TrainAlbumAdapter albumAdapter;
    private SearchView mSearchView;

    /**
     * One-based page counter shared by every request path and by the response handler, which reads
     * it to choose between replacing and appending.
     */
    private int pageIndex = 1;
    /**
     * Last keyword used, sent with every request, so paging continues within the current search.
     */
    private String search_text = "";

    /**
     * Backs both the adapter and the item click handler; a page-1 response replaces this reference
     * with a new list.
     */
    private List<TrainAlbumListData.MessagemodelBean> train_album_list;


    @Override
    protected int getContentViewResId() {
        return R.layout.train_album_activity;
    }

    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
        smartRefreshLayout = findViewById(R.id.smart_train_album);
        recyclerView = findViewById(R.id.recycler_album);
        mSearchView = findViewById(R.id.searchView);
    }

    @Override
    protected void initData() {

        setSearchView();
        setRecyclerView();

        sendTrainAlbumListData(pageIndex + "", search_text);

        smartRefresh();
    }

    private void smartRefresh() {
        // 刷新监听
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 with the current keyword, so the response
                // replaces the whole list.
                pageIndex = 1;
                sendTrainAlbumListData(pageIndex + "", search_text);
            }
        });
        // 加载更多监听
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; if the request fails, TrainAlbumData steps it
                // back so the next load-more asks for the same page again.
                pageIndex++;
                sendTrainAlbumListData(pageIndex + "", search_text);
            }
        });
    }

    // 请求数据
    private void sendTrainAlbumListData(String pageIndex, String searchText) {
        // The page number arrives as text, for example page 3 is sent as "3". Both puc and uniid
        // carry the same stored uniid value.
        Map<Object, Object> params = new HashMap<>();
        params.put("product", spUtil.getString("EX", ""));
        params.put("keyword", searchText);
        params.put("pageIndex", pageIndex);
        params.put("puc", spUtil.getString("uniid", ""));
        params.put("uniid", spUtil.getString("uniid", ""));
        // A new presenter is built for every request, with this activity as the view that receives
        // the TrainAlbumData callback.
        new TrainAlbumListPresenter(TrainAlbumActivity.this)
                .TrainAlbumUrl("api/TrainAlbum/GetListByPageProduct", params);
    }

    // 初始化recycler
    private void setRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        train_album_list = new ArrayList<>();
        albumAdapter = new TrainAlbumAdapter(TrainAlbumActivity.this, train_album_list);
        recyclerView.setAdapter(albumAdapter);

        albumAdapter.setOnItemClickListener(new TrainAlbumAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(TrainAlbumActivity.this, TrainDetailAlbumActivity.class);
                // Concatenating with an empty string turns the numeric ID into a String extra.
                intent.putExtra("albumID", "" + train_album_list.get(position).getFID());
                intent.putExtra("albumTitle", train_album_list.get(position).getFTrainName());
                intent.putExtra("albumNumber", train_album_list.get(position).getFTrainNumber());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void TrainAlbumData(String message) {

        final Gson gson = new Gson();
        // Only the status is read here; the full album model is parsed inside the UI block once
        // the status shows success.
        final CodeData codeData = gson.fromJson(message, CodeData.class);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The spinner to stop depends on pageIndex at response time. Page 1 comes from a
                // refresh, search or keyboard hide, and any higher page comes from load-more.
                if (pageIndex == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }

                // A message value of 1 is the success code; anything else is shown as a toast with
                // its detail text.
                if (codeData.getMessage() == 1) {
                    // 更新数据
                    if (pageIndex == 1) {
                        TrainAlbumListData trainAlbumListData = gson.fromJson(message, TrainAlbumListData.class);
                        // Page 1 swaps in the parsed list, which drops earlier results, for
                        // example after a new search.
                        train_album_list = trainAlbumListData.getMessagemodel();
                    } else {
                        TrainAlbumListData trainAlbumListData = gson.fromJson(message, TrainAlbumListData.class);
                        // Later pages are appended to the current list. For example, page 2 adds
                        // its items after those from page 1.
                        train_album_list.addAll(trainAlbumListData.getMessagemodel());
                    }
                    albumAdapter.setListData(train_album_list);
                } else {
                    // 请求失败，回退页码
                    if (pageIndex > 1)
                        pageIndex--;
                    else
                        pageIndex = 1;
                    // After a failure on page 3, pageIndex goes back to 2. A failure on page 1
                    // leaves it at 1.
                    ToastAlone.show(codeData.getMessageDetail());
                }

            }
        });
    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
    }

    /**
     * 搜索栏点击搜索回调
     */
    @Override
    public boolean onQueryTextSubmit(String query) {

        // A new search restarts paging so its results replace the old list instead of being
        // appended.
        pageIndex = 1;
        search_text = query;

        sendTrainAlbumListData(pageIndex + "", search_text);
        // Returning false leaves the submit to SearchView's default handling after the request is
        // sent.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * 设置搜索栏
     */
    private void setSearchView() {

        // Resources are looked up by the framework names search_mag_icon and search_src_text
        // because SearchView does not expose these child views directly.
        mSearchView.setOnQueryTextListener(this);

        //获取搜索图标的ID android:id/search_mag_icon
        int search_mag_icon_id = mSearchView.getContext().getResources()
                .getIdentifier("android:id/search_mag_icon", null, null);
        //获取搜索图标
        ImageView mSearchViewIcon = mSearchView.findViewById(search_mag_icon_id);
        //获取到布局中的线型布局
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSearchViewIcon.getLayoutParams();

        //获取TextView的id
        int id2 = mSearchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        //获取文本（android:id/search_src_text）
        TextView searchTextView = mSearchView.findViewById(id2);
        //获取到布局中的线型布局
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) searchTextView.getLayoutParams();

        //设置文本高度
        textLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        //重新设置布局
        searchTextView.setLayoutParams(textLayoutParams);

        if (mSearchView != null) {
            // Reflection reads SearchView's private mSearchPlate field and clears its background.
            // If the field is missing or unreadable, the exception is only printed and the
            // background stays as it was.
            try { //--拿到字节码
                Class<?> argClass = mSearchView.getClass();
                //--指定某个私有属性,mSearchPlate是搜索框父布局的名字
                Field ownField = argClass.getDeclaredField("mSearchPlate");
                //--暴力反射,只有暴力反射才能拿到私有属性
                ownField.setAccessible(true);
                View mView = (View) ownField.get(mSearchView);
                //--设置背景
                mView.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This looks up the same search_src_text view again, only to set its text size to 14.
        int id = mSearchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        //获取文本（android:id/search_src_text）
        final TextView textView = mSearchView.findViewById(id);
        textView.setTextSize(14);

        SoftKeyBoardListener.setListener(TrainAlbumActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // 软键盘显示
            }

            @Override
            public void keyBoardHide(int height) {
                // 软键盘隐藏
                pageIndex = 1;
                search_text = textView.getText().toString().trim();
                sendTrainAlbumListData(pageIndex + "", search_text);
                mSearchView.clearFocus();
            }
        });
    }
}
