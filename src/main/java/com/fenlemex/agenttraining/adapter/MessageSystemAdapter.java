/*
 * Lists system notices from SystemMessageData.MessagemodelBean, each row showing a title, publish
 * time, a new-message marker and a pinned marker. setListData replaces the list and redraws.
 * onBindViewHolder sets both markers from the bean and tags the row with its position, which the
 * shared onClick passes to the optional ItemClickListener. Clicks are ignored until a listener is
 * set.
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
import com.fenlemex.agenttraining.bean.SystemMessageData;

import java.util.List;

public class MessageSystemAdapter extends RecyclerView.Adapter<MessageSystemAdapter.MessageSystemHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Backing list, where index i is row i; it is read directly in getItemCount, so it must not be
     * null.
     */
    private List<SystemMessageData.MessagemodelBean> system_message_list;


    public MessageSystemAdapter(Context context, List<SystemMessageData.MessagemodelBean> system_message_list) {
        this.context=context;
        this.system_message_list=system_message_list;
    }
    //更新数据列表
    public void  setListData(List<SystemMessageData.MessagemodelBean> system_message_list) {
        this.system_message_list = system_message_list;
        notifyDataSetChanged();
    }

    @Override
    public MessageSystemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.notice_sy_adapter,null);
        MessageSystemHolder holder=new MessageSystemHolder(view);
        // A single listener, this adapter, handles every row's clicks, using the row tag to find
        // the position.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MessageSystemHolder holder, int position) {
        holder.text_title.setText(system_message_list.get(position).getTITLE());
        holder.text_time.setText(system_message_list.get(position).getPUB_TIME());
        // Any CheckNotice above 0 counts as read and hides the new marker; 0 or a negative value
        // shows it.
        if(system_message_list.get(position).getCheckNotice()>0){//已读
            holder.image_new_message.setVisibility(View.GONE);
        }else {//未读
            holder.image_new_message.setVisibility(View.VISIBLE);
        }
        // Only FTop 0 hides the pin icon; any other value, negative ones included, shows it. Both
        // branches set visibility explicitly, so a recycled holder never keeps the previous row's
        // state.
        if(system_message_list.get(position).getFTop()==0){//不置顶
            holder.image_top.setVisibility(View.GONE);
        }else {//置顶
            holder.image_top.setVisibility(View.VISIBLE);
        }
        // The tag is set after the views are bound, and onClick reads it back as an Integer.
        holder.itemView.setTag(position);

    }


    @Override
    public void onClick(View v) {
        if(mListener!=null){
            mListener.onItemClick(v, (Integer) v.getTag() );
        }
    }

    class MessageSystemHolder extends RecyclerView.ViewHolder{
        private ImageView image_new_message,image_top;
        private TextView text_title,text_time;
        public MessageSystemHolder(View itemView) {
            super(itemView);
            text_title= (TextView) itemView.findViewById(R.id.text_title_notice);
            text_time= (TextView) itemView.findViewById(R.id.text_time_notice);
            image_new_message= (ImageView) itemView.findViewById(R.id.image_new_message_notice);
            image_top= (ImageView) itemView.findViewById(R.id.image_top_message);
        }
    }


    //申明接口对象
    public MessageSystemAdapter.ItemClickListener mListener=null;

    //自定义监听器实现的回调
    public interface ItemClickListener{
        void onItemClick(View view, int postion);
    }

    //Activity传递进来的实现方法的对象
    public void setOnItemClickListener(MessageSystemAdapter.ItemClickListener listener){
        mListener=listener;
    }

    @Override
    public int getItemCount() {

        // Zero rows for an empty list, otherwise one per notice.
        return system_message_list.isEmpty()? 0: system_message_list.size();
    }
}
