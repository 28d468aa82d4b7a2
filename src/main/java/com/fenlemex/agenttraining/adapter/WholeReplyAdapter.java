/*
 * Binds a list of replies into a RecyclerView, with an optional header view at position 0 and one
 * row per reply below it. Each reply row shows the reply text, author name, time and a
 * circle-cropped avatar loaded with Glide. The reply's delete flag decides whether the row shows a
 * delete control or a reply control. Taps on those controls are passed back to the owning
 * WholeReplyActivity with the reply's list index or ID. The header, the item count and the view
 * type must agree, because reply rows read their data at adapter position minus one.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.ReplyList;
import com.fenlemex.agenttraining.mvp.view.activity.WholeReplyActivity;
import com.fenlemex.agenttraining.utils.NI;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * The adapter works with two view types, TYPE_HEADER (0) and TYPE_NORMAL (1); TYPE_HEADER is only
 * reported once a header view has been set.
 */
public class WholeReplyAdapter extends RecyclerView.Adapter<WholeReplyAdapter.MyHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so cleanDatas empties the caller's own list too.
     */
    private ArrayList<ReplyList> replyList;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HEADER = 0;
    private View mHeaderView;
    /**
     * Receives the reply and delete actions from the row click listeners.
     */
    private WholeReplyActivity activity;

    public WholeReplyAdapter(WholeReplyActivity activity, Context context, ArrayList<ReplyList> replyList) {
        this.context = context;
        this.replyList = replyList;
        this.activity = activity;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder;
        // The same header View instance backs the header holder; every other position inflates a
        // fresh reply row.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new MyHolder(mHeaderView);
        } else {
            // Inflated with a null root, so the row's layout params come from the RecyclerView
            // rather than from the item layout's parent.
            View inflate = View.inflate(context, R.layout.reply_adapter_item_two, null);
            holder = new MyHolder(inflate);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The header row needs no binding, and its holder may lack the reply views.
        if (getItemViewType(position) == TYPE_HEADER)
            return;
        if (holder instanceof MyHolder) {
            for (int i = 0; i < replyList.size(); i++) {
            }
            // Adapter position minus one gives the reply index, skipping the header at 0; for
            // example, position 3 shows replyList.get(2).
            holder.text_content.setText(replyList.get(position - 1).getReplyDetial());
            holder.text_name.setText(replyList.get(position - 1).getReplyName());
            holder.text_time.setText(replyList.get(position - 1).getReplyDate());
            // The avatar URL is the server address prefix joined to the reply's image path; the
            // placeholder shows until the load finishes.
            String server_ip = NI.getSERVER_IP();
            Glide.with(context)
                    .load(server_ip + replyList.get(position - 1).getReplyUserImg())
                    .placeholder(R.drawable.moren_head)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into(holder.image_head);
            String isDelReply = replyList.get(position - 1).getIsDelReply();
            // "1" shows the delete control and hides the reply control, and "0" does the opposite.
            // Any other value leaves both visibilities as the recycled row last had them.
            if (isDelReply.equals("1")) {
                holder.linearLayout_delete.setVisibility(View.VISIBLE);
                holder.linearLayout_huifu.setVisibility(View.GONE);
            } else if (isDelReply.equals("0")) {
                holder.linearLayout_delete.setVisibility(View.GONE);
                holder.linearLayout_huifu.setVisibility(View.VISIBLE);
            }
        }
        //回复
        holder.linearLayout_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position gives the list index, the same index used for binding
                // above.
                activity.setItemHF(position - 1);
            }
        });
        //刪除
        holder.linearLayout_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply ID is looked up from the list when the tap happens, not when the row
                // is bound.
                activity.deleteItem("0", "", replyList.get(position - 1).getReplyId());
            }
        });

    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header takes position 0, so one insertion at 0 shifts every reply row down by one.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void cleanDatas() {
        // Clears the shared list in place and only notifies when something was removed.
        if (replyList != null && !replyList.isEmpty()) {
            replyList.clear();
            notifyDataSetChanged();
        }
    }

    public void setDatas(ArrayList<ReplyList> datas) {
        this.replyList = datas;
        // Swaps in the new list reference and redraws every row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count includes one extra row for a header; for example, 5 replies plus a header
        // gives 6 rows.
        return mHeaderView == null ? replyList.size() : replyList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    /**
     * The header holder reuses this class, so the fields here stay null when the header layout
     * lacks these IDs.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView text_content, text_name, text_time;
        private ImageView image_head, image_content;
        private LinearLayout linearLayout_huifu, linearLayout_delete;

        public MyHolder(View itemView) {
            super(itemView);
            text_content = (TextView) itemView.findViewById(R.id.message_name);
            text_name = (TextView) itemView.findViewById(R.id.hd_name);
            text_time = (TextView) itemView.findViewById(R.id.time_tv);
            image_head = (ImageView) itemView.findViewById(R.id.w_head_answer);
            linearLayout_delete = (LinearLayout) itemView.findViewById(R.id.linerLayout_answer_detele);
            image_content = (ImageView) itemView.findViewById(R.id.img_wenti);
            linearLayout_huifu = (LinearLayout) itemView.findViewById(R.id.linerLayout_huifu);
        }
    }
}
