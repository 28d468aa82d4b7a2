/*
 * Binds training class entries into list rows that show the class name, number, training period,
 * registration period and a status image. During binding, each row's position is stored in its
 * tag. onClick reads the tag back and passes it to the ItemClickListener set through
 * setOnItemClickListener, and taps are ignored while no listener is set. setListData swaps the
 * whole list and redraws every row.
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
import com.fenlemex.agenttraining.bean.TrainListData;

import java.util.List;

public class TrainAdapter extends RecyclerView.Adapter<TrainAdapter.TrainHolder> implements View.OnClickListener {

    private Context context;
    private List<TrainListData.MessagemodelBean> train_list_data;
    public ItemClickListener mListener = null;

    public TrainAdapter(Context context, List<TrainListData.MessagemodelBean> train_list_data) {
        this.context = context;
        this.train_list_data = train_list_data;
    }

    public void setListData(List<TrainListData.MessagemodelBean> train_list_data) {
        this.train_list_data = train_list_data;
        notifyDataSetChanged();
    }

    @Override
    public TrainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.train_adapter_item, null);
        TrainHolder holder = new TrainHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    class TrainHolder extends RecyclerView.ViewHolder {

        private TextView text_content;  //标题
        private TextView text_number;   //编号
        private TextView text_bao_time; //报名时间
        private TextView text_train_time;   //培训时间
        private ImageView image_type;  //状态


        public TrainHolder(View itemView) {
            super(itemView);

            text_content = (TextView) itemView.findViewById(R.id.text_title_adapter_item);
            text_number  = (TextView) itemView.findViewById(R.id.text_number_adapter_item);
            text_bao_time= (TextView) itemView.findViewById(R.id.text_sign_time_adapter_item);
            text_train_time = (TextView) itemView.findViewById(R.id.text_train_time_adapter_item);
            image_type      = (ImageView) itemView.findViewById(R.id.image_train_list_type);
        }
    }

    @Override
    public void onBindViewHolder(TrainHolder holder, int position) {
        // The tag is rewritten on each bind, so a recycled row reports its current position when
        // clicked.
        holder.itemView.setTag(position);
        holder.text_content.setText(train_list_data.get(position).getTrainClassName());
        holder.text_number.setText("培训编号:" +train_list_data.get(position).getTrainClassNumber());
        holder.text_train_time.setText("培训时间:"+train_list_data.get(position).getTrainBeginTime()
                                    +" 至 "+train_list_data.get(position).getTrainEndTime());
        // A train type of 0 replaces the registration window with text saying the class needs no
        // registration. Any other value prints the apply start and end times joined by " 至 ".
        if (train_list_data.get(position).getTrainType() == 0){
            holder.text_bao_time.setText("报名时间:"+"此培训班无需报名");
        }else {
            holder.text_bao_time.setText("报名时间:"+train_list_data.get(position).getTrainApplyStartTime()
                                    +" 至 "+train_list_data.get(position).getTrainApplyEndTime());
        }
        // The status image is shown only for state values 0 and 1 and hidden for every other
        // value. Both branches are needed so a recycled row does not keep the previous row's
        // visibility.
        if (train_list_data.get(position).getStateStr() == 0 || train_list_data.get(position).getStateStr() == 1){
            holder.image_type.setVisibility(View.VISIBLE);
        }else {
            holder.image_type.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The cast unboxes the Integer tag set in onBindViewHolder before passing it to the
            // listener.
            mListener.onItemClick(v,(int) v.getTag());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // Gives the same count as size(). The list must be non-null, and an empty list yields no
        // rows.
        return train_list_data.isEmpty() ? 0 : train_list_data.size();
    }
}
