/*
 * Draws the answer-sheet grid of an exam. Each cell shows the 1-based question number and is
 * coloured by whether the question has an answer. Rows come from the datas list of
 * YxfzBaseAdapter, and cells are reused through convertView.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.ExamConductData;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡题号适配器：已作答的题号蓝底白字，未作答的灰底黑字
 */
public class ExamAllNumAdapter extends YxfzBaseAdapter<ExamConductData.MessagemodelBean.ExamTestBean> {

    public ExamAllNumAdapter(Context mContext, List<ExamConductData.MessagemodelBean.ExamTestBean> datas) {
        // The cast needs the passed List to really be an ArrayList; any other List type throws
        // ClassCastException here.
        super(mContext, (ArrayList<ExamConductData.MessagemodelBean.ExamTestBean>) datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_exam_num, null);
        }
        TextView text_exam_num = (TextView) convertView.findViewById(R.id.text_exam_num);
        // Position 0 shows "1", position 9 shows "10".
        text_exam_num.setText("" + (position + 1));
        // user_dx stays -1 until the question is answered, for every question type (see ExamActivity).
        if (datas.get(position).getUser_dx() == -1) {
            // Both branches set background and text colour, so a reused cell never keeps the
            // previous question's colours.
            text_exam_num.setBackgroundColor(Color.parseColor("#e5e5e5"));
            text_exam_num.setTextColor(Color.parseColor("#333333"));
        } else {
            text_exam_num.setBackgroundColor(Color.parseColor("#3a8cff"));
            text_exam_num.setTextColor(Color.parseColor("#ffffff"));
        }
        return convertView;
    }
}
