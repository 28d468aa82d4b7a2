/*
 * Shows training albums as rows, each with a cover image loaded by Glide, a title and the train
 * number. Each cover's height is fixed from the screen width when its holder is created, so every
 * cover gets the same height whatever the picture. Clicks use the tag pattern: binding stores the
 * position on the row, and onClick reads it and hands it to the listener when one is set.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.TrainAlbumListData;

import java.util.List;

public class TrainAlbumAdapter extends RecyclerView.Adapter<TrainAlbumAdapter.TrainAlbumHolder> implements View.OnClickListener{

    public ItemClickListener mListener = null;
    private Context context;
    private List<TrainAlbumListData.MessagemodelBean> train_album_list;

    public TrainAlbumAdapter(Context context, List<TrainAlbumListData.MessagemodelBean> train_album_list) {
        this.context = context;
        this.train_album_list = train_album_list;
    }

    public void setListData(List<TrainAlbumListData.MessagemodelBean> train_album_list) {
        this.train_album_list = train_album_list;
        notifyDataSetChanged();
    }

    @Override
    public TrainAlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.train_album_adapter, null);
        TrainAlbumHolder holder = new TrainAlbumHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    class TrainAlbumHolder extends RecyclerView.ViewHolder {

        private ImageView image_train_album;
        private TextView text_train_album_title;
        private TextView text_train_album_type;

        public TrainAlbumHolder(View itemView) {
            super(itemView);
            image_train_album       = (ImageView) itemView.findViewById(R.id.image_train_album);
            text_train_album_title  = (TextView) itemView.findViewById(R.id.text_train_album_title);
            text_train_album_type   = (TextView) itemView.findViewById(R.id.text_train_album_type);

            //动态定义view的大小
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // The inner holder reads the adapter's context field to reach the window service and
            // fill these display metrics.
            DisplayMetrics dm = new DisplayMetrics();//创建了一张白纸
            wm.getDefaultDisplay().getMetrics(dm);//给白纸设置宽高
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;
            // The width is half the screen width after subtracting 30 pixels, and the height is
            // then five sevenths of that, using integer division. For a 1080-pixel-wide screen,
            // vWidth is (1080 - 30) / 2 = 525, vHeight is 525 / 7 = 75, and the image gets 75 * 5
            // = 375 pixels.
            int vWidth = (widthPixels - 30)/2;
            int vHeight = vWidth/7;
            // Only the height of the inflated image's layout params is changed, so the width from
            // the layout stays. setLayoutParams then applies the change.
            ViewGroup.LayoutParams parame = image_train_album.getLayoutParams();
            parame.height = vHeight*5;
            image_train_album.setLayoutParams(parame);
        }
    }

    @Override
    public void onBindViewHolder(TrainAlbumHolder holder, int position) {
        holder.text_train_album_type.setText(train_album_list.get(position).getFTrainNumber());
        holder.text_train_album_title.setText(train_album_list.get(position).getFName());
        // asBitmap makes Glide decode the cover as a still bitmap. The placeholder shows until
        // loading finishes, and calling into on a reused ImageView replaces any earlier request
        // for that view.
        Glide.with(context).load(train_album_list.get(position).getFCover()).asBitmap().placeholder(R.drawable.y_img_placeholder).into(holder.image_train_album);
        // The position is stored last, so onClick always receives the position this row was most
        // recently bound to.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The Integer tag from onBindViewHolder is unboxed here. Taps are ignored while
            // mListener is null.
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
        // The list must not be null; an empty list gives an empty grid of albums.
        return train_album_list.isEmpty() ? 0 : train_album_list.size();
    }
}
