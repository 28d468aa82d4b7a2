/*
 * Binds StudyData.MessagemodelBean courses into rows with a lecturer photo loaded by Glide, the
 * course name and the publish time. Row taps go to an optional ItemClickListener. Each row view
 * uses the adapter as its click listener and carries its position in its tag, which onClick passes
 * to the listener.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.StudyData;

import java.util.List;

public class CourseSyAdapter extends RecyclerView.Adapter<CourseSyAdapter.ViewHolder> implements View.OnClickListener{
    private Context context;
    private List<StudyData.MessagemodelBean> studyDataMessagemodel;
    public ItemClickListener mListener = null;
    public CourseSyAdapter(Context context, List<StudyData.MessagemodelBean> studyDataMessagemodel)
    {
        this.context=context;
        this.studyDataMessagemodel=studyDataMessagemodel;
    }

    public void setData(List<StudyData.MessagemodelBean> studyDataMessagemodel)
    {
        this.studyDataMessagemodel=studyDataMessagemodel;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the inflated view has no layout params from a parent, so the
        // RecyclerView supplies its defaults.
        View inflate = View.inflate(context, R.layout.y_home_study_new_item, null);
        ViewHolder holder = new ViewHolder(inflate);
        // There is one listener registration per inflated view. The row it reports depends on the
        // tag refreshed in each bind.
        inflate.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder (final ViewHolder holder, final int position) {
        Glide.with(context).load(studyDataMessagemodel.get(position).getLecturer_photo()).asBitmap().into(holder.image_content);
        holder.text_title.setText(studyDataMessagemodel.get(position).getCOURSE_NAME());
        holder.text_time.setText(studyDataMessagemodel.get(position).getPubTime());
        // The tag must be updated on every bind because holders move between positions. onClick
        // unboxes it as the tapped position.
        holder.itemView.setTag(position);

    }

    @Override
    public void onClick(View v) {
        if (mListener!=null)
        {
            // Without a listener the tap is dropped.
            mListener.onItemClick(v,(int)v.getTag());
        }
    }

    public void setOnItemClickListener(ItemClickListener listener)
    {
        this.mListener=listener;
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; an empty one gives 0.
        return studyDataMessagemodel.isEmpty() ? 0 : studyDataMessagemodel.size();
    }
    public interface ItemClickListener{
        void onItemClick( View convertView, int position);
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView text_title,text_time;
        private ImageView image_content;

        public ViewHolder(View itemView) {
            super(itemView);
            text_title=(TextView) itemView.findViewById(R.id.name_tv);
            text_time=(TextView)itemView.findViewById(R.id.text_time);
            image_content=(ImageView)itemView.findViewById(R.id.img);
        }
    }


}
