/*
 * Lays out an album detail screen as at most two rows: an optional header view supplied by the
 * caller, and one row that holds a nested RecyclerView. Binding that row collects every photo URL
 * from the detail list. It hands them to a new TrainAlbumDetailListAdapter shown in a two-column
 * grid, so the whole photo set lives inside a single outer item. setListData triggers a rebind,
 * which rebuilds the grid from the new list.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.TrainDetailData;

import java.util.ArrayList;
import java.util.List;

public class TrainAlbumDetailAdapter extends RecyclerView.Adapter<TrainAlbumDetailAdapter.AlbumDetailHolder>{

    private Context context;
    private List<TrainDetailData.MessagemodelBean> train_detail_list;
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;  //说明是不带有header和footer的
    private View mHeaderView;
    private ArrayList<String> mStringList = new ArrayList<>();

    public TrainAlbumDetailAdapter(Context context, List<TrainDetailData.MessagemodelBean> train_detail_list) {
        this.context = context;
        this.train_detail_list = train_detail_list;
    }

    public void setListData(List<TrainDetailData.MessagemodelBean> train_detail_list) {
        this.train_detail_list = train_detail_list;
        notifyDataSetChanged();
    }

    @Override
    public AlbumDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断是否是head
        AlbumDetailHolder holder;
        // For the header type the caller's view is used as-is. Every other type inflates the
        // layout that holds the inner photo list.
        if (mHeaderView != null && viewType == TYPE_HEADER){
            holder = new AlbumDetailHolder(mHeaderView);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.album_detail_one_adapter, null);
            holder = new AlbumDetailHolder(view);
        }
        return holder;
    }

    class AlbumDetailHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        public AlbumDetailHolder(View itemView) {
            super(itemView);
            recyclerView   = (RecyclerView) itemView.findViewById(R.id.recycler_train_detail_imageList);
        }
    }

    @Override
    public void onBindViewHolder(AlbumDetailHolder holder, int position) {
        // The header row has nothing to bind; only the normal row fills its grid.
        if (getItemViewType(position) == TYPE_HEADER)
            return;
        if (holder instanceof AlbumDetailHolder){
            // A new URL list and a new inner adapter are built on each bind, so the grid always
            // matches the current detail list and keeps its order.
            mStringList = new ArrayList<>();
            for (int i = 0; i < train_detail_list.size(); i++) {
                mStringList.add(train_detail_list.get(i).getFPhotoUrl());   //获取到图片的URL
            }
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            holder.recyclerView.setLayoutManager(manager);
            TrainAlbumDetailListAdapter adapter = new TrainAlbumDetailListAdapter(context, mStringList);
            holder.recyclerView.setAdapter(adapter);
        }
    }

    public void setHeaderView(View headerView){
        mHeaderView = headerView;
        // Reports a new item at position 0, which matches getItemCount growing from 1 to 2 once a
        // header is set.
        notifyItemInserted(0);
    }
    @Override
    public int getItemCount() {
        return mHeaderView == null ? 1 : 2;
    }
    @Override
    public int getItemViewType(int position) {
        // Without a header, the single row is the normal one. With a header, position 0 is the
        // header and position 1 is the photo grid.
        return mHeaderView == null ? TYPE_NORMAL : position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }
}
