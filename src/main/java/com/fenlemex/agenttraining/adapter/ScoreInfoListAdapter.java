/*
 * Lists point changes below an optional header view, with the sign and color chosen by score type.
 * getItemCount adds one slot when a header is set, getItemViewType marks position 0 as the header,
 * and onBindViewHolder reads list entry position-1 for every other row. Inflated rows register the
 * adapter as their click listener, and onClick forwards the position stored in each row's tag to
 * ItemClickListener. setData and setHeaderView update state and notify the RecyclerView.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.ScoreInfoBean;

import java.util.ArrayList;

public class ScoreInfoListAdapter extends RecyclerView.Adapter<ScoreInfoListAdapter.ScoreInfoListHolder> implements View.OnClickListener{

    private Context context;
    private ArrayList<ScoreInfoBean> mData;
    /**
     * 头部
     */
    private View mHeaderView;
    /**
     * View-type codes returned by getItemViewType and checked when creating and binding holders.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    /**
     * 点击监听
     */
    public ItemClickListener mListener = null;
    /**
     * Receives the tapped view and its adapter position, which counts the header as position 0.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }



    public ScoreInfoListAdapter(Context context,ArrayList<ScoreInfoBean> mData){
        this.context = context;
        this.mData = mData;
    }

    public void setData(ArrayList<ScoreInfoBean> mData){
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public ScoreInfoListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScoreInfoListHolder holder;
        // header添加
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // The header view is wrapped directly; its holder's lookups may find none of the row
            // ids, which is why it is never bound.
            holder = new ScoreInfoListHolder(mHeaderView);
            return holder;
        }
        // Inflating with a null parent drops the XML root's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.scoreinfo_list_adapter,null);
        holder = new ScoreInfoListHolder(view);
        // Only inflated rows get the listener; the header returned above does not.
        view.setOnClickListener(ScoreInfoListAdapter.this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ScoreInfoListHolder holder, int position) {
        // The header carries no list data, so binding stops here for it.
        if (getItemViewType(position) == TYPE_HEADER ) return;
        // The tag is the adapter position, so with a header the row at position p has tag p but
        // shows list entry p-1.
        holder.itemView.setTag(position);
        // With the header at 0, position 1 shows entry 0. Entries are always read at position-1,
        // so every data position is taken to sit one step after a header slot.
        holder.info_title.setText(mData.get(position-1).getIntegralByName());
        holder.info_type.setText("积分类型:"+mData.get(position-1).getIntegralTypeName());
        holder.info_time.setText(mData.get(position-1).getIntegralTime());
        // Score type 1 shows a plus sign in blue and any other value a minus sign in amber; for
        // example, score 10 with type 1 reads +10分.
        if(Integer.valueOf(mData.get(position-1).getScoreType())==1){
            holder.info_cost.setText("+"+mData.get(position-1).getIntegralScore()+"分");
            holder.info_cost.setTextColor(Color.rgb(58,140,255));
        }else{
            holder.info_cost.setText("-"+mData.get(position-1).getIntegralScore()+"分");
            holder.info_cost.setTextColor(Color.rgb(245,176,27));
        }
    }

    class ScoreInfoListHolder extends RecyclerView.ViewHolder{
        private TextView info_title;
        private TextView info_type;
        private TextView info_time;
        private TextView info_cost;
        public ScoreInfoListHolder(View itemView) {
            super(itemView);
            info_title = itemView.findViewById(R.id.info_title);
            info_type = itemView.findViewById(R.id.info_type);
            info_time = itemView.findViewById(R.id.info_time);
            info_cost = itemView.findViewById(R.id.info_cost);
        }
    }
    /**
     * head设置
     * @param headerView
     */
    public void setHeaderView(View headerView) {
        // No layout params are set here, so the header keeps the ones it was given or gets
        // defaults from the layout manager.
        mHeaderView = headerView;
        // Announces one item at position 0, which shifts every data row down by one.
        notifyItemInserted(0);
    }

    /**
     * getHeaderView
     * @return
     */
    public View getHeaderView(){
        return mHeaderView;
    }

    @Override
    public int getItemCount() {
        // Four entries with a header give 5 positions; without a header, 4.
        if (mHeaderView == null){
            return mData.size();
        }else {
            return mData.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no header every position is a normal row.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }
    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The tag is the adapter position from the latest bind, unboxed from Integer.
            mListener.onItemClick(v, (int)v.getTag());
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }


}
