/*
 * Lists exam attempt results, each row showing a score, a completion state in its own color and
 * the answer time, with a top and a bottom line that are hidden at the list's two ends. The list
 * is held by reference and replaced through setData, which rebinds every row. onBindViewHolder
 * maps each entry's fields into the row views found by ViewHolder. There is no click handling.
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
import com.fenlemex.agenttraining.bean.ExamDetailAchieData;

import java.util.List;

/**
 * 考试结果报表适配器
 *
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference; setData swaps it and triggers a full rebind.
     */
    private List<ExamDetailAchieData.MessagemodelBean.ResultsListBean> exam_detail_list;

    public ReportAdapter( Context context,List<ExamDetailAchieData.MessagemodelBean.ResultsListBean> exam_detail_list){
        this.context = context;
        this.exam_detail_list = exam_detail_list;
    }

    /**
     * set data
     * @param exam_detail_list
     */
    public void setData(List<ExamDetailAchieData.MessagemodelBean.ResultsListBean> exam_detail_list){
        this.exam_detail_list = exam_detail_list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent and no attach, so the RecyclerView adds the row itself and
        // layout params come from the layout manager.
        View view = LayoutInflater.from(context).inflate(R.layout.report_item,null,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A score string of exactly 0.00 is shown as 0, while any other string, such as 85.50, is
        // shown unchanged. equals is called on the score string itself, so it must not be null.
        if(exam_detail_list.get(position).getKscj().equals("0.00")){
            holder.text_fen.setText("0");
        }else{
            holder.text_fen.setText(""+exam_detail_list.get(position).getKscj());
        }
        // The first row hides its top line and the last row hides its bottom line. The checks are
        // independent, so in a one-row list both lines are hidden.
        holder.top_line.setVisibility(View.VISIBLE);
        holder.bottom_line.setVisibility(View.VISIBLE);
        // The visible reset just above matters because holders are recycled: a holder last bound
        // as the first row would otherwise keep its top line hidden in a middle row.
        if(position==0){
            holder.top_line.setVisibility(View.INVISIBLE);
        }
        if(position==exam_detail_list.size()-1){
            holder.bottom_line.setVisibility(View.INVISIBLE);
        }
        // Each known state sets its own text and color: 未结束 red, 未通过 orange, 已通过 blue.
        if(exam_detail_list.get(position).getKstg().equals("未结束")){
            holder.text_answer.setText("未结束");
            holder.text_answer.setTextColor(Color.rgb(255,0,0));
        }else if(exam_detail_list.get(position).getKstg().equals("未通过")){
            holder.text_answer.setText("未通过");
            holder.text_answer.setTextColor(Color.rgb(255,170,37));
        }else if(exam_detail_list.get(position).getKstg().equals("已通过")){
            holder.text_answer.setTextColor(Color.rgb(58,140,255));
            holder.text_answer.setText("已通过");
        }
        // Prefixes the raw answer time with the 作答时间 label.
        holder.text_time.setText("作答时间:"+exam_detail_list.get(position).getKksj());
    }

    @Override
    public int getItemCount() {
        // Yields the list size; an empty list gives 0 either way.
        return exam_detail_list.isEmpty()?0:exam_detail_list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text_fen;
        private TextView text_answer;
        private TextView text_time;
        private View top_line;
        private View bottom_line;
        public ViewHolder(View itemView) {
            super(itemView);
            // Row views are looked up once per holder and reused across binds.
            text_fen = itemView.findViewById(R.id.text_fen);
            text_answer = itemView.findViewById(R.id.text_answer);
            text_time = itemView.findViewById(R.id.time_tv);
            top_line = itemView.findViewById(R.id.top_line);
            bottom_line = itemView.findViewById(R.id.bottom_line);

        }
    }
}
