/*
 * Shows a list of study catalog names and colors one row, chosen by a stored index, differently
 * from the rest. When a row is created, the adapter itself becomes the click listener on the row's
 * root view. Binding stores the row's position in the view's tag, and onClick reads that tag back
 * and passes it to the registered ItemClickListener, if there is one. Calling setIndex re-binds
 * every row, so only the row at the new index gets the highlight color.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.StudyCatalogData;

import java.util.List;

public class StudyCatalogAdapter extends RecyclerView.Adapter<StudyCatalogAdapter.StudyCatalogHolder> implements View.OnClickListener{

    public ItemClickListener mListener = null;
    private Context context;
    private List<StudyCatalogData.MessagemodelBean> study_catalog_data;
    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted before
     * setIndex is ever called.
     */
    private int index;

    public StudyCatalogAdapter(Context context, List<StudyCatalogData.MessagemodelBean> study_catalog_data) {
        this.context = context;
        this.study_catalog_data = study_catalog_data;
    }

    /**
     * Replaces the list reference and redraws all rows. The list must not be null, because
     * getItemCount calls isEmpty on it.
     */
    public void setCatalogData(List<StudyCatalogData.MessagemodelBean> study_catalog_data) {
        this.study_catalog_data = study_catalog_data;
        notifyDataSetChanged();
    }

    @Override
    public StudyCatalogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.study_catalog_adapter,  null);
        StudyCatalogHolder holder = new StudyCatalogHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    class StudyCatalogHolder extends RecyclerView.ViewHolder {

        private TextView text_study_catalog;

        public StudyCatalogHolder(View itemView) {
            super(itemView);
            text_study_catalog = (TextView) itemView.findViewById(R.id.text_study_catalog);
        }
    }

    @Override
    public void onBindViewHolder(StudyCatalogHolder holder, int position) {
        // Both branches set a color because rows are recycled; otherwise a row that once held the
        // highlight would keep that color at its new position.
        if (position == index){
            holder.text_study_catalog.setTextColor(Color.parseColor("#F64F00"));
        }else {
            holder.text_study_catalog.setTextColor(Color.parseColor("#151515"));
        }
        holder.text_study_catalog.setText(study_catalog_data.get(position).getName());
        // The tag carries the bound position to onClick, so it has to be rewritten on every bind
        // as recycled views move to new positions.
        holder.itemView.setTag(position);
    }

    public void setIndex(int pos){
        this.index = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return study_catalog_data.isEmpty() ? 0 : study_catalog_data.size();
    }
    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The cast unboxes the Integer tag written in onBindViewHolder. Taps made before a
            // listener is set are simply dropped.
            mListener.onItemClick(v,(int) v.getTag());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }
}
