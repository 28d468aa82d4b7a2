/*
 * Lists study courses, each row showing a name, an end time, a lecturer photo, a marker shown when
 * isTop is nonzero, and a status button. onBindViewHolder maps each course into the row inflated
 * by onCreateViewHolder and stores the position in the row's tag. The shared onClick forwards that
 * tag to the registered ItemClickListener. The course list is held by reference and replaced
 * through setDatas, which rebinds every row.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.StudyListData;

import java.util.List;

/**
 * 学习活动-适配器
 *
 */
public class StudyActNewAdapter extends RecyclerView.Adapter<StudyActNewAdapter.ViewHolder> implements View.OnClickListener{

    private Context context;
    /**
     * Held by reference and swapped by setDatas; the adapter only reads it.
     */
    private List<StudyListData.MessagemodelBean> study_list;

    /**
     * 定制点击事件
     */
    public interface ItemClickListener {
        /**
         * Receives the tapped view and the position stored in its tag.
         */
        void onItemClick(View v, int position);
    }

    /**
     * 点击监听
     */
    public ItemClickListener mListener = null;

    public StudyActNewAdapter( Context contexts,List<StudyListData.MessagemodelBean> study_list){
        this.context = contexts;
        this.study_list = study_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent and no attach, so the RecyclerView adds the row itself and
        // layout params come from the layout manager.
        View view = LayoutInflater.from(context).inflate(R.layout.study_adapter_item,null,false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name_tv.setText(study_list.get(position).getName());
        // Prefixes the raw end time with the 期限 label.
        holder.time_tv.setText("期限: "+study_list.get(position).getEndTime());
        // Glide decodes the photo as a bitmap and shows the placeholder drawable until it is
        // ready.
        Glide.with(context).load(study_list.get(position).getLecturer_photo()).asBitmap().placeholder(R.drawable.y_img_placeholder).into(holder.img);
        // isTop 0 hides the marker and any other value shows it; both branches set visibility so
        // recycled holders update correctly.
        if(study_list.get(position).getIsTop()==0){
            holder.image_top.setVisibility(View.GONE);
        }else{
            holder.image_top.setVisibility(View.VISIBLE);
        }
        // Status is checked before progress, so a course not yet signed up reads 开始报名 whatever its
        // progress. At 100% progress the button shows 已完成 in green and text_type shows the status name.
        // Otherwise the row shows the status name and 开始学习.
        if(study_list.get(position).getCourseStudyStatusName().equals("我要报名")){
            // equals is called on the status name itself, so it must not be null; the same holds
            // for the progress string in the next branch.
            holder.text_type.setText("未报名");
            holder.th_tv.setText("开始报名");
            holder.th_tv.setBackgroundColor(Color.rgb(58,140,255));
        }else if(study_list.get(position).getProgress().equals("100%")){
            holder.text_type.setText(study_list.get(position).getCourseStudyStatusName());
            holder.th_tv.setText("已完成");
            holder.th_tv.setBackgroundColor(Color.rgb(52,199,144));
        }else{
            holder.text_type.setText(study_list.get(position).getCourseStudyStatusName());
            holder.th_tv.setText("开始学习");
            holder.th_tv.setBackgroundColor(Color.rgb(58,140,255));
        }
        // Read back by onClick as the tapped row's position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Yields the list size; an empty list gives 0 either way.
        return study_list.isEmpty()? 0:study_list.size();
    }

    /**
     * 自定义holder
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView img;
        private TextView name_tv;
        private TextView time_tv;
        private TextView text_type;
        private ImageView image_top;
        private TextView th_tv;
        public ViewHolder(View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            img = itemView.findViewById(R.id.img);
            text_type = itemView.findViewById(R.id.text_type);
            image_top = itemView.findViewById(R.id.image_top);
            th_tv = itemView.findViewById(R.id.th_tv);
        }
    }

    /**
     * view的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        if(mListener != null)
        {
            // The tag is the adapter position from the latest bind, unboxed from Integer.
            mListener.onItemClick(v, (int)v.getTag());
        }
    }

    /**
     * 单击事件
     *
     * @param listener
     */
    public void setOnItemClickListener(ItemClickListener listener)
    {
        this.mListener = listener;
    }

    /**
     * 设置数据
     * @param study_list
     */
    public void setDatas(List<StudyListData.MessagemodelBean> study_list) {
        // Keeps the passed reference rather than copying it; notifyDataSetChanged rebinds every
        // row.
        this.study_list = study_list;
        notifyDataSetChanged();
    }

}
