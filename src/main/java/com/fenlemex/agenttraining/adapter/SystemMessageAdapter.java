/*
 * Lists system messages using MessageSystemAdapter's row holder and click handling, but with its
 * own MessageBean list. The overridden onBindViewHolder and getItemCount read only mData, so rows
 * and count come from this list and not from the parent's.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.MessageBean;
import com.fenlemex.agenttraining.bean.SystemMessageData;

import java.util.ArrayList;

/**
 * 系统消息列表：沿用MessageSystemAdapter的行布局、点击监听和ItemClickListener，
 * 只把数据换成MessageBean（标题、发布时间）。MessageBean没有已读和置顶字段，所以两个标记都隐藏。
 */
public class SystemMessageAdapter extends MessageSystemAdapter {
    private ArrayList<MessageBean> mData;

    public SystemMessageAdapter(Context context, ArrayList<MessageBean> mData) {
        // The parent gets an empty list; this class keeps its own rows in mData.
        super(context, new ArrayList<SystemMessageData.MessagemodelBean>());
        this.mData = mData;
    }

    //更新数据列表
    public void setData(ArrayList<MessageBean> mData) {
        this.mData = mData;
        // The reference is swapped first so the refresh reads getItemCount and rows from the new
        // list.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MessageSystemHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.text_title_notice)).setText(mData.get(position).getTitle());
        ((TextView) holder.itemView.findViewById(R.id.text_time_notice)).setText(mData.get(position).getPub_time());
        // Both markers are hidden on every bind, so a recycled holder shows neither the
        // new-message nor the top marker.
        holder.itemView.findViewById(R.id.image_new_message_notice).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.image_top_message).setVisibility(View.GONE);
        // onClick of the parent passes this tag to the listener.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
