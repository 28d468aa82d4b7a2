/*
 * Lists exam papers, with an optional header view at position 0. When a header is set, data rows
 * shift down by one, so row p shows examPaperList.get(p - 1), and the item count is the list size
 * plus one. Taps on data rows go to ItemClickListener with the adapter position, which still
 * includes the header offset.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.ExamListData;

import java.util.List;

public class ExamListAdapter extends RecyclerView.Adapter<ExamListAdapter.ExamListHolder> implements View.OnClickListener {
    private Context context;
    private List<ExamListData.MessagemodelBean.ExamPaperListBean> examPaperList;
    public ItemClickListener mListener = null;
    private View mHeaderView;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    public ExamListAdapter(Context context, List<ExamListData.MessagemodelBean.ExamPaperListBean> examPaperList) {
        this.context = context;
        this.examPaperList = examPaperList;
    }

    public void setListData(List<ExamListData.MessagemodelBean.ExamPaperListBean> examPaperList){
        this.examPaperList = examPaperList;
        notifyDataSetChanged();
    }

    @Override
    public ExamListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExamListHolder holder = null;
        // The header holder wraps the supplied view and gets no click listener, while every other
        // view type inflates a new row.
        if(mHeaderView != null && viewType == TYPE_HEADER){
            holder = new ExamListHolder(mHeaderView);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.exam_list_adapter,null);
            holder = new ExamListHolder(view);
            view.setOnClickListener(this);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ExamListHolder holder, int position) {

        if(getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // The tag keeps the adapter position. For example, with a header the first paper sits at
        // position 1 and is reported as 1.
        holder.itemView.setTag(position);
        holder.text_exam_title.setText(examPaperList.get(position-1).getFPaperName());
        holder.text_exam_time.setText("考试时长: "+examPaperList.get(position-1).getFTime()+"分钟");
    }

    public void setHeaderView(View headerView){
        mHeaderView = headerView;
        // Tells the RecyclerView that a row appeared at index 0, so it binds the header without
        // redrawing the data rows.
        notifyItemInserted(0);
    }

    public View getHeaderView(){
        return mHeaderView;
    }

    @Override
    public int getItemCount() {
        return mHeaderView == null ? examPaperList.size() : examPaperList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every row is TYPE_NORMAL. With a header, only position 0, the value of
        // TYPE_HEADER, is the header.
        return mHeaderView == null ? TYPE_NORMAL : position==TYPE_HEADER ? TYPE_HEADER : TYPE_NORMAL ;
    }

    class ExamListHolder extends RecyclerView.ViewHolder {
        private TextView text_exam_title,text_exam_time;
        public ExamListHolder(View itemView) {
            super(itemView);
            text_exam_title = (TextView) itemView.findViewById(R.id.text_exam_title);
            text_exam_time = (TextView) itemView.findViewById(R.id.text_exam_time);
        }
    }

    @Override
    public void onClick(View v) {
        if(mListener != null){
            mListener.onItemClick(v,(int)v.getTag());
        }
    }
    public void setOnItemClickListener(ItemClickListener listener){
        this.mListener = listener;
    }

    public interface ItemClickListener{
        void onItemClick(View view, int position);
    }
}
