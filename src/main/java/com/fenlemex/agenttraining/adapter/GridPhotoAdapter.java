/*
 * Shows a grid of images that Glide loads from a list of strings, with a placeholder drawn until
 * each one loads. Tapping an image opens ImageBrowseActivity with the full list, the tapped
 * position and type "3000".
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.mvp.view.activity.ImageBrowseActivity;

import java.util.ArrayList;

public class GridPhotoAdapter extends RecyclerView.Adapter<GridPhotoAdapter.GridPhotoHolder> {
    private Context context;
    private ArrayList<String> stringList;

    public GridPhotoAdapter(Context context, ArrayList<String> stringList) {
        this.context = context;
        this.stringList = stringList;
    }

    @Override
    public GridPhotoAdapter.GridPhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.grid_photo_adapter, null);
        GridPhotoHolder holder = new GridPhotoHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(GridPhotoAdapter.GridPhotoHolder holder, final int position) {
        Glide.with(context).load(stringList.get(position)).placeholder(R.drawable.y_img_placeholder).into(holder.image_photo);

        holder.image_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ImageBrowseActivity.class);
                // ArrayList is Serializable, so this resolves to putExtra(String, Serializable).
                intent.putExtra("imageList", stringList);
                intent.putExtra("type", "3000");
                // Concatenating with "" sends the index as a String, for example "2" for the third
                // image.
                intent.putExtra("index", "" + position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Gives the same result as size(), and the list must not be null.
        return stringList.isEmpty() ? 0 : stringList.size();
    }

    class GridPhotoHolder extends RecyclerView.ViewHolder {
        private ImageView image_photo;

        public GridPhotoHolder(View itemView) {
            super(itemView);
            image_photo = (ImageView) itemView.findViewById(R.id.image_exam_photo);
        }
    }
}
