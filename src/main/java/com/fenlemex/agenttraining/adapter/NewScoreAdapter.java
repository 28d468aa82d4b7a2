/*
 * Shows a single nested grid inside an outer RecyclerView, with an optional header view above it.
 * The outer list has one or two rows: with no header, position 0 is the grid row; after
 * setHeaderView stores a header, position 0 is the header and position 1 is the grid. Each time
 * the grid row is bound, it gets a two-column GridLayoutManager and a new NewScoreTwoAdapter over
 * the same mData list, so the nested grid shows every item in that list.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.ScothingBean;

import java.util.ArrayList;

public class NewScoreAdapter extends RecyclerView.Adapter<NewScoreAdapter.ViewHolder> {
    private Context context;
    /**
     * The same list object is handed to each NewScoreTwoAdapter built in onBindViewHolder.
     * cleanDatas clears this object in place, so the nested adapter that holds it loses the items
     * too.
     */
    private ArrayList<ScothingBean> mData;

    public NewScoreAdapter(Context context, ArrayList<ScothingBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    private View mHeaderView;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewHolder holder=null;
        // The header holder wraps mHeaderView itself, so there can be only one header row. Every
        // other row inflates score_item_two, which holds the nested list.
        if(mHeaderView != null && i == TYPE_HEADER) {
            holder= new ViewHolder(mHeaderView);
        }
        else {

            View inflate = View.inflate(context, R.layout.score_item_two, null);
             holder = new ViewHolder(inflate);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Header rows need no binding; only the grid row sets up its nested RecyclerView.
        if (getItemViewType(i) != TYPE_HEADER) {
            if(viewHolder instanceof  ViewHolder)
            {
                GridLayoutManager manager=new GridLayoutManager(context, 2);
                viewHolder.recyclerView.setLayoutManager(manager);
                viewHolder.recyclerView.setFocusableInTouchMode(false);
                viewHolder.recyclerView.requestFocus();
                NewScoreTwoAdapter twoAdapter = new NewScoreTwoAdapter(context, mData);
                viewHolder.recyclerView.setAdapter(twoAdapter);


                RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
                pool.setMaxRecycledViews(0,15);  //设置类型0是15个
                // With recycle-children-on-detach turned on, the grid's manager hands its child
                // views to the pool above when the nested list is detached from the window.
                manager.setRecycleChildrenOnDetach(true);
                viewHolder.recyclerView.setRecycledViewPool(pool);
                ((SimpleItemAnimator) viewHolder.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }
    }
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports one row inserted at the top, which matches getItemCount going from 1 to 2 when
        // the first header is set.
        notifyItemInserted(0);
    }
    // 2代表我有headView  1代表我没有headView
    @Override
    public int getItemCount() {
        return mHeaderView == null ? 1 : 2;
    }
    public View getHeaderView() {
        return mHeaderView;
    }
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item加载HeaderView
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.recycler_item_two);

        }
    }
    /**
     * Clears the list in place and refreshes only when it holds items; a null or empty list is
     * left alone and no notification is sent.
     */
    public void cleanDatas() {
        if (mData != null && !mData.isEmpty()) {
            mData.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Replaces the reference. The next bind of the grid row passes the new list to a new nested
     * adapter.
     */
    public void setDatas(ArrayList<ScothingBean> datas) {
        this.mData = datas;
        notifyDataSetChanged();
    }

}
