/*
 * Binds a list of example records into RecyclerView rows, each showing a circular-cropped user
 * photo, title, number, time, author name, browse count and an approval-status badge. The list
 * passed to the constructor or to setListData is read by index on every bind, and setListData
 * refreshes all rows after swapping it. Row clicks go through the adapter itself:
 * onCreateViewHolder makes the adapter each row's click listener, onBindViewHolder stores the row
 * position as the view tag, and onClick reads that tag back and passes it to the listener set with
 * setOnItemClickListener, if there is one.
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

public class MineExampleAdapter extends RecyclerView.Adapter<MineExampleAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Backing list read by position in onBindViewHolder and asked for isEmpty and size in
     * getItemCount, so it must not be null.
     */
    private List<ExampleListData.MessagemodelBean> example_list;
    /**
     * Receiver of row clicks; it stays null until setOnItemClickListener is called, and while it
     * is null onClick does nothing.
     */
    public ItemClickListener mListener = null;

    public MineExampleAdapter(Context context, List<ExampleListData.MessagemodelBean> example_list) {
        this.context = context;
        this.example_list = example_list;
    }

    public void setListData(List<ExampleListData.MessagemodelBean> example_list)
    {
        this.example_list=example_list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.whole_example_adapter_item, null);
        ViewHolder holder = new ViewHolder(view);
        // Registered once per created row view, not per bind, so a recycled row keeps the adapter
        // as its listener and only the position tag changes on rebind.
        view.setOnClickListener(this);
        return holder;

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Glide loads the photo URL asynchronously and applies CropCircleTransformation, so the
        // head image is drawn as a circle.
        Glide.with(context).load(example_list.get(i).getFUserPhoto()).bitmapTransform(new CropCircleTransformation(context)).into(viewHolder.image_head);
        viewHolder.text_title.setText(example_list.get(i).getFTitle());
        viewHolder.text_number.setText("编号:" + example_list.get(i).getFNumber());
        viewHolder.text_time.setText("时间:" + example_list.get(i).getFAddTime());
        viewHolder.text_name.setText(example_list.get(i).getFAddUserName());
        viewHolder.text_eye.setText("" + example_list.get(i).getFBrowseCount());
        // The position is boxed into the tag so that onClick can unbox it with an int cast;
        // binding row 3 stores Integer 3, and a tap on that row reports position 3.
        viewHolder.itemView.setTag(Integer.valueOf(i));

        // Status 1 hides the badge; statuses 0, 2 and 3 show it, and each loads its own drawable.
        if (example_list.get(i).getFApprovalStatus() == 1) {
            viewHolder.image_type.setVisibility(View.GONE);
        } else if (example_list.get(i).getFApprovalStatus() == 0) {
            viewHolder.image_type.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.example_mine_shen).into(viewHolder.image_type);

        } else if (example_list.get(i).getFApprovalStatus() == 2) {
            viewHolder.image_type.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.coursetop_bohui).into(viewHolder.image_type);

        } else if (example_list.get(i).getFApprovalStatus() == 3) {
            viewHolder.image_type.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.coursetop_no_cai).into(viewHolder.image_type);

        }
    }
    @Override
    public void onClick(View v) {
        if (mListener != null) {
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
        // An empty list gives 0, the same value size() would give; a null list would throw
        // NullPointerException here.
        return example_list.isEmpty() ? 0 : example_list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image_head, image_type;
        private TextView text_title, text_number, text_time, text_name, text_eye;

        public ViewHolder(View itemView) {
            super(itemView);

            image_head = itemView.findViewById(R.id.image_whole_head);
            image_type = itemView.findViewById(R.id.image_type);
            text_title = itemView.findViewById(R.id.text_whole_title);
            text_number = itemView.findViewById(R.id.text_whole_number);
            text_time = itemView.findViewById(R.id.text_whole_time);
            text_name = itemView.findViewById(R.id.text_whole_name);
            text_eye = itemView.findViewById(R.id.text_whole_eye);

        }
    }
}
