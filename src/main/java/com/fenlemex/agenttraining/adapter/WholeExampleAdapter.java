/*
 * Lists example entries as rows with a circle-cropped author photo, title, number, time, author
 * name and browse count. A badge image is shown when getFTop returns 1. Row clicks go through the
 * adapter itself: binding stores the position in the row's tag, and onClick passes it to the
 * ItemClickListener once one has been set. setListData replaces the list and redraws every row.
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
import com.fenlemex.agenttraining.bean.ExampleListData;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class WholeExampleAdapter extends RecyclerView.Adapter<WholeExampleAdapter.ViewHolder> implements View.OnClickListener{

    private Context context;
    private List<ExampleListData.MessagemodelBean> example_list;
    public ItemClickListener mListener = null;

    public WholeExampleAdapter(Context context, List<ExampleListData.MessagemodelBean> example_list) {
        this.context = context;
        this.example_list = example_list;
    }

    public void setListData(List<ExampleListData.MessagemodelBean> example_list) {
        this.example_list = example_list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.whole_example_adapter_item, null);
        ViewHolder holder = new ViewHolder(view);
        // The adapter is the one click handler for all rows; each row is told apart only by the
        // tag set during binding.
        view.setOnClickListener(this);
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image_head;
        private ImageView image_type;  //是否置顶
        private TextView  text_title;
        private TextView  text_number;
        private TextView  text_time;
        private TextView  text_name;
        private TextView  text_eye;

        public ViewHolder(View itemView) {
            super(itemView);
            image_head = (ImageView) itemView.findViewById(R.id.image_whole_head);
            image_type = (ImageView) itemView.findViewById(R.id.image_type);
            text_title = (TextView) itemView.findViewById(R.id.text_whole_title);
            text_number= (TextView) itemView.findViewById(R.id.text_whole_number);
            text_time  = (TextView) itemView.findViewById(R.id.text_whole_time);
            text_name  = (TextView) itemView.findViewById(R.id.text_whole_name);
            text_eye   = (TextView) itemView.findViewById(R.id.text_whole_eye);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // CropCircleTransformation crops the loaded photo into a circle before Glide places it in
        // image_head.
        Glide.with(context).load(example_list.get(position).getFUserPhoto())
                .bitmapTransform(new CropCircleTransformation(context)).
                into(holder.image_head);
        holder.text_title.setText(example_list.get(position).getFTitle());
        holder.text_number.setText("编号:"+example_list.get(position).getFNumber());
        holder.text_time.setText("时间:"+example_list.get(position).getFAddTime());
        holder.text_name.setText(example_list.get(position).getFAddUserName());
        // Concatenating with an empty string makes sure the text overload of setText is chosen. An
        // int passed directly would be treated as a string resource id.
        holder.text_eye.setText(""+example_list.get(position).getFBrowseCount());
        // The tag is refreshed on every bind so a recycled row reports the position it now shows.
        holder.itemView.setTag(position);

        // Only a value of exactly 1 shows the badge, and every other value hides it. Hiding is
        // needed because a recycled row may still show the badge from an earlier entry.
        if (example_list.get(position).getFTop() == 1){
            holder.image_type.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.drawable.faulttop)
                    .into(holder.image_type);
        }else {
            holder.image_type.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The cast unboxes the Integer tag written in onBindViewHolder. Clicks made before a
            // listener is set are ignored.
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
        // The list must be non-null; an empty list gives zero rows.
        return example_list.isEmpty() ? 0 : example_list.size();
    }


}
