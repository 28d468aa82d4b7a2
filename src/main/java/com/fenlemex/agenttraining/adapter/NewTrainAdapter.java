/*
 * Lists the newest training classes as rows, each showing a status name and sign-up start and end
 * times from a NewTrainBean. setDatas replaces the backing list and refreshes every row; the rows
 * have no click handling.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.NewTrainBean;

import java.util.ArrayList;

/**
 * Describe:最新培训
 */
public class NewTrainAdapter extends RecyclerView.Adapter<NewTrainAdapter.ViewHolder> {

    private Context context;
    private ArrayList<NewTrainBean> mData;

    public NewTrainAdapter(Context context, ArrayList<NewTrainBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    /**
     * Swaps the reference, so later edits to the old list no longer show here. The new list must
     * not be null, because getItemCount calls isEmpty on it.
     */
    public void setDatas(ArrayList<NewTrainBean> mData) {

        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.new_train_item, null,false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {


        // The title comes from getTrainClassStatusName, and both times are sign-up times rather
        // than the training period that MyTrainAdapter shows.
        viewHolder.text_name.setText(mData.get(i).getTrainClassStatusName());
        viewHolder.text_start.setText("开始时间:"+mData.get(i).getTrainSignUpBeginTime());
        viewHolder.text_end.setText("结束时间:"+mData.get(i).getTrainSignUpEndTime());

    }

    @Override
    public int getItemCount() {
        // Gives 0 for an empty list and its size otherwise.
        return mData.isEmpty()?0:mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView text_name, text_start, text_end,text_bao,text_no_start;

        public ViewHolder(View itemView) {
            super(itemView);
            text_name = itemView.findViewById(R.id.message_name);
            text_start = itemView.findViewById(R.id.start_time);
            text_end = itemView.findViewById(R.id.end_time);
            text_bao = itemView.findViewById(R.id.train_state);
            text_no_start = itemView.findViewById(R.id.th_tv);
        }
    }
}
