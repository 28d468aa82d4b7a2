/*
 * Shows a list of CourLiveBean courses in a RecyclerView, optionally led by a single header view
 * at row 0. When a header is set, getItemCount adds one row and getItemViewType marks row 0 as
 * TYPE_HEADER. onCreateViewHolder then wraps the header view instead of inflating a row, and
 * onBindViewHolder skips it and reads data rows from mData at position-1. Each data row stores its
 * adapter position as a view tag, and the shared onClick reads it back to call the optional
 * ItemClickListener.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.CourLiveBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.LiveHolder> implements View.OnClickListener {


    /**
     * Shared ImageLoader singleton that loads each row's FCover image into its ImageView.
     */
    private ImageLoader mimageLoader;


    private Context context;
    /**
     * Course rows; setData replaces the list wholesale and redraws every row.
     */
    private ArrayList<CourLiveBean> mData;

    //头部标签的布局
    private View mHeaderView;
    //布局类型
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    public LiveAdapter(Context context,ArrayList<CourLiveBean> mData) {
        this.context=context;
        this.mData=mData;

        mimageLoader= ImageLoader.getInstance();
    }

    public void setData(ArrayList<CourLiveBean> datas){
        mData=datas;
        notifyDataSetChanged();
    }
    @Override
    public LiveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LiveHolder viewHolder;
        // The header holder wraps the single mHeaderView and gets no click listener, so only data
        // rows report clicks.
        if (mHeaderView != null&&viewType == TYPE_HEADER) {
            viewHolder = new LiveHolder(mHeaderView);
        } else {
            View view = View.inflate(context, R.layout.live_adapter_item_two, null);
            viewHolder=new LiveHolder(view);
            // One listener, this adapter, serves every data row; rows are told apart by the tag
            // set at bind time.
            view.setOnClickListener(this);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LiveHolder holder, int position) {

        if (getItemViewType(position) ==TYPE_HEADER){
            return;
        }
        if(holder instanceof LiveHolder){
            // The tag is the adapter position, which counts the header row, so with a header it is
            // one more than the mData index: row 3 shows mData.get(2) but reports 3 on click.
            holder.itemView.setTag(position);
            //申请上课图片
            mimageLoader.displayImage(mData.get(position-1).getFCover(), holder.image_course_live );
          holder.course_title.setText(mData.get(position-1).getFTitle());
          holder.course_teacher.setText(mData.get(position-1).getFAnchorUserName());
          holder.course_time.setText(mData.get(position-1).getFStartTime());
        }
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Tells the RecyclerView a row appeared at 0, so existing rows shift down by one instead
        // of being redrawn in place.
        notifyItemInserted(0);
    }

    public  View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every row is a normal row, position 0 included.
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }


    @Override
    public void onClick(View v) {
        if(mListener!=null){
            // Data rows receive their Integer tag in onBindViewHolder before they are shown; with
            // no listener the click is ignored.
            mListener.onItemClick(v, (Integer) v.getTag() );
        }
    }

    class LiveHolder extends RecyclerView.ViewHolder{

        private ImageView image_course_live;
        private TextView course_title,course_teacher,course_time;

        public LiveHolder(View itemView) {
            super(itemView);
            image_course_live= (ImageView) itemView.findViewById(R.id.image_course_live);
            course_title= (TextView) itemView.findViewById(R.id.course_title);
            course_teacher= (TextView) itemView.findViewById(R.id.course_teacher);
            course_time= (TextView) itemView.findViewById(R.id.course_time);
        }
    }

    //申明接口对象
    public ItemClickListener mListener=null;

    //自定义监听器实现的回调
    public interface ItemClickListener{
        void onItemClick(View view,int postion);
    }

    //Activity传递进来的实现方法的对象
    public void setOnItemClickListener(ItemClickListener listener){
        mListener=listener;
    }

    @Override
    public int getItemCount() {
        //自己加的头部
        if (mHeaderView != null) {
            // Example: 5 courses plus a header give 6 rows, positions 0 to 5, with position 5
            // showing mData.get(4).
            return mData.size() + 1;
        } else {
            return mData.size();
        }
    }
}
