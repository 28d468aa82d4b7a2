/*
 * Fills a grid with album photos from a list of URLs, each shown in an image view whose height is
 * set from the screen width. Tapping a photo starts ImageBrowseActivity with the full URL list, a
 * type extra and the tapped index, so the browser can open at that photo.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.TrainDetailData;
import com.fenlemex.agenttraining.mvp.view.activity.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class TrainAlbumDetailListAdapter extends RecyclerView.Adapter<TrainAlbumDetailListAdapter.TrainAlbumListHolder>{

    private Context context;
    private List<TrainDetailData.MessagemodelBean> train_detail_list;
    private ArrayList<String> mStringList;

    public TrainAlbumDetailListAdapter(Context context, ArrayList<String> mStringList) {
        this.context = context;
        this.mStringList = mStringList;
    }

    @Override
    public TrainAlbumListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.album_detail_adapter, null);
        TrainAlbumListHolder holder = new TrainAlbumListHolder(view);
        return holder;
    }

    class TrainAlbumListHolder extends RecyclerView.ViewHolder {

        private ImageView image_train_detail;

        public TrainAlbumListHolder(View itemView) {
            super(itemView);
            image_train_detail = (ImageView) itemView.findViewById(R.id.image_train_detail);
            //动态定义view的大小
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();//创建了一张白纸
            wm.getDefaultDisplay().getMetrics(dm);//给白纸设置宽高
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;
            // Uses the same sizing as the album cover. For a 720-pixel screen, (720 - 30) / 2 =
            // 345, 345 / 7 = 49 with integer division, and the height becomes 49 * 5 = 245 pixels.
            int vWidth = (widthPixels - 30)/2;
            int vHeight = vWidth/7;
            ViewGroup.LayoutParams parame = image_train_detail.getLayoutParams();
            parame.height = vHeight*5;
            image_train_detail.setLayoutParams(parame);
        }
    }

    @Override
    public void onBindViewHolder(TrainAlbumListHolder holder, final int position) {
        // If the URL list is empty, onBindViewHolder is never called, because getItemCount returns
        // 0.
        Glide.with(context).load(mStringList.get(position)).placeholder(R.drawable.y_img_placeholder).into(holder.image_train_detail);
        // A new listener is set on every bind and captures this bind's position, so a recycled
        // image view opens the photo it now shows.
        holder.image_train_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageBrowseActivity.class);
                // The ArrayList goes through the Serializable overload of putExtra. The index is
                // sent as a String rather than an int, so the receiving activity must read it as
                // text.
                intent.putExtra("imageList", mStringList);
                intent.putExtra("type", "2000");
                intent.putExtra("index",""+position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // mStringList must be non-null; an empty list gives an empty grid.
        return mStringList.isEmpty() ? 0 : mStringList.size();
    }
}
