/*
 * Shows training result records, one ExamResumeBean per row, with name, number, period and score,
 * and the rows are not clickable. Connecting lines above and below each row are shown or hidden by
 * position, so the first row has no top line and the last row has no bottom line.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.ExamResumeBean;

import java.util.ArrayList;

public class ExamResuAdapter extends RecyclerView.Adapter<ExamResuAdapter.ViewHolder> {
    private Context context;
    private ArrayList<ExamResumeBean> mData;

    public ExamResuAdapter(Context context, ArrayList<ExamResumeBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    public void setData(ArrayList<ExamResumeBean> datas) {
        this.mData = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.y_report_item, null);
        ExamResuAdapter.ViewHolder holder = new ExamResuAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.message_name.setText(mData.get(position).getFName());
        holder.report_num.setText("培训编号:"+mData.get(position).getFNumber());
        holder.time_tv.setText("期间:"+mData.get(position).getFStartTime()+"至"+mData.get(position).getFEndTime());

        // A score that converts to -1 is shown as 未录入, and any other value is printed as getKscj
        // returns it.
        if (Float.valueOf(mData.get(position).getKscj()) == -1){
            holder.report_score.setText("成绩:未录入");
        }else {
            holder.report_score.setText("成绩:"+mData.get(position).getKscj());
        }

        // INVISIBLE keeps the top line's space, while GONE below removes the bottom line's space.
        // Both are set on every bind because holders are reused.
        if (position == 0) {
            holder.top_line.setVisibility(View.INVISIBLE);
        } else {
            holder.top_line.setVisibility(View.VISIBLE);
        }
        // With a single row, position 0 is also the last, so both lines are hidden.
        if (position == mData.size() - 1) {
            holder.bottom_line.setVisibility(View.GONE);
        } else {
            holder.bottom_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Gives the same result as size(), and mData must not be null.
        return mData.isEmpty()?0:mData.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView message_name,report_num,report_score,time_tv;
        private View top_line, bottom_line, view_blue_dian;
        public ViewHolder(View itemView) {
            super(itemView);
            message_name = (TextView)itemView.findViewById(R.id.message_name);
            report_num = (TextView)itemView.findViewById(R.id.report_num);
            report_score = (TextView)itemView.findViewById(R.id.report_score);
            time_tv = (TextView)itemView.findViewById(R.id.time_tv);
            top_line = itemView.findViewById(R.id.top_line);
            bottom_line = itemView.findViewById(R.id.bottom_line);
            view_blue_dian = itemView.findViewById(R.id.view_blue_dian);
        }
    }
}
