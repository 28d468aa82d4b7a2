/*
 * Shows point records in one row layout, in one of two shapes chosen by the modelStyle of the
 * list's first entry. Style 0 rows show the integral name, time, type and score with the quantity
 * view hidden. Other styles show the article name, time, consumed points, product status and
 * quantity. setDatas swaps the list and rebinds everything.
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
import com.fenlemex.agenttraining.bean.ScodetailBean;

import java.util.ArrayList;

public class ScoreDetailAdapter extends RecyclerView.Adapter<ScoreDetailAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ScodetailBean> mData;

    public ScoreDetailAdapter(Context context,ArrayList<ScodetailBean> mData){
        this.context = context;
        this.mData = mData;
    }

    public void setDatas(ArrayList<ScodetailBean> mData){
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the XML root's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.y_scodetail_item,null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first entry's style decides for every row, so a list mixing styles is drawn entirely
        // in the first entry's shape. getItemCount is 0 for an empty list, so get(0) only runs
        // when an entry exists.
        if(mData.get(0).getmodelStyle()==0){
            // Both branches set coast_num visibility so a recycled holder switches correctly
            // between shapes.
            holder.coast_num.setVisibility(View.GONE);
            holder.message_name.setText(mData.get(position).getIntegralByName());
            String timestr = mData.get(position).getIntegralTime();
            // Drops the last three characters, so a 19-character string keeps its first 16. The
            // string needs at least three characters, or substring throws
            // StringIndexOutOfBoundsException.
            timestr = timestr.substring(0, timestr.length() - 3);
            holder.time_tv.setText(timestr);
            holder.start_time.setText(mData.get(position).getIntegralTypeName());
            holder.assess_states.setText(mData.get(position).getIntegralScore()+"分");
        }else{
            holder.coast_num.setVisibility(View.VISIBLE);
            holder.message_name.setText(mData.get(position).getArticlesName());
            String timestr = mData.get(position).getConsumeShowDate();
            timestr = timestr.substring(0, timestr.length() - 3);
            holder.time_tv.setText(timestr);
            // In this shape start_time shows the consumed points and assess_states shows the
            // product status.
            holder.start_time.setText(mData.get(position).getConsumeIntegral()+"分");
            holder.assess_states.setText(mData.get(position).getProductStatus());
            // Status 未发货 is grey and any other status green; comparing from the literal side also
            // handles a null status without throwing.
            if("未发货".equals(mData.get(position).getProductStatus())){
                holder.assess_states.setTextColor(Color.rgb(150,150,150));
            }else{
                holder.assess_states.setTextColor(Color.rgb(52,199,144));
            }
            // Quantity is prefixed with x, so a count of 2 reads x2.
            holder.coast_num.setText("x"+mData.get(position).getConsumeCount());
        }
    }

    @Override
    public int getItemCount() {
        // Yields the list size; an empty list gives 0 either way.
        return mData.isEmpty()?0:mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView message_name;
        private TextView time_tv;
        private TextView start_time;
        private TextView assess_states;
        private TextView coast_num;

        public ViewHolder(View itemView) {
            super(itemView);
            message_name = itemView.findViewById(R.id.message_name);
            time_tv = itemView.findViewById(R.id.time_tv);
            start_time = itemView.findViewById(R.id.start_time);
            assess_states = itemView.findViewById(R.id.assess_states);
            coast_num = itemView.findViewById(R.id.coast_num);
        }
    }
}
