/*
 * Binds a list of AskData.MessagemodelBean surveys into RecyclerView rows showing the title, the
 * start and end time, a cover image loaded by Glide, and an answer button. The adapter keeps the
 * list reference it is given, and setDatas swaps that reference and rebinds every row. Each bind
 * reads getIsZuoDa to decide the button's state. A click on the button starts AskWenJuanActivity
 * with the item's id and title as extras.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.AskData;
import com.fenlemex.agenttraining.mvp.view.activity.AskWenJuanActivity;

import java.util.List;

public class AskAdapter extends RecyclerView.Adapter<AskAdapter.ViewHolderTwo>{
    private Context context;
    private List<AskData.MessagemodelBean> askDataMessagemodel;

    public AskAdapter(Context context, List<AskData.MessagemodelBean> askDataMessagemodel)
    {
        this.context=context;
        this.askDataMessagemodel=askDataMessagemodel;
    }
    @Override
    public ViewHolderTwo onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.y_ask_item_two,null,false);
        ViewHolderTwo holder = new ViewHolderTwo(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolderTwo holder, final int position) {
        holder.message_name.setText(askDataMessagemodel.get(position).getTitle());
        holder.time_tv.setText("开始时间:"+askDataMessagemodel.get(position).getStartTime());
        holder.text_jie.setText("结束时间:"+askDataMessagemodel.get(position).getEndTime());
        Glide.with(context).load(askDataMessagemodel.get(position).getCoverImage()).asBitmap()
                        .into(holder.message_img);
        // Concatenating with "" gives the value's string form whatever its type, so 0 becomes "0".
        // Any other value falls into the answered branch.
        String IsZuoDa1=askDataMessagemodel.get(position).getIsZuoDa()+"";
        // Only "0" counts as not yet answered. Each branch sets text, enabled, clickable and
        // background, because a recycled holder keeps whatever the previous row set.
        if ("0".equals(IsZuoDa1))
        {
            holder.opertion.setText("我要作答");
            holder.opertion.setEnabled(true);
            holder.opertion.setClickable(true);
            holder.opertion.setBackgroundResource(R.drawable.c_ask_red_bg);
        }else
        {
            holder.opertion.setText("已经作答");
            holder.opertion.setEnabled(false);
            holder.opertion.setClickable(false);
            holder.opertion.setBackgroundResource(R.drawable.c_ask_gray_bg);
        }
        // A new listener is attached on every bind and replaces the one from the holder's previous
        // row. It reads the item at the position captured here.
        holder.opertion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AskWenJuanActivity.class);
                // The id goes in as a String, built by concatenation, so the receiver has to read
                // it with getStringExtra under "nodeid".
                intent.putExtra("nodeid", ""+askDataMessagemodel.get(position).getId());
                intent.putExtra("title", askDataMessagemodel.get(position).getTitle());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Holds the caller's list rather than a copy and triggers a full rebind.
     */
    public void setDatas( List<AskData.MessagemodelBean> askDataMessagemodel)
    {
        this.askDataMessagemodel=askDataMessagemodel;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return askDataMessagemodel.isEmpty() ? 0 : askDataMessagemodel.size();
    }
    class ViewHolderTwo extends RecyclerView.ViewHolder{
        private ImageView message_img;
        private TextView message_name;
        private TextView time_tv;
        private TextView opertion;
        private TextView text_jie;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            message_img=(ImageView) itemView.findViewById(R.id.message_img);
            message_name=(TextView) itemView.findViewById(R.id.message_name);
            time_tv=(TextView) itemView.findViewById(R.id.time_tv);
            opertion=(TextView) itemView.findViewById(R.id.opertion);
            // This field holds time_tv_jie, which is filled with the end time.
            text_jie=(TextView) itemView.findViewById(R.id.time_tv_jie);
        }
    }
}
