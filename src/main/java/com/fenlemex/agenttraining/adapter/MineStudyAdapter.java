/*
 * Fills RecyclerView rows with a user's courses: cover image, name, end-time label, and a progress
 * percentage shown both as text and on a ProgressBar, plus an optional grey overlay.
 * onBindViewHolder uses each item's course status for two things, whether the overlay shows and
 * whether a tap opens DeskDetailActivity with the course id, image and number as extras. setDatas
 * swaps the backing list and refreshes every row.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.MineStudyData;
import com.fenlemex.agenttraining.mvp.view.activity.DeskDetailActivity;

import java.util.List;

public class MineStudyAdapter extends RecyclerView.Adapter<MineStudyAdapter.ViewHolder> {

    private Context context;
    /**
     * Backing list indexed directly by position; getItemCount calls isEmpty on it, so it must not
     * be null.
     */
    private List<MineStudyData.MessagemodelBean> mine_bi_data;

    public MineStudyAdapter(Context context, List<MineStudyData.MessagemodelBean> mine_bi_data) {
        this.context = context;
        this.mine_bi_data = mine_bi_data;
    }

    public void setDatas(List<MineStudyData.MessagemodelBean> mine_bi_data) {
        this.mine_bi_data = mine_bi_data;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.no_complete_adapter, null, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {


        // Status 0 shows the img_one overlay in semi-transparent grey, and any other status hides
        // it. The click handler below runs the same test, so status-0 rows show the overlay and
        // ignore taps.
        if(mine_bi_data.get(i).getCourse_status()!=0)
        {
            viewHolder.img_two.setVisibility(View.GONE);
        }else
        {
            viewHolder.img_two.setVisibility(View.VISIBLE);
            viewHolder.img_two.setBackgroundColor(Color.rgb(180, 180, 180));
            viewHolder.img_two.getBackground().setAlpha(150);//0~255透明度值
        }
        Glide.with(context).load(mine_bi_data.get(i).getImage()).asBitmap().into(viewHolder.img);
        viewHolder.name_tv.setText(mine_bi_data.get(i).getCourse_name());
        viewHolder.text_time.setText("期限:"+mine_bi_data.get(i).getEndtime());

        viewHolder.judu.setText(mine_bi_data.get(i).getProgress());
        // Progress arrives as text such as "45%"; removing every "%" leaves "45", which
        // Integer.valueOf parses for the bar. If what remains is not a plain integer, for example
        // "45.5" or an empty string, valueOf throws NumberFormatException.
        String jie = mine_bi_data.get(i).getProgress().replace("%", "");
        Integer be = Integer.valueOf(jie);
        viewHolder.progressBar.setProgress(be);
        //点击跳转到课程详情
        viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read when the row is tapped, not when it is bound. setDatas always
                // calls notifyDataSetChanged, which rebinds the rows and installs new listeners.
                if(mine_bi_data.get(i).getCourse_status()!=0)
                {
                    Intent intent=new Intent(context, DeskDetailActivity.class);
                    // The id and the course number are concatenated onto an empty string, so both
                    // go into the Intent as String extras whatever types their getters return.
                    intent.putExtra("id",""+ mine_bi_data.get(i).getCourse_id());
                    intent.putExtra("photo",mine_bi_data.get(i).getImage());
                    intent.putExtra("courseNumber", ""+mine_bi_data.get(i).getCourse_number());
                    context.startActivity(intent);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // Returns 0 for an empty list and its size otherwise.
        return mine_bi_data.isEmpty() ? 0 : mine_bi_data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img,img_two;
        private TextView name_tv, judu, text_time;
        private RelativeLayout relativeLayout;
        private ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.img);
            name_tv = itemView.findViewById(R.id.name_tv);
            judu = itemView.findViewById(R.id.text_no_complete_num);
            text_time = itemView.findViewById(R.id.text_no_complete_time);
            progressBar = itemView.findViewById(R.id.w_jindu_detail);
            img_two=itemView.findViewById(R.id.img_one);
            relativeLayout=itemView.findViewById(R.id.relative_onclick);


        }
    }
}
