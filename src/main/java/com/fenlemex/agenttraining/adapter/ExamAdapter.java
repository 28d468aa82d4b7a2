/*
 * Shows exam entries in a RecyclerView, one row per ExamData.MessagemodelBean, and reports taps
 * through one ItemClickListener. Each row view is inflated once and gets this adapter as its click
 * listener. onBindViewHolder fills in the texts and stores the row position in the view's tag.
 * onClick reads that tag back and passes it to the listener.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.ExamData;

import java.util.List;

public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<ExamData.MessagemodelBean> exam_list;
    public ItemClickListener mListener = null;

    public ExamAdapter(Context context, List<ExamData.MessagemodelBean> exam_list) {
        this.context = context;
        this.exam_list = exam_list;
    }

    /**
     * Only the reference is replaced, not copied, and then every row is redrawn.
     */
    public void setDatas(List<ExamData.MessagemodelBean> exam_list){
        this.exam_list = exam_list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params come from the
        // RecyclerView, which attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.exam_adapter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The listener is set once for each created view. The position it reports comes from the
        // tag written at bind time, so a reused row reports its current position.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text_title.setText(exam_list.get(position).getFName());
        holder.text_number.setText("考试编号:"+exam_list.get(position).getFNumber());
        int type = exam_list.get(position).getFType();
        // A type 0 row gets its star level from FProductDepth: 1 to 4 become 一星级 to 四星级, and any
        // other value, such as 0 or 5, becomes 未知. Every other type is labelled 通用.
        if (type==0){

            if (exam_list.get(position).getFProductDepth()==1){
                holder.text_star.setText("考试等级:一星级");
            }else if (exam_list.get(position).getFProductDepth()==2){
                holder.text_star.setText("考试等级:二星级");
            }else if (exam_list.get(position).getFProductDepth()==3){
                holder.text_star.setText("考试等级:三星级");
            }else if (exam_list.get(position).getFProductDepth()==4){
                holder.text_star.setText("考试等级:四星级");
            }else {
                holder.text_star.setText("考试等级:未知");
            }

        }else {
            holder.text_star.setText("考试等级:通用");
        }
        holder.text_time.setText("考试期限:"+exam_list.get(position).getFStartTime()+" 至 "+exam_list.get(position).getFEndTime());
        holder.text_count.setText("试卷数量:"+exam_list.get(position).getExamPaperCount());

        int model = exam_list.get(position).getFModel();
        // FModel 0 shows the online label and hides the offline one, and any other value does the
        // reverse. Both visibilities are set on every bind because holders are reused.
        if (model==0){
            //线上考试
            holder.text_online.setVisibility(View.VISIBLE);
            holder.text_down.setVisibility(View.GONE);
        }else {
            //线下考试
            holder.text_online.setVisibility(View.GONE);
            holder.text_down.setVisibility(View.VISIBLE);
        }
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if(mListener!=null){
            // The tag holds a boxed Integer, and the cast unboxes it.
            mListener.onItemClick(v,(int)v.getTag());
        }
    }
    public void setOnItemClickListener(ItemClickListener listener){
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // Gives the same result as size(), and the list must not be null.
        return exam_list.isEmpty()?0:exam_list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text_title,text_time,text_number,text_count,text_star,
                text_online,text_down;

        public ViewHolder(View itemView) {
            super(itemView);
            text_title = (TextView) itemView.findViewById(R.id.name_tv);
            text_time = (TextView) itemView.findViewById(R.id.time_tv);
            text_number = (TextView) itemView.findViewById(R.id.text_exam_number);
            text_count = (TextView) itemView.findViewById(R.id.text_exam_count);
            text_star = (TextView) itemView.findViewById(R.id.text_exam_star);
            text_online = (TextView) itemView.findViewById(R.id.text_online);
            text_down = (TextView) itemView.findViewById(R.id.text_down);
        }
    }

    public interface ItemClickListener{
        void onItemClick(View view, int position);
    }
}
