/*
 * Shows ReportBean training records as timeline rows with the name, training number, period and
 * score, plus connector lines above and below each row. setData replaces the held list and rebinds
 * every row. Line visibility depends on the position, so lines only join neighbouring entries.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.ReportBean;

import java.util.ArrayList;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {
    private Context context;
    private ArrayList<ReportBean> mData;

    public CourseAdapter(Context context, ArrayList<ReportBean> mData)
    {
        this.context=context;
        this.mData=mData;
    }

    public void setData(ArrayList<ReportBean> datas)
    {
        this.mData=datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.y_report_item,null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.message_name.setText(mData.get(position).getTrainName());
        holder.report_num.setText("培训编号:"+mData.get(position).getTrainNumber());
        holder.time_tv.setText("期间:" + mData.get(position).getTrainStartTime() + "至" + mData.get(position).getTrainEndTime());
        // A score equal to -1 means no score has been entered and shows "成绩:未录入". Any other value
        // is printed as is, so 85 shows "成绩:85".
        if (Float.valueOf(mData.get(position).getScore()) == -1)
            holder.report_score.setText("成绩:未录入");
        else
            holder.report_score.setText("成绩:" + mData.get(position).getScore());
        // INVISIBLE keeps the space of the first row's top line so it aligns with the others. GONE
        // removes the space of the last row's bottom line. In a list of three, row 0 has no top
        // line, row 2 has no bottom line, and row 1 has both. Both branches reset visibility
        // because holders are recycled.
        if (position == 0) {
            holder.top_line.setVisibility(View.INVISIBLE);
        } else {
            holder.top_line.setVisibility(View.VISIBLE);
        }
        if (position == mData.size() - 1) {
            holder.bottom_line.setVisibility(View.GONE);
        } else {
            holder.bottom_line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // mData must be non-null; an empty list yields 0.
        return mData.isEmpty() ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView message_name,report_num,report_score,time_tv;
        private View view_blue_dian;
        private View top_line;//上部分线段
        private View bottom_line;//底部分线段


        public ViewHolder(View itemView) {
            super(itemView);
            message_name=(TextView)itemView.findViewById(R.id.message_name);
            report_num=(TextView)itemView.findViewById(R.id.report_num);
            report_score=(TextView)itemView.findViewById(R.id.report_score);
            time_tv=(TextView)itemView.findViewById(R.id.time_tv);
            top_line=(View)itemView.findViewById(R.id.top_line);
            bottom_line=(View)itemView.findViewById(R.id.bottom_line);
            view_blue_dian=(View)itemView.findViewById(R.id.view_blue_dian);
        }
    }
}
