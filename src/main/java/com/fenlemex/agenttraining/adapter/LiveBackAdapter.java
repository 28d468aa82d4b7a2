/*
 * Lists numbered live-replay entries, one per element of stringList, showing a generated label
 * rather than the strings' contents. Each row carries its position as a tag, so the shared onClick
 * can pass it to the optional ItemClickListener.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;

import java.util.ArrayList;

public class LiveBackAdapter extends RecyclerView.Adapter<LiveBackAdapter.LiveBackHolder> implements View.OnClickListener {

    private ArrayList<String> stringList;
    private Context context;

    public LiveBackAdapter(Context context, ArrayList<String> stringList) {
            this.context=context;
            this.stringList=stringList;
    }

    @Override
    public LiveBackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.live_back_adapter,null);
        LiveBackHolder holder=new LiveBackHolder(view);
        // This adapter is the click listener for every row; the tag set in onBindViewHolder
        // identifies which row was clicked.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(LiveBackHolder holder, int position) {
        holder.itemView.setTag(position);
        // Labels are one-based and padded to two digits below ten: position 0 gives "直播回放 01",
        // position 4 gives "直播回放 05", and position 9 reaches the else branch as "直播回放 10".
        if (position + 1 < 10) {
            //补0
            if(position==0){
                holder.text_name.setText("直播回放 01");
            }else {
                holder.text_name.setText("直播回放 0" + (position +1));
            }
        } else {
            holder.text_name.setText("直播回放 " + (position + 1));
        }
    }

    @Override
    public void onClick(View v) {
        if(mListener!=null){
            // With no listener set, the click is ignored; the cast expects the Integer tag set at
            // bind time.
            mListener.onItemClick(v, (Integer) v.getTag() );
        }
    }

    class LiveBackHolder extends RecyclerView.ViewHolder{


        private TextView text_name;

        public LiveBackHolder(View itemView) {
            super(itemView);
            text_name= (TextView) itemView.findViewById(R.id.text_live_back);
        }
    }


    //申明接口对象
    public ItemClickListener mListener=null;

    //自定义监听器实现的回调
    public interface ItemClickListener{
        void onItemClick(View view,int postion);
    }

    //Activity传递进来的实现方法的对象
    public void setOnItemClickListener(ItemClickListener listener){
        mListener=listener;
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, otherwise one row per string; the list must not be null.
        return stringList.isEmpty() ? 0 :stringList.size();
    }
}
