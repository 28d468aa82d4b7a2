/*
 * Loads a questionnaire for one node, builds its questions as views, records the user's answers
 * and posts them back. initData reads the node id and title from the intent and calls getData,
 * whose presenter reply comes into askQuestionnaireData. On success that stores the question list
 * and calls setData, which rebuilds every question view. Each tap on an option changes the answer
 * fields in that shared list and rebuilds the whole view. submit checks that every question is
 * answered, turns each answer into a SubmitWholeAskData, and sends them all as one JSON string;
 * SubmitAskData handles the reply.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.AskBaseBean;
import com.fenlemex.agenttraining.bean.AskQuestionnaireData;
import com.fenlemex.agenttraining.bean.AskTiMuBen;
import com.fenlemex.agenttraining.bean.AskXuanXiangBean;
import com.fenlemex.agenttraining.bean.BaseListBean;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.SubmitWholeAskData;
import com.fenlemex.agenttraining.mvp.presenter.ask.ask_questionnaire.AskQuestionnairePresenter;
import com.fenlemex.agenttraining.mvp.presenter.ask.ask_questionnaire.contract.AskQuestionnaireContract;
import com.fenlemex.agenttraining.mvp.presenter.ask.submit_data.SubmitAskDataPresenter;
import com.fenlemex.agenttraining.mvp.presenter.ask.submit_data.contract.SubmitAskDataContract;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskWenJuanActivity extends YxfzBaseActivity implements View.OnClickListener, AskQuestionnaireContract.AskQuestionnaireIView, SubmitAskDataContract.SubmitAskDataIView {

    private View back_img;
    private LinearLayout add_lin;
    private TextView submit_img;
    /**
     * Read from the "nodeid" intent extra; it is sent as the load parameter and is copied into
     * every submitted answer.
     */
    private String nodeId;
    private String title;
    /**
     * Shared model of the questions and their answers: setData draws from it, option clicks write
     * pan_dan or pan_duo into it, and submit reads it. Until a load succeeds it is the empty list
     * made in initData.
     */
    private List<AskQuestionnaireData.MessagemodelBean> askQuestionnaireDataMessagemodel;
    /**
     * Maps a question index to the EditText of that free-text (type 4) question. setData replaces
     * each entry with the new EditText on every rebuild, and submit reads the typed answer from
     * here by the same index.
     */
    private Map<Integer, EditText> edit_four = new HashMap<>();
    private ArrayList<AskTiMuBen<AskXuanXiangBean>> mData;
    private BaseListBean<AskBaseBean<AskTiMuBen<AskXuanXiangBean>>> result;

    @Override
    protected int getContentViewResId() {
        return R.layout.ask_wenjuan_activity;
    }

    @Override
    protected void initView() {
        back_img = findViewById(R.id.back_img);
        add_lin = (LinearLayout) findViewById(R.id.add_lin);
        submit_img = (TextView) findViewById(R.id.submit_img);
    }

    @Override
    protected void initData() {
        nodeId = getIntent().getStringExtra("nodeid");
        title = getIntent().getStringExtra("title");
        askQuestionnaireDataMessagemodel = new ArrayList<>();
        getData();
    }

    /**
     * Only starts the request; the reply comes back through askQuestionnaireData.
     */
    private void getData() {
        Map<Object, Object> params = new HashMap<>();
        params.put("nodeid", nodeId);
        AskQuestionnairePresenter askQuestionnairePresenter = new AskQuestionnairePresenter(this);
        askQuestionnairePresenter.askQuestionnaireUrl("api/Questionnaire/GetQues", params);
    }

    /**
     * Walks the questions in order and builds one answer per question. At the first unanswered
     * question it shows a toast and returns, so nothing is sent. Question types other than 1 to 4
     * add no answer.
     */
    private void submit() {
        ArrayList<SubmitWholeAskData> submitAskData = new ArrayList<>();
        for (int i = 0; i < askQuestionnaireDataMessagemodel.size(); i++) {
            // pan_dan holds the index of the chosen option, and -1 counts as unanswered. The
            // answer sent is that option's value, not its index.
            if (askQuestionnaireDataMessagemodel.get(i).getFQuestionType() == 1) {  // 单选
                if (askQuestionnaireDataMessagemodel.get(i).getPan_dan() == -1) {
                    ToastAlone.show("请全部回答再提交");
                    return;
                } else {
                    SubmitWholeAskData submitWholeAskData = new SubmitWholeAskData();
                    submitWholeAskData.setFNodeID(nodeId);
                    // The user fields come from shared preferences and default to an empty string
                    // when missing.
                    submitWholeAskData.setFAddUserUsn(spUtil.getString("usn", ""));
                    submitWholeAskData.setFAddUserID(spUtil.getString("uid", ""));
                    submitWholeAskData.setFAddUserName(spUtil.getString("name", ""));
                    submitWholeAskData.setFQuestionID(askQuestionnaireDataMessagemodel.get(i).getFID() + "");
                    submitWholeAskData.setFQuestionType("1");
                    int pan_dan = askQuestionnaireDataMessagemodel.get(i).getPan_dan();
                    submitWholeAskData.setFAnswerResult(askQuestionnaireDataMessagemodel.get(i).getFOption().get(pan_dan).getValue());

                    submitAskData.add(submitWholeAskData);
                }
            } else if (askQuestionnaireDataMessagemodel.get(i).getFQuestionType() == 2) { // 分值
                if (askQuestionnaireDataMessagemodel.get(i).getPan_dan() == -1) {
                    ToastAlone.show("请全部回答再提交");
                    return;
                } else {
                    SubmitWholeAskData submitWholeAskData = new SubmitWholeAskData();
                    submitWholeAskData.setFNodeID(nodeId);
                    submitWholeAskData.setFAddUserUsn(spUtil.getString("usn", ""));
                    submitWholeAskData.setFAddUserID(spUtil.getString("uid", ""));
                    submitWholeAskData.setFAddUserName(spUtil.getString("name", ""));
                    submitWholeAskData.setFQuestionID(askQuestionnaireDataMessagemodel.get(i).getFID() + "");
                    submitWholeAskData.setFQuestionType("2");
                    int pan_dan = askQuestionnaireDataMessagemodel.get(i).getPan_dan();
                    submitWholeAskData.setFAnswerResult(askQuestionnaireDataMessagemodel.get(i).getFOption().get(pan_dan).getValue());
                    submitAskData.add(submitWholeAskData);
                }
            } else if(askQuestionnaireDataMessagemodel.get(i).getFQuestionType() == 3) { // 多选
                StringBuffer sb = new StringBuffer();
                for (int j = 0; j < askQuestionnaireDataMessagemodel.get(i).getFOption().size(); j++) {
                    if (askQuestionnaireDataMessagemodel.get(i).getFOption().get(j).getPan_duo()) {
                        sb.append(askQuestionnaireDataMessagemodel.get(i).getFOption().get(j).getValue() + ",");
                    }
                }
                // With no option checked the buffer stays empty, and this counts as unanswered.
                if (sb.toString().trim().equals("")) {
                    ToastAlone.show("请回答全部再提交");
                    return;
                } else {
                    String string = sb.toString();
                    // Drops the trailing comma. For example, checked values "a" and "c" build
                    // "a,c," and become "a,c". This cannot run on an empty buffer because the
                    // empty case returned above.
                    String substring = string.substring(0, string.length() - 1);
                    SubmitWholeAskData submitWholeAskData = new SubmitWholeAskData();
                    submitWholeAskData.setFNodeID(nodeId);
                    submitWholeAskData.setFAddUserUsn(spUtil.getString("usn", ""));
                    submitWholeAskData.setFAddUserID(spUtil.getString("uid", ""));
                    submitWholeAskData.setFAddUserName(spUtil.getString("name", ""));
                    submitWholeAskData.setFQuestionID(askQuestionnaireDataMessagemodel.get(i).getFID() + "");
                    submitWholeAskData.setFQuestionType("3");
                    submitWholeAskData.setFAnswerResult(substring);
                    submitAskData.add(submitWholeAskData);
                }

            } else if(askQuestionnaireDataMessagemodel.get(i).getFQuestionType() == 4) {

                // Reads the text from the EditText that the last setData stored under this index.
                // Text that is only spaces counts as unanswered.
                if (edit_four.get(i).getText().toString().trim().equals("")) {
                    ToastAlone.show("请全部回答再提交");
                    return;
                } else {
                    SubmitWholeAskData submitWholeAskData = new SubmitWholeAskData();
                    submitWholeAskData.setFNodeID(nodeId);
                    submitWholeAskData.setFAddUserUsn(spUtil.getString("usn", ""));
                    submitWholeAskData.setFAddUserID(spUtil.getString("uid", ""));
                    submitWholeAskData.setFAddUserName(spUtil.getString("name", ""));
                    submitWholeAskData.setFQuestionID(askQuestionnaireDataMessagemodel.get(i).getFID() + "");
                    submitWholeAskData.setFQuestionType("4");
                    submitWholeAskData.setFAnswerResult(edit_four.get(i).getText().toString().trim());
                    submitAskData.add(submitWholeAskData);
                }
            }
        }
        Map<Object, Object> params = new HashMap<>();
        // All answers go in one "answer" parameter as a JSON array, in question order.
        params.put("answer", new Gson().toJson(submitAskData));
        SubmitAskDataPresenter submitAskDataPresenter = new SubmitAskDataPresenter(this);
        submitAskDataPresenter.SubmitAskUrl("http://traintest.example:8077/api/Questionnaire/PostSave", params);
        // The loading indicator is closed in SubmitAskData.
        showLoading();

    }

    @Override
    protected void setListener() {
        back_img.setOnClickListener(this);
        submit_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.submit_img:
                submit();
                break;
        }

    }

    @Override
    public void askQuestionnaireData(final String message) {
        final Gson gson = new Gson();
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        // 这里 异步回调改成主线程，因为在回调的方法里 ，刷新页面需要用到。
        // 不然会报错
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // A status of 1 means the questions loaded. They replace the shared list and the
                // views are rebuilt.
                if (codeData.getMessage() == 1) {
                    AskQuestionnaireData askQuestionnaireData = gson.fromJson(message, AskQuestionnaireData.class);
                    askQuestionnaireDataMessagemodel = askQuestionnaireData.getMessagemodel();
                    setData();
                } else {
                    // When the server reports that there is no questionnaire, the submit button is
                    // hidden. Any other failure only shows the server's message.
                    if (codeData.getMessageDetail().equals("没有相关问卷")) {
                        submit_img.setVisibility(View.GONE);
                    }
                    ToastAlone.show(codeData.getMessageDetail());
                }
            }
        });
    }

    /**
     * Removes every view and rebuilds all of them from the shared list, so after any click the
     * images show the current model state. The title view always goes first, then one view per
     * question with the number index + 1, so index 0 shows as "1.".
     */
    private void setData() {
        add_lin.removeAllViews();
        // 添加 问卷的 标题
        View view = View.inflate(mContext, R.layout.wenjuan_title_content_activity, null);
        TextView textView = (TextView) view.findViewById(R.id.text_wenjuan_title_content);
        textView.setText(title);
        add_lin.addView(view);

        for (int i = 0; i < askQuestionnaireDataMessagemodel.size(); i++) {

            if (askQuestionnaireDataMessagemodel.get(i).getFQuestionType() == 1) {
                View view_dan = View.inflate(mContext, R.layout.ask_item_danxuan, null);
                TextView text_type = (TextView) view_dan.findViewById(R.id.text_type);
                TextView timu_name = (TextView) view_dan.findViewById(R.id.timu_name);
                LinearLayout xuanxiang_lin = (LinearLayout) view_dan.findViewById(R.id.xuanxiang_lin);
                final int finalI = i;
                timu_name.setText(finalI + 1 + "." + askQuestionnaireDataMessagemodel.get(finalI).getFName());
                text_type.setText("单选题");
                for (int j = 0; j < askQuestionnaireDataMessagemodel.get(finalI).getFOption().size(); j++) {
                    View v1 = View.inflate(mContext, R.layout.ask_danxuan_item_item, null);
                    TextView xuanxiang_name = (TextView) v1.findViewById(R.id.xuanxiang_name);
                    ImageView danx_img = (ImageView) v1.findViewById(R.id.danx_img);
                    LinearLayout xx_lin = (LinearLayout) v1.findViewById(R.id.xx_lin);
                    xuanxiang_name.setText(askQuestionnaireDataMessagemodel.get(finalI).getFOption().get(j).getOption());
                    final int finalJ = j;
                    // Only the option whose index equals pan_dan gets the selected image. With -1,
                    // none does.
                    if (askQuestionnaireDataMessagemodel.get(finalI).getPan_dan() == j) {
                        danx_img.setBackgroundResource(R.drawable.w_dan_yes);
                    } else {
                        danx_img.setBackgroundResource(R.drawable.w_dan_no);
                    }

                    xx_lin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves the tapped index as the single answer, which replaces any
                            // earlier choice, then redraws so the old choice shows as unselected.
                            askQuestionnaireDataMessagemodel.get(finalI).setPan_dan(finalJ);
                            setData();
                        }
                    });
                    xuanxiang_lin.addView(v1);
                }

                add_lin.addView(view_dan);
            } else if (askQuestionnaireDataMessagemodel.get(i).getFQuestionType() == 3) {

                // Uses the same question layout as single-choice but a different option row
                // layout. Each option is toggled on its own.
                View view_duo = View.inflate(mContext, R.layout.ask_item_danxuan, null);
                TextView timu_name = (TextView) view_duo.findViewById(R.id.timu_name);
                LinearLayout xuanxiang_lin = (LinearLayout) view_duo.findViewById(R.id.xuanxiang_lin);
                TextView text_type = (TextView) view_duo.findViewById(R.id.text_type);
                final int finalI1 = i;
                timu_name.setText(finalI1 + 1 + "." + askQuestionnaireDataMessagemodel.get(finalI1).getFName());
                text_type.setText("多选题");
                for (int j = 0; j < askQuestionnaireDataMessagemodel.get(finalI1).getFOption().size(); j++) {

                    View v2 = View.inflate(mContext, R.layout.ask_danxuan_item_duo, null);
                    LinearLayout duox_lin = (LinearLayout) v2.findViewById(R.id.duox_lin);
                    TextView xuanxiang_name = (TextView) v2.findViewById(R.id.xuanxiang_name);
                    ImageView duox_img = (ImageView) v2.findViewById(R.id.duox_img);
                    final int xx_pos = j;
                    xuanxiang_name.setText(askQuestionnaireDataMessagemodel.get(finalI1).getFOption().get(j).getOption());
                    if (askQuestionnaireDataMessagemodel.get(finalI1).getFOption().get(j).getPan_duo()) {
                        duox_img.setBackgroundResource(R.drawable.new_duo_xuan_yes);
                    } else {
                        duox_img.setBackgroundResource(R.drawable.new_duo_xuan_no);
                    }

                    duox_lin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips this option's pan_duo flag. The other options keep theirs, so
                            // several can be checked at once.
                            if (askQuestionnaireDataMessagemodel.get(finalI1).getFOption().get(xx_pos).getPan_duo()) {
                                askQuestionnaireDataMessagemodel.get(finalI1).getFOption().get(xx_pos).setPan_duo(false);
                            } else {
                                askQuestionnaireDataMessagemodel.get(finalI1).getFOption().get(xx_pos).setPan_duo(true);
                            }
                            setData();
                        }
                    });
                    xuanxiang_lin.addView(v2);
                }

                add_lin.addView(view_duo);
            } else if (askQuestionnaireDataMessagemodel.get(i).getFQuestionType() == 2) {
                View view_dan = View.inflate(mContext, R.layout.ask_item_danxuan, null);
                TextView text_type = (TextView) view_dan.findViewById(R.id.text_type);
                TextView timu_name = (TextView) view_dan.findViewById(R.id.timu_name);
                LinearLayout xuanxiang_lin = (LinearLayout) view_dan.findViewById(R.id.xuanxiang_lin);
                final int finalI = i;
                timu_name.setText(finalI + 1 + "." + askQuestionnaireDataMessagemodel.get(finalI).getFName());
                text_type.setText("分值题");
                for (int j = 0; j < askQuestionnaireDataMessagemodel.get(finalI).getFOption().size(); j++) {
                    View v1 = View.inflate(mContext, R.layout.ask_danxuan_item_item, null);
                    TextView xuanxiang_name = (TextView) v1.findViewById(R.id.xuanxiang_name);
                    ImageView danx_img = (ImageView) v1.findViewById(R.id.danx_img);
                    LinearLayout xx_lin = (LinearLayout) v1.findViewById(R.id.xx_lin);
                    xuanxiang_name.setText(askQuestionnaireDataMessagemodel.get(finalI).getFOption().get(j).getOption());
                    final int finalJ = j;
                    if (askQuestionnaireDataMessagemodel.get(finalI).getPan_dan() == j) {
                        danx_img.setBackgroundResource(R.drawable.w_dan_yes);
                    } else {
                        danx_img.setBackgroundResource(R.drawable.w_dan_no);
                    }

                    xx_lin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            askQuestionnaireDataMessagemodel.get(finalI).setPan_dan(finalJ);
                            setData();
                        }
                    });
                    xuanxiang_lin.addView(v1);
                }

                add_lin.addView(view_dan);
            } else if (askQuestionnaireDataMessagemodel.get(i).getFQuestionType() == 4) {

                View v = View.inflate(mContext, R.layout.ask_item_duohang, null);
                TextView timu_name = (TextView) v.findViewById(R.id.timu_name);
                EditText edit = (EditText) v.findViewById(R.id.xuanxiang_lin);
                // Each rebuild makes a new EditText, so the text is copied from the one stored
                // under the same index before it is replaced. Without this, tapping any option
                // would clear the typed answers.
                if (edit_four.containsKey(i)) edit.setText(edit_four.get(i).getText());// 重建时保留已输入的文字
                edit_four.put(i, edit);
                int finalI = i;
                timu_name.setText(finalI + 1 + "." + askQuestionnaireDataMessagemodel.get(finalI).getFName());
                add_lin.addView(v);
            }
        }
    }

    @Override
    public void SubmitAskData(String message) {
        final Gson gson = new Gson();
        final CodeData codeData = message.equals("错误") ? null : gson.fromJson(message, CodeData.class);
        // 这里 异步回调改成主线程，因为在回调的方法里 ，刷新页面需要用到。
        // 不然会报错
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                if (message.equals("错误")) {
                    ToastAlone.show("网络出错,请重新提交");
                } else if (codeData.getMessage() == 1) {
                    ToastAlone.show(codeData.getMessageDetail());
                    finish();
                } else {
                    ToastAlone.show(codeData.getMessageDetail());
                }
            }
        });
    }
}
