/*
 * Lists address entries for management, each row showing name, phone and address, a default
 * marker, and three actions: make default, delete and edit. Make default and delete call back into
 * the hosting screen by casting the adapter's context to NewScoreARSManageActivity, so the adapter
 * must be built with that activity as its context. Edit opens NewScoreARSCreatActivity with the
 * entry's fields as extras. Rows are recycled through a holder stored in the view's tag.
 */
package com.fenlemex.agenttraining.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.AddressBean;
import com.fenlemex.agenttraining.mvp.view.activity.NewScoreARSCreatActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NewScoreARSManageActivity;

import java.util.ArrayList;

public class ArsListManAdapter extends YxfzBaseAdapter<AddressBean> {

    public ArsListManAdapter(Context mContext, ArrayList<AddressBean> datas) {
        super(mContext, datas);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row and looks up its views once; recycled rows reuse the holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.y_sco_arsman_item, null);

            holder.phone_tv = (TextView) convertView.findViewById(R.id.phone_tv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.address_tv = (TextView) convertView.findViewById(R.id.address_tv);

            holder.default_lin = (LinearLayout) convertView.findViewById(R.id.default_lin);
            holder.dele_lin = (LinearLayout) convertView.findViewById(R.id.dele_lin);
            holder.change_lin = (LinearLayout) convertView.findViewById(R.id.change_lin);

            holder.isdefault_tv = (TextView) convertView.findViewById(R.id.isdefault_tv);
            holder.isdefault_img = (ImageView) convertView.findViewById(R.id.isdefault_img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name_tv.setText("姓名:  " + datas.get(position).getFUserName());
        holder.phone_tv.setText("手机:  " + datas.get(position).getFPhone());
        holder.address_tv.setText("地址:  " + datas.get(position).getFUserAddress());

        // Only "1" counts as default. Both the label and the image are set either way, since a
        // recycled row may carry the previous entry's state.
        if (datas.get(position).getFIsDefault().equals("1")) {
            holder.isdefault_tv.setVisibility(View.VISIBLE);
            holder.isdefault_img.setImageResource(R.drawable.y_def_yes);
        } else {
            holder.isdefault_tv.setVisibility(View.GONE);
            holder.isdefault_img.setImageResource(R.drawable.y_def_no);
        }

        // The click handlers below capture this position and are replaced on every bind, so a
        // recycled row always acts on its current entry.
        final int ii = position;
        holder.default_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the entry that is already default does nothing; otherwise the entry's
                // FID goes to the activity to become the default.
                if (!datas.get(ii).getFIsDefault().equals("1")) {
                    ((NewScoreARSManageActivity) mContext).setArsDeafault(datas.get(ii).getFID());
                }
            }
        });

        holder.dele_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion needs confirmation: cancel just closes the dialog, and only the
                // positive button passes this entry's FID to the activity.
                AlertDialog dialog2 = new AlertDialog.Builder(
                        mContext).setTitle("")
                        .setMessage("\n是否删除地址\n")
                        .setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((NewScoreARSManageActivity) mContext).DeleteAddress(datas.get(ii).getFID());
                            }
                        }).create();
                dialog2.show();
            }
        });

        holder.change_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//0，表示编辑，1表示新建
                // Every field of the entry travels as an extra so the create screen can open
                // already filled in; FID identifies which address is being edited.
                Intent mIntent = new Intent(mContext, NewScoreARSCreatActivity.class);
                mIntent.putExtra("CreatOrChange", "0");
                mIntent.putExtra("FID", datas.get(ii).getFID());
                mIntent.putExtra("Name", datas.get(ii).getFUserName());
                mIntent.putExtra("Phone", datas.get(ii).getFPhone());
                mIntent.putExtra("Code", datas.get(ii).getFPostalCode());
                mIntent.putExtra("Address", datas.get(ii).getFUserAddress());
                mIntent.putExtra("IsDefault", datas.get(ii).getFIsDefault());
                mContext.startActivity(mIntent);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        public TextView phone_tv;
        public TextView name_tv;
        public TextView address_tv;
        public LinearLayout default_lin;
        public LinearLayout dele_lin;
        public LinearLayout change_lin;
        public TextView isdefault_tv;
        public ImageView isdefault_img;
    }


}
