/*
 * Displays exchanged products with an image from Universal Image Loader, the name, the exchange
 * date, the points spent, and two buttons whose state follows the delivery status. The confirm
 * button opens a dialog, and its positive button calls makesureThingsStates with the item's id on
 * the context cast to ExChangeRecordActivity. The adapter therefore has to be created with that
 * activity as its context. The logistics button shows the courier name and tracking number in a
 * dialog.
 */
package com.fenlemex.agenttraining.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.ScoreExchageBean;
import com.fenlemex.agenttraining.mvp.view.activity.ExChangeRecordActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ExChangTwoAdapter extends RecyclerView.Adapter<ExChangTwoAdapter.ExChangTwoHolder>{

    private Context context;
    private ArrayList<ScoreExchageBean> mData;
    private ImageLoader mimageLoader;
    public ExChangTwoAdapter(Context context, ArrayList<ScoreExchageBean> mData)
    {
        this.context=context;
        this.mData=mData;
        mimageLoader=ImageLoader.getInstance();
    }
    @Override
    public ExChangTwoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ex_change_two_adapter,null);
        ExChangTwoHolder holder = new ExChangTwoHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ExChangTwoHolder holder, final int position) {

        if (holder instanceof ExChangTwoHolder){
            // exbean is the same item that the following mData.get(position) calls read. It is
            // used for the status check.
            final ScoreExchageBean exbean=mData.get(position);
            mimageLoader.displayImage(mData.get(position).getArticlesImgUrl(), holder.eximg);
            holder.extitle.setText(mData.get(position).getArticlesName());
            holder.extime.setText("时间:"+mData.get(position).getConsumeDate());
            holder.text_score.setText("消耗积分:"+mData.get(position).getConsumeIntegral());
            //代表物品的状态，0代表未配送，1代表在配送中2，代表已完成
            int states= Integer.valueOf(exbean.getProductStatus()).intValue();
            // Status 0 means not shipped. Both buttons turn light grey and disabled, and the text
            // is reset because a recycled holder may still show "已完成".
            if (states==0){
                holder.makesure_tv.setText("确认收货");
                holder.makesure_tv.setBackgroundResource(R.drawable.c_ask_lightgray_bg);
                holder.makesure_tv.setEnabled(false);
                holder.express_tv.setBackgroundResource(R.drawable.c_ask_lightgray_bg);
                holder.express_tv.setEnabled(false);
            }else if (states==1){
                holder.makesure_tv.setText("确认收货");
                holder.makesure_tv.setBackgroundResource(R.drawable.c_ask_yellow_bg);
                holder.express_tv.setBackgroundResource(R.drawable.c_ask_yellow_bg);
                holder.makesure_tv.setEnabled(true);
                holder.express_tv.setBackgroundResource(R.drawable.c_ask_blue_bg);
                holder.express_tv.setEnabled(true);

            }else {
                holder.makesure_tv.setText("已完成");
                holder.makesure_tv.setBackgroundResource(R.drawable.c_ask_finishblue_bg);
                holder.makesure_tv.setEnabled(false);
                holder.express_tv.setBackgroundResource(R.drawable.c_ask_blue_bg);
                holder.express_tv.setEnabled(true);
            }

            // Both listeners are replaced on every bind and read the item at the position captured
            // here.
            holder.makesure_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)  {
                    // The cancel button has a null listener, so it only dismisses the dialog. The
                    // cast inside runs at tap time and fails if the context is not an
                    // ExChangeRecordActivity.
                    new AlertDialog.Builder(context).setTitle("确认收货").setMessage("是否确认收货").setNegativeButton("取消",null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((ExChangeRecordActivity)context).makesureThingsStates(mData.get(position).getId());
                        }
                    }).create().show();
                }
            });
            holder.express_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message has the form name:number, so courier "X" and number "123" give
                    // "X:123". Null fields print as "null" through string concatenation.
                    String expressMsg=mData.get(position).getExpressName()+":"+mData.get(position).getExpressNumber();
                    new AlertDialog.Builder(context).setTitle("物流信息").setMessage(expressMsg).setNegativeButton("确定", null).create().show();
                }
            });
        }else{
            holder.getItemId();
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list gives 0.
        return mData.isEmpty() ? 0 : mData.size();
    }
    class ExChangTwoHolder extends RecyclerView.ViewHolder{
        private ImageView eximg;
        private TextView extitle,extime,text_score,makesure_tv,express_tv;

        public ExChangTwoHolder(View itemView) {
            super(itemView);
            extitle=(TextView)itemView.findViewById(R.id.extitle);
            extime=(TextView)itemView.findViewById(R.id.extime);
            makesure_tv=(TextView)itemView.findViewById(R.id.makesure_tv);
            express_tv=(TextView)itemView.findViewById(R.id.express_tv);
            eximg=(ImageView)itemView.findViewById(R.id.eximg);
            text_score=(TextView)itemView.findViewById(R.id.exscore);
        }
    }

}
