/*
 * Lists CourRecListBean course records with a cover image, title, lecturer and start and end time,
 * and forwards row taps to an optional ItemClickListener. The adapter itself is the click listener
 * of every row view. onCreateViewHolder registers it once, onBindViewHolder stores the row's
 * position as the view's tag, and onClick reads that tag back to report which row was tapped.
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
import com.fenlemex.agenttraining.bean.CourRecListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CourseRecordAdapter extends RecyclerView.Adapter<CourseRecordAdapter.CourseRecordHolder>
        implements View.OnClickListener{
    private Context context;
    private ArrayList<CourRecListBean> mData;
    private ImageLoader mimageLoader;
    public ItemClickListener mListener = null;

    public CourseRecordAdapter(Context context, ArrayList<CourRecListBean> mData)
    {
        this.context=context;
        this.mData=mData;
        // Universal Image Loader's getInstance returns the process-wide singleton, so its cache
        // and configuration are shared with every other user.
        mimageLoader=ImageLoader.getInstance();
    }

    public void setData(ArrayList<CourRecListBean> datas) {
        this.mData = datas;
        notifyDataSetChanged();
    }
    public interface ItemClickListener{
        void onItemClick( View convertView, int position);
    }

    @Override
    public CourseRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.course_record_adapter,null);
        CourseRecordHolder holder = new CourseRecordHolder(view);
        // The listener is registered once per inflated view, not once per bind. The position it
        // reports comes only from the tag.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(CourseRecordHolder holder, int position) {
        // The tag must be set on every bind, so a recycled view reports its current row and not
        // the one it showed before. onClick unboxes this Integer.
        holder.itemView.setTag(position);
        mimageLoader.displayImage(mData.get(position).getFCover(), holder.image_course_record);
        holder.course_record_title.setText(mData.get(position).getFName());
        holder.course_record_teacher.setText("讲师:" + mData.get(position).getFRecorderUserName());
        holder.course_record_starttime.setText("开始时间:" + mData.get(position).getFStartTime());
        holder.course_record_endtime.setText("结束时间:" + mData.get(position).getFEndTime());
    }

    @Override
    public void onClick(View v) {
        if (mListener!=null)
        {
            // When no listener is set, clicks are ignored.
            mListener.onItemClick(v,(int)v.getTag());
        }
    }

    /**
     * 给itemholde设置点击事件
     */
    public void setOnItemClickListener(ItemClickListener listener)
    {
        // Replaces any earlier listener. Passing null turns click reporting off.
        this.mListener=listener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list gives 0.
        return mData.isEmpty() ? 0 : mData.size();
    }

    class CourseRecordHolder extends RecyclerView.ViewHolder{
        private ImageView image_course_record;
        private TextView course_record_title;
        private TextView course_record_teacher;
        private TextView course_record_starttime;
        private TextView course_record_endtime;
        public CourseRecordHolder(View itemView) {
            super(itemView);
            image_course_record=(ImageView) itemView.findViewById(R.id.image_course_record);
            course_record_title=(TextView) itemView.findViewById(R.id.course_record_title);
            course_record_teacher=(TextView) itemView.findViewById(R.id.course_record_teacher);
            course_record_starttime=(TextView) itemView.findViewById(R.id.course_record_starttime);
            course_record_endtime=(TextView) itemView.findViewById(R.id.course_record_endtime);
        }
    }



}
