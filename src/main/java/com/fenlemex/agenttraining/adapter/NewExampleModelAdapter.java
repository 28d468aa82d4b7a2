/*
 * Renders the model choices for a new example. Each row shows the item's content text, orange when
 * record_boo is true and dark grey otherwise. The colour is read from the item on every bind, so
 * toggling record_boo and calling notifyDataSetChanged recolours the row.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.ExampleModelData;

import java.util.ArrayList;

/**
 * 新增事例-机型多选列表：选中的机型橙色，未选中的深灰（与ResourcesCatalogAdapter同一行布局）
 */
public class NewExampleModelAdapter extends YxfzBaseAdapter<ExampleModelData> {

    public NewExampleModelAdapter(Context mContext, ArrayList<ExampleModelData> datas) {
        super(mContext, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.study_catalog_adapter, null);
        }
        TextView text_model = (TextView) convertView.findViewById(R.id.text_study_catalog);
        text_model.setText(datas.get(position).getContent());
        // Both branches set a colour, so a reused convertView never keeps the previous row's
        // colour.
        if (datas.get(position).getRecord_boo()) {
            text_model.setTextColor(Color.parseColor("#F64F00"));
        } else {
            text_model.setTextColor(Color.parseColor("#151515"));
        }
        return convertView;
    }
}
