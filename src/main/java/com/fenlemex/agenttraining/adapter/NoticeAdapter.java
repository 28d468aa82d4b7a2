/*
 * Feeds a RecyclerView with notice rows, optionally framed by one header view above and one footer
 * view below. getItemCount and getItemViewType decide which positions belong to the header, the
 * footer or the data. onCreateViewHolder returns the stored header or footer view for those types
 * and inflates a row layout otherwise. onBindViewHolder fills rows from the list, shifted by one
 * for the header, and stores each row's adapter position in its view tag. The shared onClick reads
 * that tag back and reports taps to the registered ItemClickListener.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.NoticeData;

import java.util.List;

/**
 * 首页消息列表适配器
 *
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Held by reference and replaced as a whole by setDatas; the adapter reads entries but never
     * changes the list.
     */
    private List<NoticeData.MessagemodelBean> noticeList;
    /**
     * 头部
     */
    private View mHeaderView;
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_FOOTER = 2;
    /**
     * 尾部
     */
    private View mFooterView;
    /**
     * 点击监听
     */
    public ItemClickListener mListener = null;
    /**
     * Receives the tapped view and the adapter position stored in its tag, which counts the header
     * as position 0.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    public NoticeAdapter(Context contexts, List<NoticeData.MessagemodelBean> noticeData){
        this.context = contexts;
        this.noticeList = noticeData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // header添加
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // The stored header or footer view itself becomes the itemView, so the ViewHolder
            // lookups may find none of the row ids; binding skips these types for that reason.
            holder = new ViewHolder(mHeaderView);
            return holder;
        } else if (mFooterView != null && viewType == TYPE_FOOTER) {
            holder = new ViewHolder(mFooterView);
            return holder;
        }
        View layout = View.inflate(context, R.layout.notice_sy_adapter, null);
        // Only inflated data rows get this adapter as click listener; the header and footer
        // returned above do not.
        holder = new ViewHolder(layout);
        /**
         * view监听
         */
        layout.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Header and footer carry no list data, so binding stops here for them.
        if (getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER) return;
        ViewHolder item = null;
        if (holder instanceof ViewHolder) {
            item = holder;
        } else {
            return;
        }

        // Positions count the header, so position p shows list entry p-1; the first data row at
        // position 1 shows entry 0.
        item.text_title.setText(noticeList.get(position-1).getTitle());
        item.text_time.setText(noticeList.get(position-1).getPub_time());
        // onClick reads this tag back; it is the adapter position, not the list index.
        item.itemView.setTag(position);

        // A positive check count hides the new-message badge, while zero or less shows it. Both
        // branches set visibility so a recycled holder does not keep the previous row's badge.
        if(noticeList.get(position-1).getCheckNotice()>0){
            item.image_new.setVisibility(View.GONE);
        }else{
            item.image_new.setVisibility(View.VISIBLE);
        }

    }

    /**
     * head设置
     * @param headerView
     */
    public void setHeaderView(View headerView) {
        // Forces full width and content height so the header spans the list whatever params it
        // came with.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderView = headerView;
        // Announces one item at position 0, which shifts every data row down by one.
        notifyItemInserted(0);
    }

    /**
     * footview设置
     * @param footerView
     */
    public void setFootView(View footerView) {
        // Only one footer is allowed; a second call throws IllegalStateException.
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);
        mFooterView = footerView;
        // Notifies an insertion at the last position as counted after the footer is stored.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * FooterView判断（是否为最后一项）
     * @param position
     * @return
     */
    private boolean isFooterView(int position) {
        // True only for the last position while a footer is set.
        return haveFooterView() && position == getItemCount() - 1;
    }

    /**
     * FooterView判断
     * @return
     */
    public boolean haveFooterView() {
        return mFooterView != null;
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
        // The branches are tested in order and the first match decides: header plus footer adds 2,
        // header alone adds 1, and with no header the count is the list size. For example, 5
        // notices with both header and footer give 7.
        if (mHeaderView == null && mFooterView == null){
            return noticeList.size();
        }else if (mHeaderView == null && mFooterView != null){
            return noticeList.size();
        }else if ( mHeaderView != null && mFooterView != null){

            return noticeList.size()+2;
        }else if (mHeaderView != null && mFooterView == null){
            return noticeList.size()+1;
        }else if (mHeaderView == null && mFooterView != null){
            return noticeList.size()+1;
        }
        return noticeList.size();

    }

    @Override
    public int getItemViewType(int position) {

        // With no header every position is reported as a normal row, so the footer type is only
        // returned while a header is also set.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // Checked after position 0, so the header always takes the first slot.
        if (isFooterView(position)){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The cast unboxes the Integer tag set in onBindViewHolder.
            mListener.onItemClick(v, (int)v.getTag());
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Viewholder
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView text_title;
        private ImageView image_new;
        private TextView text_time;
        public ViewHolder(View itemView) {
            super(itemView);
            // On a header or footer view these lookups find nothing unless that view contains the
            // same ids.
            text_title = itemView.findViewById(R.id.text_title_notice);
            text_time = itemView.findViewById(R.id.text_time_notice);
            image_new = itemView.findViewById(R.id.image_new_message_notice);

        }
    }

    /**
     * 设置数据
     * @param noticeList
     */
    public void setDatas(List<NoticeData.MessagemodelBean> noticeList) {
        // Keeps the passed reference rather than copying it, and notifyDataSetChanged rebinds
        // every position.
        this.noticeList = noticeList;
        notifyDataSetChanged();
    }

}
