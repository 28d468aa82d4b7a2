/*
 * Shows a catalog of names as a single-selection list: the row whose position equals the stored
 * index is tinted orange and every other row is dark. setIndex and setCatalogData both trigger a
 * full rebind. Clicks report the row's position to ItemClickListener through the tag set at bind
 * time.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.KnowProductData;

import java.util.ArrayList;

/**
 * 资源 ————目录适配器
 *
 */
public class ResourcesCatalogAdapter extends RecyclerView.Adapter<ResourcesCatalogAdapter.StudyCatalogHolder> implements View.OnClickListener {

    private Context context;
    private ArrayList<KnowProductData.MessagemodelBean> knowProductData;

    public ResourcesCatalogAdapter(Context context,ArrayList<KnowProductData.MessagemodelBean> knowProductData){
        this.context = context;
        this.knowProductData = knowProductData;
    }


    public interface ItemClickListener {
        /**
         * Receives the tapped view and the position stored in its tag.
         */
        void onItemClick(View view, int position);
    }

    /**
     * 点击监听
     */
    public ItemClickListener mListener = null;

    public void setCatalogData(ArrayList<KnowProductData.MessagemodelBean> knowProductData){
        this.knowProductData = knowProductData;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public StudyCatalogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the XML root's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.study_catalog_adapter,null);
        StudyCatalogHolder holder = new StudyCatalogHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StudyCatalogHolder holder, int position) {
        // Only the position equal to index gets the highlight color. index starts at 0, so the
        // first row is highlighted until setIndex is called. Any index no position equals, such as
        // 3000 in a shorter list, leaves every row dark.
        if(position==index){
            holder.text_study_catalog.setTextColor(Color.parseColor("#F64F00"));
        }else if(index==3000){
            holder.text_study_catalog.setTextColor(Color.parseColor("#151515"));            
        }else{
            holder.text_study_catalog.setTextColor(Color.parseColor("#151515"));
        }
        // The row text is the entry's name; the tag below is read back by onClick.
        holder.text_study_catalog.setText(knowProductData.get(position).getM_name());
        holder.itemView.setTag(position);
    }

    /**
     * Selected row position, set through setIndex.
     */
    private int index;
    public void setIndex(int index){
        this.index = index;
        // A full rebind is needed so the previously highlighted row is redrawn dark as well.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Yields the list size; an empty list gives 0 either way.
        return knowProductData.isEmpty()?0:knowProductData.size();
    }

    class StudyCatalogHolder extends RecyclerView.ViewHolder {
        private TextView text_study_catalog;
        public StudyCatalogHolder(@NonNull View itemView) {
            super(itemView);
            text_study_catalog = itemView.findViewById(R.id.text_study_catalog);
        }
    }

    @Override
    public void onClick(View v) {
        if(mListener != null)
        {
            // The tag is the adapter position from the latest bind, unboxed from Integer.
            mListener.onItemClick(v, (int)v.getTag());
        }
    }

    /**
     * 单击事件
     *
     * @param listener
     */
    public void setOnItemClickListener(ItemClickListener listener)
    {
        this.mListener = listener;
    }

}
