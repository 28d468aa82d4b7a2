/*
 * Shows a training class's course list under an optional header view. When a header is set it
 * holds position 0, and each course row reads the list one slot earlier. A course row shows the
 * lecturer photo, the course name and the course's start and end times. Only course rows get the
 * adapter as their click listener, so taps on the header are never forwarded. A course row's tag
 * holds its adapter position, which onClick passes to the listener.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.TrainClassDetailData;

import java.util.List;

public class TrainDetailAdapter extends RecyclerView.Adapter<TrainDetailAdapter.ViewHolderTwo> implements View.OnClickListener{

    /**
     * View type for the header; ITEM_APP marks every course row.
     */
    private static final int ITEM_ONE = 1;
    private static final int ITEM_APP = 2;
    private View mHeaderView;
    private Context context;
    public ItemClickListener mListener = null;
    private List<TrainClassDetailData.MessagemodelBean.TrainCourselistBean> trainCourseList; //课程列表

    public TrainDetailAdapter(Context context, List<TrainClassDetailData.MessagemodelBean.TrainCourselistBean> trainCourseList) {
        this.context = context;
        this.trainCourseList = trainCourseList;
    }

    public void setDatas(List<TrainClassDetailData.MessagemodelBean.TrainCourselistBean> trainCourseList) {
        this.trainCourseList = trainCourseList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0){
            return ITEM_ONE;
        }
        return ITEM_APP;
    }
    //进行绑定一个View，是一个Header的View
    public void setHeaderView (View headerView){
        this.mHeaderView = headerView;
        // Tells the RecyclerView that one item appeared at position 0, matching getItemCount
        // gaining one when the header is set.
        notifyItemInserted(0);
    }

    public View getHeaderView(){
        return mHeaderView;
    }

    @Override
    public ViewHolderTwo onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderTwo holder;
        // The header view is given to the holder as-is, so ViewHolderTwo's findViewById calls
        // search inside the header. Those fields are never bound, because onBindViewHolder returns
        // early for the header.
        if (mHeaderView != null && viewType == ITEM_ONE){
            holder = new ViewHolderTwo(mHeaderView);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.train_detail_adapter_two, null, false);
            holder = new ViewHolderTwo(view);
            view.setOnClickListener(this);
        }
        return holder;
    }

    class ViewHolderTwo extends RecyclerView.ViewHolder {

        private ImageView image_detail;
        private TextView text_title;
        private TextView text_start_time;
        private TextView text_end_time;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            image_detail = (ImageView) itemView.findViewById(R.id.image_train_detail_adapter);
            text_title   = (TextView) itemView.findViewById(R.id.text_train_title_adapter);
            text_start_time = (TextView) itemView.findViewById(R.id.text_train_start_time);
            text_end_time   = (TextView) itemView.findViewById(R.id.text_train_end_time);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolderTwo holder, int position) {
        // The header is returned from onCreateViewHolder already filled by the caller, so binding
        // skips it.
        if (getItemViewType(position) == ITEM_ONE) return;
        if (holder instanceof ViewHolderTwo){
            // The course index is position - 1 because the header takes slot 0. For example,
            // adapter position 3 shows the course at index 2.
            Glide.with(context).load(trainCourseList.get(position-1).getLecturer_photo()).into(holder.image_detail);
            holder.text_title.setText(trainCourseList.get(position-1).getCoursename());
            holder.text_end_time.setText("课程结束:"+trainCourseList.get(position-1).getTeachingendtime());
            holder.text_start_time.setText("课程开始:"+trainCourseList.get(position-1).getTeachingstarttime());
            // The tag keeps the adapter position with the header counted, so a listener receiving
            // 1 means the first course, which is index 0 in the list.
            holder.itemView.setTag(position);

        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null){
            // The Integer tag is unboxed by the cast. Clicks made while no listener is registered
            // do nothing.
            mListener.onItemClick(v,(int)v.getTag());
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra item counts the header; for example, 4 courses with a header give 5 rows.
        return mHeaderView == null ? trainCourseList.size() : trainCourseList.size() + 1;
    }

}
