/*
 * Shows score items as grid cells, each with a name, score text and image, and opens
 * NewScoreListDetailActivity for the tapped item. Images are loaded through the Universal Image
 * Loader singleton taken in the constructor. Each ViewHolder measures the screen when it is
 * created and sets the image height to five-sevenths of half the screen width minus 30 pixels, so
 * every cell image in the two-column grid has the same fixed height.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.app.YxfzApplication;
import com.fenlemex.agenttraining.bean.ScothingBean;
import com.fenlemex.agenttraining.mvp.view.activity.NewScoreListDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class NewScoreTwoAdapter extends RecyclerView.Adapter<NewScoreTwoAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ScothingBean> mData;
    /**
     * Shared loader instance; displayImage fetches each URL asynchronously into the cell's
     * ImageView, and the library requires it to be initialised before that call.
     */
    private ImageLoader mimageLoader;

    public NewScoreTwoAdapter(Context context, ArrayList<ScothingBean> mData) {
        this.context = context;
        this.mData = mData;
        mimageLoader = ImageLoader.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.y_act_score_list_item, null);
        ViewHolder holder=new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        if (viewHolder instanceof  ViewHolder){

             ScothingBean bean = mData.get(i);
            viewHolder.name_tv.setText(mData.get(i).getArticlesName());
            viewHolder.sco_cost_tv.setText(mData.get(i).getArticlesScore());
            mimageLoader.displayImage(mData.get(i).getArticlesImgUrl(), viewHolder.img);

            // The listener looks up mData.get(i) when the cell is tapped and passes that item's
            // article id as the "thID" extra.
            viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("thID",mData.get(i).getArticlesID());
                    // The target class is resolved against the application context held in
                    // YxfzApplication.mContext, while the activity is started through this
                    // adapter's context.
                    context.startActivity(mIntent.setClass(YxfzApplication.mContext, NewScoreListDetailActivity.class));
                }
            });
        }else {

            viewHolder.getItemId();
        }



    }

    @Override
    public int getItemCount() {
        // Gives 0 for an empty list and the list size otherwise; the list must not be null.
        return mData.isEmpty()?0:mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name_tv, sco_cost_tv;
        private ImageView img;
        private RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
                name_tv = itemView.findViewById(R.id.name_tv);
                sco_cost_tv = itemView.findViewById(R.id.sco_cost_tv);
                img = itemView.findViewById(R.id.img);
                relativeLayout = itemView.findViewById(R.id.relative_score);


                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                // Screen size comes from the default display in pixels. Only the width feeds into
                // the image size.
                int width = dm.widthPixels;
                int height = dm.heightPixels;
                /**
                 * 每列宽度：屏宽减去边距后的一半
                 */
                int imgwidth=(width-30)/2;
                /**
                 * 高是宽的7分之5
                 */
                int imgH=imgwidth/7;

                ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                // On a 1080-pixel-wide screen, imgwidth is (1080-30)/2 = 525 and imgH is 525/7 =
                // 75, so the height becomes 375. Integer division truncates at each step, and the
                // width keeps the value from the layout.
                layoutParams.height= imgH*5;
                img.setLayoutParams(layoutParams);

        }
    }
}
