/*
 * Shows CourLiveBean courses as preview rows with a cover image, title and anchor name. There is
 * no header, so adapter positions map directly to mData indexes. setData swaps in a new list and
 * redraws all rows. Each bound row stores its position as a tag, which the shared onClick hands to
 * the optional ItemClickListener.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.CourLiveBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class LivePreviewAdapter extends RecyclerView.Adapter<LivePreviewAdapter.LivePreviewHolder> implements View.OnClickListener {


    /**
     * Singleton loader that puts each row's FCover image into image_course_live.
     */
    private ImageLoader mimageLoader;


    private Context context;
    /**
     * Index i of this list is row i; no offset is applied.
     */
    private ArrayList<CourLiveBean> mData;

    public LivePreviewAdapter(Context context,ArrayList<CourLiveBean> mData) {
        this.context=context;
        this.mData=mData;

        mimageLoader= ImageLoader.getInstance();
    }

    public void setData(ArrayList<CourLiveBean> datas){
        mData=datas;
        notifyDataSetChanged();
    }
    @Override
    public LivePreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.live_preview_adapter_item,null);
        LivePreviewHolder holder=new LivePreviewHolder(view);
        // This adapter is the click listener for every row and tells rows apart by their tag.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(LivePreviewHolder holder, int position) {

            // Tagging on every bind keeps recycled views reporting their current position rather
            // than the one they were created for.
            holder.itemView.setTag(position);
            //申请上课图片
            mimageLoader.displayImage(mData.get(position).getFCover(), holder.image_course_live );
            holder.course_title.setText(mData.get(position).getFTitle());
            holder.course_teacher.setText(mData.get(position).getFAnchorUserName());
    }

    @Override
    public int getItemCount() {
         // One row per course; mData must not be null because size() is called on it directly.
         return mData.size();
    }



    @Override
    public void onClick(View v) {
        if(mListener!=null){
            // Clicks are dropped until a listener is set through setOnItemClickListener or the
            // public mListener field.
            mListener.onItemClick(v, (Integer) v.getTag() );
        }
    }

    class LivePreviewHolder extends RecyclerView.ViewHolder{

        private ImageView image_course_live;
        private TextView course_title,course_teacher;

        public LivePreviewHolder(View itemView) {
            super(itemView);
            image_course_live= (ImageView) itemView.findViewById(R.id.image_course_live);
            course_title= (TextView) itemView.findViewById(R.id.course_title);
            course_teacher= (TextView) itemView.findViewById(R.id.course_teacher);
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
}
