/*
 * Lists a course's chapters in a RecyclerView, one row per chapter bean with its name and a
 * finished or unfinished label, and reports taps through an ItemClickListener. The adapter is the
 * click listener of every row view it creates. onBindViewHolder stores the row's position as the
 * view's tag, and onClick reads that tag back and hands it to the listener set with
 * setOnItemClickListener. Taps do nothing while no listener is set.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.StudyDetailData;

import java.util.ArrayList;

/**
 * 课程目录适配器：每行一个章节，显示章节名称和是否学完
 */
public class AllCourseAdapter extends RecyclerView.Adapter<AllCourseAdapter.AllCourseHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Kept by reference, so changes the caller makes to this list show after a notify call;
     * getItemCount reads its size, so it must not be null.
     */
    private ArrayList<StudyDetailData.MessagemodelBean.CourseframeListBean> mData;

    public AllCourseAdapter(Context context, ArrayList<StudyDetailData.MessagemodelBean.CourseframeListBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public AllCourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_course, null);
        AllCourseHolder holder = new AllCourseHolder(view);
        // The listener is attached once per created view, not per bind, because the tag set in
        // onBindViewHolder keeps the position current when a view is reused.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(AllCourseHolder holder, int position) {
        holder.text_node_name.setText(mData.get(position).getNode_name());
        // isFinish above 0 means the chapter has been studied to the end.
        if (mData.get(position).getIsFinish() > 0) {
            holder.text_node_finish.setText("已学完");
        } else {
            holder.text_node_finish.setText("未学完");
        }
        // The tag holds the position that onClick passes to the listener.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The tag holds the position from the last bind of this view, unboxed from Integer.
            mListener.onItemClick(v, (int) v.getTag());
        }
    }

    class AllCourseHolder extends RecyclerView.ViewHolder {
        private TextView text_node_name, text_node_finish;

        public AllCourseHolder(View itemView) {
            super(itemView);
            text_node_name = (TextView) itemView.findViewById(R.id.text_node_name);
            text_node_finish = (TextView) itemView.findViewById(R.id.text_node_finish);
        }
    }

    /**
     * 点击监听
     */
    public ItemClickListener mListener = null;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; passing null turns item clicks off again.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }
}
