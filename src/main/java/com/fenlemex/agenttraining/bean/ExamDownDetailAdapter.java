/*
 * Shows a list of ExamListData paper entries in a RecyclerView, one row per entry with a title, a
 * score and a time, plus top and bottom line views. The adapter keeps the caller's list by
 * reference, and setListData swaps in a new list and asks the view to rebind every row. Each row
 * is inflated from exam_dowm_adapter and its views are looked up once in the holder.
 */
package com.fenlemex.agenttraining.bean;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;

import java.util.List;

public class ExamDownDetailAdapter extends RecyclerView.Adapter<ExamDownDetailAdapter.ExamDownDetailHolder> {

    private Context context;
    private List<ExamListData.MessagemodelBean.ExamPaperListBean> exam_down_list;

    /**
     * The list is not copied, so it must be non-null, and changes made to it later appear on the
     * next rebind.
     */
    public ExamDownDetailAdapter(Context context,List<ExamListData.MessagemodelBean.ExamPaperListBean> exam_down_list) {
        this.context = context;
        this.exam_down_list = exam_down_list;
    }

    public void setListData(List<ExamListData.MessagemodelBean.ExamPaperListBean> exam_down_list){
        this.exam_down_list = exam_down_list;

        // Rebinds all rows; without this call the RecyclerView keeps showing rows built from the
        // old list.
        notifyDataSetChanged();
    }

    @Override
    public ExamDownDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.exam_dowm_adapter,null);
        ExamDownDetailHolder holder = new ExamDownDetailHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ExamDownDetailHolder holder, int position) {

        holder.text_title.setText(exam_down_list.get(position).getFPaperName());
        // Concatenating with an empty string yields a String, so setText treats the score as text;
        // a bare int argument would select the overload that expects a resource id.
        holder.text_count.setText(""+exam_down_list.get(position).getFWeightScore());
        holder.text_time.setText(exam_down_list.get(position).getFRecordTime());

        // recycled holders may still have a line hidden from an earlier position
        holder.top_line.setVisibility(View.VISIBLE);
        holder.bottom_line.setVisibility(View.VISIBLE);

        // The first row hides its top line, and the last row hides its bottom line. These checks
        // are independent, so with a single item both lines are hidden.
        if(position == 0){
            holder.top_line.setVisibility(View.INVISIBLE);
        }
        if(position == exam_down_list.size()-1){
            holder.bottom_line.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size, 0 for an empty list; the list must be non-null, since isEmpty is
        // called on it.
        return exam_down_list.isEmpty() ? 0 : exam_down_list.size();
    }

    class ExamDownDetailHolder extends RecyclerView.ViewHolder {

        private TextView text_title,text_count,text_time;
        private View top_line,bottom_line;

        /**
         * Looks the five views up once per holder, so binding a row does not search the view
         * hierarchy again.
         */
        public ExamDownDetailHolder(View itemView) {
            super(itemView);

            text_title = itemView.findViewById(R.id.text_exam_down_title);
            text_count = itemView.findViewById(R.id.text_count);
            text_time = itemView.findViewById(R.id.time_tv);
            top_line = itemView.findViewById(R.id.top_line);
            bottom_line = itemView.findViewById(R.id.bottom_line);
        }
    }
}
