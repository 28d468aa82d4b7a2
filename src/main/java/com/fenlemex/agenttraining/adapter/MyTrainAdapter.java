/*
 * Shows the user's training classes as RecyclerView rows with class name, start and end times, a
 * registration-status image, and a status button whose text and background depend on the class
 * status code. Clicks take a round trip through the view tag: onCreateViewHolder makes the adapter
 * each row's click listener, onBindViewHolder tags the row with its position, and onClick passes
 * that position to the listener registered through setOnItemClickListener. setDatas replaces the
 * list and redraws all rows.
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
import com.fenlemex.agenttraining.bean.NewTrainBean;

import java.util.ArrayList;

/**
 * Describe:我的培训
 */
public class MyTrainAdapter extends RecyclerView.Adapter<MyTrainAdapter.ViewHolder> implements View.OnClickListener{
    private Context context;
    /**
     * Backing list read by position; getItemCount calls isEmpty on it, so it must not be null.
     */
    private ArrayList<NewTrainBean> mData;
    /**
     * Null until setOnItemClickListener runs; while it is null, row clicks are ignored.
     */
    public ItemClickListener mListener = null;

    public MyTrainAdapter(Context context, ArrayList<NewTrainBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    public void setDatas(ArrayList<NewTrainBean> mData) {

        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.my_train_item, null);
        ViewHolder holder = new ViewHolder(view);
        // Set once per created row, so recycled rows keep the adapter as their listener and only
        // their tag changes on rebind.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        viewHolder.text_name.setText(mData.get(i).getTrainClassName());
        viewHolder.text_start.setText("培训开始时间:"+mData.get(i).getTrainBeginTime());
        viewHolder.text_end.setText("培训结束时间:"+mData.get(i).getTrainEndTime());

        // onClick unboxes this boxed position; a tap on the row bound at index 2 reports 2.
        viewHolder.itemView.setTag(Integer.valueOf(i));
        // Registration status 1 and status 0 each load their own drawable into image_type.
        if(mData.get(i).getTrainRegistrationStatus()==1)
        {
            Glide.with(context).load(R.drawable.corner_zx).into(viewHolder.image_type);
        }else if(mData.get(i).getTrainRegistrationStatus()==0)
        {
            Glide.with(context).load(R.drawable.w_px_fenpei).into(viewHolder.image_type);
        }

        // Class status codes 1 to 5 each set a label and a background on the button. Codes 2 and 4
        // share the same background drawable and differ only in their text.
        if(mData.get(i).getTrainClassStatusCode()==1)
        {
            viewHolder.train_dis_state.setText("进入学习");
            viewHolder.train_dis_state.setBackgroundResource(R.drawable.y_train_states_shape);
        }else if(mData.get(i).getTrainClassStatusCode()==2)
        {
            viewHolder.train_dis_state.setText("培训未开始");
            viewHolder.train_dis_state.setBackgroundResource(R.drawable.w_train_no_start);
        }else if(mData.get(i).getTrainClassStatusCode()==3)
        {
            viewHolder.train_dis_state.setText("培训已结束");
            viewHolder.train_dis_state.setBackgroundResource(R.drawable.w_train_no_end);
        }else if(mData.get(i).getTrainClassStatusCode()==4)
        {
            viewHolder.train_dis_state.setText("报名审批中");
            viewHolder.train_dis_state.setBackgroundResource(R.drawable.w_train_no_start);
        }else if(mData.get(i).getTrainClassStatusCode()==5)
        {
            viewHolder.train_dis_state.setText("报名未通过");
            viewHolder.train_dis_state.setBackgroundResource(R.drawable.y_train_states_noguo);

        }
    }
    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The tag is the Integer set in onBindViewHolder, and the cast unboxes it back to the
            // position.
            mListener.onItemClick(v, (int) v.getTag());
        }
    }
    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }
    public  interface  ItemClickListener
    {
        void onItemClick(View view,int position);
    }

    @Override
    public int getItemCount() {
        // Gives 0 for an empty list and the list size otherwise.
        return mData.isEmpty()?0:mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView text_name, text_start, text_end,train_dis_state;
        private ImageView image_type;


        public ViewHolder(View itemView) {
            super(itemView);

            text_name = itemView.findViewById(R.id.message_name);
            text_start = itemView.findViewById(R.id.start_time);
            text_end = itemView.findViewById(R.id.end_time);
            train_dis_state = itemView.findViewById(R.id.train_state_name);
            image_type = itemView.findViewById(R.id.image_type);

        }
    }
}
