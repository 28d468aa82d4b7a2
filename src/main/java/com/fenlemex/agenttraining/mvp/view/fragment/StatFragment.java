/*
 * Shows exam score statistics: highest, lowest and average score with two decimals, an attempt
 * count, and progress bars for the high and low scores. initData reads the exam id and person id
 * from the hosting ExamDetailActivity and asks ExamDetailPresenter for api/Exams/Get with type
 * "1". The presenter answers through ExamDetailData, which parses the JSON and, on a message code
 * of 1, stores the model and fills the views on the UI thread.
 */
package com.fenlemex.agenttraining.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseFragment;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.ExamDetailAchieData;
import com.fenlemex.agenttraining.mvp.presenter.exam.ExamDetailPresenter;
import com.fenlemex.agenttraining.mvp.presenter.exam.contract.ExamDetailContract;
import com.fenlemex.agenttraining.mvp.view.activity.ExamDetailActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StatFragment extends YxfzBaseFragment implements ExamDetailContract.ExamDetailIView{

    private View view_stat;
    private TextView text_gao,text_di,text_pin,text_ci;
    private ProgressBar progress_gao,progress_di;
    /**
     * Statistics model from the latest successful response. setData reads it, so it must be
     * assigned first.
     */
    private ExamDetailAchieData.MessagemodelBean messagemodel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view_stat = LayoutInflater.from(mContext).inflate(R.layout.stat_fragment, null, false);
        return view_stat;
    }

    @Override
    protected void initView() {
        text_gao = (TextView) view_stat.findViewById(R.id.text_gao_fen);
        text_di = (TextView) view_stat.findViewById(R.id.text_di_fen);
        text_pin = (TextView) view_stat.findViewById(R.id.text_pin_fen);
        text_ci = (TextView) view_stat.findViewById(R.id.text_ci_num);
        progress_gao = (ProgressBar) view_stat.findViewById(R.id.progress_gao);
        progress_di = (ProgressBar) view_stat.findViewById(R.id.progress_di);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // This cast ties the fragment to ExamDetailActivity; any other host throws
        // ClassCastException here.
        ExamDetailActivity eDetailAc = (ExamDetailActivity) getActivity();
        String id = eDetailAc.getID();
        String renid = eDetailAc.getRenID();
        Map<Object, Object> params = new HashMap<>();
        params.put("renid", renid);
        params.put("id", id);
        params.put("type", "1");
        new ExamDetailPresenter(this).ExamDetailUrl("api/Exams/Get", params);
    }

    @Override
    protected void setListener() {

    }


    /**
     * Parsing runs on the calling thread. Only the success check and view updates are posted to
     * the UI thread, and nothing happens when the fragment has no activity.
     */
    @Override
    public void ExamDetailData(String message) {
        final Gson gson = new Gson();
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        if (getActivity() != null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Codes other than 1 leave the views as they were.
                    if (codeData.getMessage() == 1){
                        ExamDetailAchieData detailAchieData = gson.fromJson(message, ExamDetailAchieData.class);
                        messagemodel = detailAchieData.getMessagemodel();
                        setData();
                    }
                }
            });
        }

    }

    private void setData() {
        text_gao.setText(decimalTwo(messagemodel.getHighscore()+""));
        text_di.setText(decimalTwo(messagemodel.getLowscore()+""));
        text_pin.setText(decimalTwo(messagemodel.getAveragescore()+""));
        // Count shown as is, without decimal formatting.
        text_ci.setText(messagemodel.getNumberscore()+"");

        // setProgress takes an int, so the score is truncated: 87.9 shows as 87. The bar's maximum
        // comes from the layout.
        progress_gao.setProgress((int)messagemodel.getHighscore());
        progress_di.setProgress((int)messagemodel.getLowscore());
    }

    /**
     * Formats a numeric string with two decimals in the device locale: "87.5" becomes "87.50", or
     * "87,50" where a comma is the decimal mark. A string that is not a number is returned
     * unchanged after its stack trace is printed.
     */
    private String decimalTwo(String num){
        String str_num = num;
        try {
            double num_double = Double.valueOf(num);
            str_num = String.format(Locale.getDefault(), "%.2f",num_double);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_num;
    }
}
