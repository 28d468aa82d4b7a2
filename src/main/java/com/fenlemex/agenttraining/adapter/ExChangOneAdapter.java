/*
 * Presents the whole exchange-record list as at most two outer rows: an optional header view at
 * position 0 and one row holding a nested RecyclerView. The item count and view types depend only
 * on whether a header is set, never on the data size. The data reaches the screen only when that
 * row is bound and given a fresh ExChangTwoAdapter over mData.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.ScoreExchageBean;

import java.util.ArrayList;

public class ExChangOneAdapter extends RecyclerView.Adapter<ExChangOneAdapter.ExChangOneHolder> {

    private View mHeaderView;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    private Context context;
    private ArrayList<ScoreExchageBean> mData;
    public ExChangOneAdapter(Context context,ArrayList<ScoreExchageBean> mData)
    {
        this.context=context;
        this.mData=mData;
    }

    @Override
    public ExChangOneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExChangOneHolder holder;
        // The header holder wraps the caller's own view instead of inflating one, so that view
        // must not already be attached to a parent.
        if (mHeaderView!=null && viewType==TYPE_HEADER)
        {
            holder=new ExChangOneHolder(mHeaderView);
        }else
        {
            View inflate = View.inflate(context, R.layout.score_item_two, null);
            holder =new ExChangOneHolder(inflate);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ExChangOneHolder holder, final int position) {
        // Nothing is bound to the header, which shows whatever the caller put in it.
        if (getItemViewType(position)==TYPE_HEADER) return;
        if (holder instanceof ExChangOneHolder) {
            // A new layout manager and a new inner adapter are built on each bind of this row.
            // Data changes reach the inner list only when setDatas or cleanDatas rebind it.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            holder.recyclerView.setLayoutManager(manager);
            holder.recyclerView.setFocusableInTouchMode(false);
            holder.recyclerView.requestFocus();
            ExChangTwoAdapter adapter = new ExChangTwoAdapter(context,mData);
            holder.recyclerView.setAdapter(adapter);
        }

    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reporting an insertion at 0 moves the count from 1 to 2, and the list row shifts to
        // position 1.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void cleanDatas(){
        // Clears the list that was passed in, not a copy. It skips the rebind when there is
        // nothing to clear.
        if (mData == null || mData.isEmpty()) return;
        mData.clear();
        notifyDataSetChanged();
    }
    public void setDatas(ArrayList<ScoreExchageBean> datas) {
        this.mData = datas;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return mHeaderView==null ? 1 : 2;
    }
    public int getItemViewType(int position) {
        return (mHeaderView != null && position == 0) ? TYPE_HEADER : TYPE_NORMAL;
    }

    class ExChangOneHolder extends RecyclerView.ViewHolder{
        private RecyclerView recyclerView;
        public ExChangOneHolder(View itemView) {
            super(itemView);
            recyclerView=(RecyclerView)itemView.findViewById(R.id.recycler_item_two);

        }
    }

}
