/*
 * Base for ListView adapters backed by an ArrayList of T. Subclasses supply getView and read rows
 * from the protected datas field, while setDatas swaps the list and refreshes.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * ListView adapter over a list of T. Subclasses write getView and read rows from datas.
 */
public abstract class YxfzBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected ArrayList<T> datas;

    public YxfzBaseAdapter(Context mContext, ArrayList<T> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * 替换数据并刷新
     */
    public void setDatas(ArrayList<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so setDatas(null) shows an empty list; getItem still
        // needs a non-null list.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows are inserted or removed.
        return position;
    }
}
