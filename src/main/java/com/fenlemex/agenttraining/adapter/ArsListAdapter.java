/*
 * Lists address entries in a ListView, showing each one's name, phone and address, plus a default
 * marker when its FIsDefault is exactly "1". Rows are recycled through a holder kept in the view's
 * tag. A tap on a row passes the row view, its position and its entry to the listener set through
 * setOnItemClickListener.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.AddressBean;

import java.util.ArrayList;

public class ArsListAdapter extends YxfzBaseAdapter<AddressBean> {
    private OnItemClickListener mItemClickListener;

    public ArsListAdapter(Context mContext, ArrayList<AddressBean> datas) {
        super(mContext, datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views looked up once; recycled rows reuse the holder from
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.y_sco_ars_item, null);

            holder.phone_tv = (TextView) convertView.findViewById(R.id.phone_tv);

            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);

            holder.address_tv = (TextView) convertView.findViewById(R.id.address_tv);

            holder.isdefault_tv = (TextView) convertView.findViewById(R.id.isdefault_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name_tv.setText("姓名:  " + datas.get(position).getFUserName());
        holder.phone_tv.setText("手机:  " + datas.get(position).getFPhone());
        holder.address_tv.setText("地址:  " + datas.get(position).getFUserAddress());

        // The marker visibility is set both ways because a recycled row may carry the previous
        // entry's state.
        if (datas.get(position).getFIsDefault().equals("1")) {
            holder.isdefault_tv.setVisibility(View.VISIBLE);
        } else {
            holder.isdefault_tv.setVisibility(View.GONE);
        }

        final View view = convertView;
        final AddressBean item = datas.get(position);
        // The listener is attached on each bind so a recycled row reports its current position and
        // entry. A listener must be set before rows are tapped, since it is called directly.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(view, position, item);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        public TextView phone_tv;
        public TextView name_tv;
        public TextView address_tv;
        public TextView isdefault_tv;
    }

    public interface OnItemClickListener {
        void onItemClick(View holder, int position,
                         AddressBean addressBean);
    }

    public void setOnItemClickListener(
            OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
