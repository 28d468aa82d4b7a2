/*
 * Lists interaction messages from MessageInterData.MessagemodelBean, showing publish time, notice
 * text and an unread marker. setListData swaps in a new list and redraws. Each bound row stores
 * its position as a tag, and the shared onClick passes that position to the optional
 * ItemClickListener.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;

import java.util.List;

public class MessageInterActionAdapter extends RecyclerView.Adapter<MessageInterActionAdapter.MessageInterActionHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Backing list, where index i is row i; getItemCount calls isEmpty on it, so it must not be
     * null.
     */
    private List<MessageInterData.MessagemodelBean> message_inter_list;


    public MessageInterActionAdapter(Context context, List<MessageInterData.MessagemodelBean> message_inter_list) {
        this.context=context;
        this.message_inter_list=message_inter_list;
    }

    //更新数据列表
    public void  setListData(List<MessageInterData.MessagemodelBean> message_inter_list) {
        this.message_inter_list = message_inter_list;
        notifyDataSetChanged();
    }


    @Override
    public MessageInterActionAdapter.MessageInterActionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.message_interaction_adapter_item,null);
        MessageInterActionHolder holder=new MessageInterActionHolder(view);
        // Every row shares this adapter as its click listener; the row is identified by the tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MessageInterActionAdapter.MessageInterActionHolder holder, int position) {

        holder.text_time.setText(message_inter_list.get(position).getPUB_TIME());
        holder.text_title.setText(message_inter_list.get(position).getNoticeMsg() );
        // Only IsBrowse 0 counts as unread; any other value hides the marker. Because int fields
        // default to 0, a bean whose IsBrowse was never set shows as unread.
        if(message_inter_list.get(position).getIsBrowse()==0){//未读
            holder.image_message_noread.setVisibility(View.VISIBLE);
        }else {
            holder.image_message_noread.setVisibility(View.GONE);
        }
        // The tag is refreshed on each bind, so a recycled row reports its current position when
        // clicked.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if(mListener!=null){
            // The cast expects the Integer tag; without a listener the click does nothing.
            mListener.onItemClick(v, (Integer) v.getTag() );
        }
    }

    class MessageInterActionHolder extends RecyclerView.ViewHolder{

        private TextView text_title,text_time;
        private ImageView image_message_noread;
        public MessageInterActionHolder(View itemView) {
            super(itemView);
            text_title= (TextView) itemView.findViewById(R.id.text_message_title);
            text_time= (TextView) itemView.findViewById(R.id.text_message_time);
            image_message_noread= (ImageView) itemView.findViewById(R.id.image_message_noread);
        }
    }


    //申明接口对象
    public MessageInterActionAdapter.ItemClickListener mListener=null;

    //自定义监听器实现的回调
    public interface ItemClickListener{
        void onItemClick(View view, int postion);
    }

    //Activity传递进来的实现方法的对象
    public void setOnItemClickListener(MessageInterActionAdapter.ItemClickListener listener){
        mListener=listener;
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, otherwise one per message.
        return message_inter_list.isEmpty()? 0: message_inter_list.size();
    }
}
