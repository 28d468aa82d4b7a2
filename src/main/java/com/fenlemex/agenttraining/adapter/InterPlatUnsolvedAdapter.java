/*
 * Lists KnowListData.MessagemodelBean entries, each row showing a title, author, time, score,
 * reply count and a circle-cropped author photo. The type string given to the constructor picks
 * one status icon for all rows. Row taps go to ItemClickListener with the position stored in the
 * tag at bind time. setDatas swaps the list and redraws everything.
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
import com.fenlemex.agenttraining.bean.KnowListData;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class InterPlatUnsolvedAdapter extends RecyclerView.Adapter<InterPlatUnsolvedAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<KnowListData.MessagemodelBean> knowList;
    private String type;
    public ItemClickListener mListener = null;
    public InterPlatUnsolvedAdapter(Context context, List<KnowListData.MessagemodelBean> knowList, String type) {
        this.context = context;
        this.knowList = knowList;
        this.type = type;
    }

    @Override
    public InterPlatUnsolvedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.know_list_adapter_item, null, false);
        InterPlatUnsolvedAdapter.ViewHolder holder = new InterPlatUnsolvedAdapter.ViewHolder(view);

        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(InterPlatUnsolvedAdapter.ViewHolder holder, int position) {

        // Type "1" shows solveyes on every row, and any other value shows solveno. type must not
        // be null.
        if (type.equals("1")) {
            Glide.with(context).load(R.drawable.solveyes).into(holder.image_type);
        } else {
            Glide.with(context).load(R.drawable.solveno).into(holder.image_type);
        }
        // Only FTop 1 shows the top marker. It is set on every bind because holders are reused.
        if (knowList.get(position).getFTop() == 1) {
            holder.image_faulttop.setVisibility(View.VISIBLE);
        } else {
            holder.image_faulttop.setVisibility(View.GONE);
        }
        // moren_head is shown while the photo loads, and CropCircleTransformation crops the loaded
        // bitmap to a circle.
        Glide.with(context).load(knowList.get(position).getUserPhoto()).placeholder(R.drawable.moren_head).bitmapTransform(new CropCircleTransformation(context)).into(holder.image_head);

        holder.message_name.setText(knowList.get(position).getFName());
        holder.person.setText(knowList.get(position).getFAddUserName());
        holder.text_time.setText(knowList.get(position).getFAddTime());
        // Appending "" turns the value into a String. If the getter returns an int, setText(int)
        // would otherwise read it as a string resource id.
        holder.thview_tv.setText(knowList.get(position).getFScore() + "");
        holder.pinglun.setText(knowList.get(position).getReplyCount() + "");
        // onClick reads this tag to report the tapped position.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The tag holds a boxed Integer, and the cast unboxes it.
            mListener.onItemClick(v, (int)v.getTag());
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Only the reference is replaced, not copied, and then every row is redrawn.
     */
    public void setDatas(List<KnowListData.MessagemodelBean> knowList) {
        this.knowList = knowList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Gives the same result as size(), and the list must not be null.
        return knowList.isEmpty() ? 0 : knowList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView message_name, text_time, person, pinglun, thview_tv;
        private ImageView image_head, image_faulttop, image_type;

        public ViewHolder(View itemView) {
            super(itemView);
            message_name = (TextView) itemView.findViewById(R.id.message_name);
            text_time = (TextView) itemView.findViewById(R.id.message_time);
            person = (TextView) itemView.findViewById(R.id.person);
            pinglun = (TextView) itemView.findViewById(R.id.pinglun);
            thview_tv = (TextView) itemView.findViewById(R.id.thview_tv);
            image_head = (ImageView) itemView.findViewById(R.id.w_know_head);
            image_faulttop = (ImageView) itemView.findViewById(R.id.image_faulttop);
            image_type = (ImageView) itemView.findViewById(R.id.image_type);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
