/*
 * Shows a list of material images, each loaded by Glide from the entry's URL and labelled with its
 * one-based number. onCreateViewHolder inflates the row and makes the adapter its click listener.
 * onBindViewHolder stores the position in the row's tag, and onClick passes that tag to the
 * registered ItemClickListener.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.RecMaterialBean;

import java.util.ArrayList;

/**
 * 拓展交流——图片适配器
 *
 */
public class RecordPhotoListAdapter extends RecyclerView.Adapter<RecordPhotoListAdapter.RecordPhotoHolder> implements View.OnClickListener {

    private Context context;
    private ArrayList<RecMaterialBean> arrayList;

    public RecordPhotoListAdapter(Context context, ArrayList<RecMaterialBean> arrayList){
        this.context = context;
        this.arrayList = arrayList;
    }


    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * 点击监听
     */
    public ItemClickListener mListener = null;

    @NonNull
    @Override
    public RecordPhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the XML root's layout params, so the layout manager
        // supplies defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.record_photo_list,null);
        RecordPhotoHolder holder = new RecordPhotoHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecordPhotoHolder holder, int position) {

        // Glide loads the image asynchronously into the holder's ImageView, tied to the lifecycle
        // of the given context.
        Glide.with(context).load(arrayList.get(position).getFMaterialURL()).into(holder.image_content);
        // Labels are one-based: position 0 reads 图片1 and position 2 reads 图片3.
        holder.text_content.setText("图片"+(position+1));
        // Read back by onClick as the tapped row's position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Yields the list size; an empty list gives 0 either way.
        return arrayList.isEmpty()? 0:arrayList.size();

    }

    class RecordPhotoHolder extends RecyclerView.ViewHolder {
        private ImageView image_content;
        private TextView text_content;
        public RecordPhotoHolder(@NonNull View itemView) {
            super(itemView);
            image_content = itemView.findViewById(R.id.image_record_adapter_content);
            text_content = itemView.findViewById(R.id.text_record_adapter_title);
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

}
