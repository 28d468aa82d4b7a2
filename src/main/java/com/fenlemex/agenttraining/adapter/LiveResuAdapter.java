/*
 * Renders LiveResuBean records as a vertical timeline of training reports, showing title, training
 * number, period and watch time. The first row hides its top connector and the last row removes
 * its bottom connector, so the line runs only between items. Rows have no click handling. setData
 * replaces the list and redraws all rows.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.LiveResuBean;

import java.util.ArrayList;

public class LiveResuAdapter extends RecyclerView.Adapter<LiveResuAdapter.ViewHolder> {
    private Context context;
    private ArrayList<LiveResuBean> mData;


    public LiveResuAdapter(Context context, ArrayList<LiveResuBean> mData) {
        this.context=context;
        this.mData=mData;


    }

    public void setData(ArrayList<LiveResuBean> datas){
        mData=datas;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.y_report_item,null);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.message_name.setText(mData.get(position).getFTitle());//课程标题
        // Labels are prefixed: a number of 12 shows as "培训编号:12", and a start of A with an end of
        // B shows as "期间:A至B".
        holder.report_num.setText("培训编号:"+mData.get(position).getFNumber());//培训编号
        holder.time_tv.setText("期间:"+mData.get(position).getFStartTime()+"至"+mData.get(position).getFEndTime());//课程时间
        // Watch time is given a minute suffix, so 30 becomes "观看:30分钟".
        holder.report_score.setText("观看:"+mData.get(position).getFWatchTime()+"分钟");//课程时长
        if(position==0){
            // INVISIBLE keeps the top line's space on the first row, whereas the bottom line below
            // uses GONE and frees its space.
            holder.top_line.setVisibility(View.INVISIBLE);
        }else {
            holder.top_line.setVisibility(View.VISIBLE);
        }
        // With a single item, row 0 is both first and last, so its top line is hidden and its
        // bottom line removed; the else branches reset visibility because holders are recycled.
        if (position==mData.size()-1){
            holder.bottom_line.setVisibility(View.GONE);
        }else {
            holder.bottom_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows; mData must not be null.
        return mData.isEmpty() ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private  TextView message_name,report_num,report_score,time_tv;

        private  View top_line,bottom_line,view_blue_dian;

        public ViewHolder(View itemView) {
            super(itemView);
            message_name = itemView.findViewById(R.id.message_name);//消息标题
            report_num = itemView.findViewById(R.id.report_num);//培训编号
            report_score = itemView.findViewById(R.id.report_score);//成绩
            time_tv = itemView.findViewById(R.id.time_tv);//时间

            top_line = itemView.findViewById(R.id.top_line);//顶部y轴
            bottom_line = itemView.findViewById(R.id.bottom_line);//底部y轴
            view_blue_dian = itemView.findViewById(R.id.view_blue_dian);//点

        }
    }
}
