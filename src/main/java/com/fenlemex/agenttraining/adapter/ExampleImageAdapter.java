/*
 * Drives a picture grid where each ExampleImageData number decides how its cell is drawn. 1000
 * shows the add drawable, 6666 hides both images, and 2000 loads getPath() with a delete button.
 * Tapping an add cell calls ItemClickListener, tapping a picture opens ImageBrowseActivity with
 * all paths, and tapping delete removes the entry and redraws. During binding, the number of the
 * last entry is also rewritten based on the list size.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.ExampleImageData;
import com.fenlemex.agenttraining.mvp.view.activity.ImageBrowseActivity;

import java.util.ArrayList;

public class ExampleImageAdapter extends RecyclerView.Adapter<ExampleImageAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private ArrayList<ExampleImageData> mData;
    private ArrayList<String> arrayList;
    public ItemClickListener mListener = null;

    public ExampleImageAdapter(Context context, ArrayList<ExampleImageData> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.example_image_adapter,null);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The field is replaced on every bind. The click handler below reads the field when
        // tapped, so it sends the list built by the most recent bind of any row.
        arrayList = new ArrayList<>();

        final int number = mData.get(position).getNumber();
        // Any number other than these three leaves both images as the reused holder last had them.
        if (number==1000){
            Glide.with(context).load(R.drawable.addasknew).into(holder.imageView);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.image_delete.setVisibility(View.GONE);
        }else if (number==6666){

            holder.imageView.setVisibility(View.GONE);
            holder.image_delete.setVisibility(View.GONE);

        }else if (number==2000){
            Glide.with(context).load(mData.get(position).getPath()).into(holder.imageView);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.image_delete.setVisibility(View.VISIBLE);
        }
        holder.itemView.setTag(position);

        int size = mData.size();
        // With 10 entries, index 9 is set to 6666. With 9 entries, index 8 becomes 1000. The new
        // number is drawn only when that row is next bound, and other sizes change nothing.
        if (size == 10) {
            //图片数已经达到9张的处理
            ExampleImageData imageData = mData.get(9);
            imageData.setNumber(6666);
        }else if (size == 9){
            //未达到9张的处理
            ExampleImageData imageData = mData.get(8);
            imageData.setNumber(1000);
        }

        holder.image_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the position captured at bind time. notifyDataSetChanged then rebinds
                // every row, which recomputes tags and handlers.
                mData.remove(position);
                for (int i = 0;i<mData.size();i++){
                    Log.e("图片集合Number",""+mData.get(i).getNumber());
                    Log.e("图片集合Path",""+mData.get(i).getPath());
                }

                notifyDataSetChanged();
            }
        });

        //加载完整的URL
        for (int i = 0;i<mData.size();i++){
            // getPath() must be non-null for every entry, including the add and hidden cells.
            arrayList.add(mData.get(i).getPath().toString());
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加图片
                if (number==1000){
                    mListener.onItemClick(v, position);
                }else {
                    //查看大图
                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    intent.putStringArrayListExtra("imageList",arrayList);
                    String p = String.valueOf(position);
                    // The index is passed as a String, for example "0" for the first cell.
                    intent.putExtra("index",p);
                    intent.putExtra("type","1000");
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.isEmpty()?0:mData.size();
    }
    @Override
    public void onClick(View v) {
        if(mListener!=null){
            // Taps on the root view also reach the listener, with the tag position.
            mListener.onItemClick(v,(int)v.getTag());
        }
    }
    public void setOnItemClickListener(ItemClickListener listener){
        this.mListener = listener;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView,image_delete;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.image_example_adapter_item);
            image_delete = (ImageView)itemView.findViewById(R.id.image_delete_example);
        }
    }

    public interface ItemClickListener{
        void onItemClick(View view, int position);
    }
}
