/*
 * Answer sheet for a running exam: shows a grid of the questions passed in the Intent's "data"
 * extra, lets the user jump back to one, or grades all answers locally and submits them. Tapping a
 * cell returns result code 0 with its index in "num", and the back button returns 1 with "-1".
 * Submitting scores each question by its type and posts the per-question answers. Only when that
 * post reports status 1 does it post the total, pass flag and minutes used. A failed request at
 * either step goes to submitFailed. When type is "2000" the submit starts as soon as the data
 * loads, with no confirmation.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.ExamAllNumAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.ExamConductData;
import com.fenlemex.agenttraining.bean.ExamResultBean;
import com.fenlemex.agenttraining.bean.ExamZfBean;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ExamStartNewCardActivity extends YxfzBaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView exmname_tv, submit_newExam;
    private ExamAllNumAdapter mAdapter;
    private GridView gridView;
    /**
     * All of these are read from the Intent's extras in initData; kstg is parsed as a double and
     * compared with the total, and recid is copied into the total's bean.
     */
    private String title, id, renid, kstg, recid, type;
    private List<ExamConductData.MessagemodelBean.ExamTestBean> examTest;

    private OkHttpClient okHttpClient;
    private View back_img;
    /**
     * Maps a choice index to its letter, so index 0 is "a" and 2 is "c"; single- and multi-choice
     * answers are both sent and compared as these letters.
     */
    private static final String[] changeUNIT = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};

    @Override
    public void onClick(View v) {
        Intent mIntent;
        switch (v.getId()) {
            case R.id.back_img:
                // resultCode is a field shared with onItemClick; the caller tells a back press (1
                // with num "-1") from a chosen question (0 with num set to the index).
                resultCode = 1;
                mIntent = new Intent();
                mIntent.putExtra("num", "-1");
                setResult(resultCode, mIntent);
                finish();
                break;
            case R.id.submit_newExam:
                judgeSubmitAllExamData();
                break;
            default:
                break;
        }

    }

    @Override
    protected int getContentViewResId() {
        return R.layout.y_exam_start_card;
    }

    @Override
    protected void initView() {
        back_img = findViewById(R.id.back_img);
        exmname_tv = (TextView) findViewById(R.id.exmname_tv);
        submit_newExam = (TextView) findViewById(R.id.submit_newExam);
        gridView = (GridView) findViewById(R.id.gridView);
    }

    @Override
    protected void initData() {
        examTest = new ArrayList<>();
        okHttpClient = new OkHttpClient();

        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        id = bundle.getString("id");
        renid = bundle.getString("renid");
        kstg = bundle.getString("kstg");
        recid = bundle.getString("recid");
        type = bundle.getString("type");
        // Replaces the field's construction-time default; the minutes reported with the total are
        // measured from this value.
        startTime = bundle.getLong("startTime");

        // This list carries each question's recorded answer in user_dx and userDa, and it is the
        // same object the grid shows and the grading reads.
        examTest = (List<ExamConductData.MessagemodelBean.ExamTestBean>) bundle.getSerializable("data");

        exmname_tv.setText("考试: " + title);
        mAdapter = new ExamAllNumAdapter(mContext, examTest);
        gridView.setAdapter(mAdapter);
        // setDatas takes an ArrayList, so this cast holds only if the deserialized extra is an
        // ArrayList.
        mAdapter.setDatas((ArrayList<ExamConductData.MessagemodelBean.ExamTestBean>) examTest);
        // Type "2000" skips judgeSubmitAllExamData, so no prompt about unanswered questions
        // appears.
        if (type.equals("2000")) {
            SubmitAllExamData();
        }
    }


    @Override
    protected void setListener() {
        back_img.setOnClickListener(this);
        submit_newExam.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
    }


    private int resultCode;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        resultCode = 0;
        Intent mIntent = new Intent();
        // position is the grid index sent as a string; tapping the third cell returns "2".
        mIntent.putExtra("num", position + "");
        setResult(resultCode, mIntent);
        finish();
    }

    private void judgeSubmitAllExamData() {
        String allexam = "";
        // user_dx is -1 for an unanswered question, so concatenating all values and looking for
        // "-1" finds any gap; for example, 0, -1, 2 give "0-12", which contains "-1".
        for (int i = 0; i < examTest.size(); i++) {
            allexam += examTest.get(i).getUser_dx();
        }
//        allexam不能包含-1，包含了说明有没做过的题目
        if (allexam.contains("-1")) {
            new AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage("\n当前还有题目未作答,确认提交吗?\n")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SubmitAllExamData();
                        }
                    }).create().show();
        } else {
            SubmitAllExamData();
        }

    }

    /**
     * Running total of earned points; it is reset at each submit and read by shangchuanzongfen
     * when posting the total.
     */
    private double sum = 0.0;


    /** A submit that did not reach the server ends the loading and can be tapped again. */
    private void submitFailed() {
        // OkHttp delivers enqueue callbacks off the main thread, so the loading view and toast are
        // handled inside runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastAlone.show("网络错误,请重试");
            }
        });
    }

    private void SubmitAllExamData() {
        // Resetting here keeps a retry after a failed request from adding the points a second
        // time.
        sum = 0.0;
        ArrayList<ExamResultBean> resultData = new ArrayList<>();
        for (int i = 0; i < examTest.size(); i++) {
            ExamResultBean b = new ExamResultBean();
            b.setKstID(examTest.get(i).getKstid() + "");
            //未作答(-1)则不给分数
            // 单选题
            if (examTest.get(i).getTmfl().equals("单选题")) {
                if (examTest.get(i).getUser_dx() == -1) {
                    b.setKsda("");
                    b.setKsdf(0.0);
                } else {
                    b.setKsda(changeUNIT[examTest.get(i).getUser_dx()]);
                    //如果答案正确
                    if (changeUNIT[examTest.get(i).getUser_dx()].equals(examTest.get(i).getBzda())) {
                        b.setKsdf(Double.valueOf(examTest.get(i).getTmfs()));
                        sum = sum + Double.valueOf(examTest.get(i).getTmfs());
                    } else {
                        b.setKsdf(0.0);
                    }
                }
                resultData.add(b);
                // 多选
            } else if (examTest.get(i).getTmfl().equals("多选题")) {
                if (examTest.get(i).getUser_dx() == -1) {
                    b.setKsda("");
                    b.setKsdf(0.0);
                } else {
                    // 处理用户多选的答案
                    String[] userda = new String[examTest.get(i).getUserDa().length()];
                    String[] userdachange = new String[examTest.get(i).getUserDa().length()];
                    String shangchuan = "";
                    for (int j = 0; j < examTest.get(i).getUserDa().length(); j++) {
                        userda[j] = examTest.get(i).getUserDa().substring(j, j + 1);
                        String changestr = changeUNIT[Integer.parseInt(userda[j])];
                        userdachange[j] = changestr;
                        shangchuan = shangchuan + changestr + ",";
                    }
                    //字符串截去最后一个逗号
                    shangchuan = shangchuan.substring(0, shangchuan.length() - 1);
                    Log.d("shangchuan!~~", shangchuan);
                    String[] bzda = examTest.get(i).getBzda().split(",");
//                    如果用户的答案个数和标准答案相同
                    if (bzda.length == userda.length) {
//                        如果答案有错的
                        int errorSize = 0;
                        for (int k = 0; k < userda.length; k++) {
                            if (!examTest.get(i).getBzda().contains(userdachange[k])) {
                                errorSize++;
                            }
                        }
                        if (errorSize > 0) {
                            b.setKsdf(0.0);
                        } else {
                            b.setKsdf(Double.valueOf(examTest.get(i).getTmfs()));
                            sum = sum + Double.valueOf(examTest.get(i).getTmfs());
                        }
                        b.setKsda(shangchuan);
                        //答案个数有错直接判定错
                    } else {
                        b.setKsda(shangchuan);
                        b.setKsdf(0.0);
                    }
                }
                resultData.add(b);
                // 判断
            } else if (examTest.get(i).getTmfl().equals("判断题")) {
                if (examTest.get(i).getUser_dx() == -1) {
                    b.setKsda("");
                    b.setKsdf(0.0);
                } else {
                    // True/false answers are sent as 1-based numbers, so index 0 becomes "1" and
                    // index 1 becomes "2", and the result must equal bzda exactly.
                    String newstr = examTest.get(i).getUser_dx()+1+"";
                    b.setKsda(newstr);
                    //如果答案正确
                    if (newstr.equals(examTest.get(i).getBzda())) {
                        b.setKsdf(Double.valueOf(examTest.get(i).getTmfs()));
                        sum = sum + Double.valueOf(examTest.get(i).getTmfs());
                    } else {
                        b.setKsdf(0.0);
                    }
                }
                resultData.add(b);
                // 主观
            } else {
                if (examTest.get(i).getUser_dx() == -1) {
                    b.setKsda("");
                    b.setKsdf(0.0);
                } else {
                    b.setKsda(examTest.get(i).getUserDa());
                    // Free-text answers are sent as typed with 0 points; they are not graded here.
                    b.setKsdf(0.0);
                }
                resultData.add(b);
            }
        }
        for (int i = 0; i < resultData.size(); i++) {
            Log.d("resultData!~~", resultData.get(i).getKstID());
            Log.d("resultData!~~", resultData.get(i).getKsda());
            Log.d("resultData!~~", resultData.get(i).getKsdf() + "");
        }
        // The answer list is turned into JSON text and then stored as a string value under
        // "answer", so the body is a JSON object whose field holds JSON text.
        String json = new Gson().toJson(resultData);
        Map<String, String> params = new HashMap<>();
        params.put("answer", json);
        String string_data = new Gson().toJson(params);

        // The loading view stays up through both requests; it is dismissed on failure, on a non-1
        // status, or after the total's reply.
        showLoading();
//        发送网络请求---提交考试
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, string_data);
        Request request = new Request.Builder()
                .url("http://exam-server.example:8077/api/Exams/post")
                .post(body)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                submitFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on OkHttp's thread, and only the UI work moves to
                // the main thread.
                String message = response.body().string();
                Log.e("上传考试数据", message);
                final Gson gson = new Gson();
                final CodeData codeData = gson.fromJson(message, CodeData.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (codeData.getMessage() == 1) {
                            shangchuanzongfen();
                        } else {
                            dismissLoading();
                            ToastAlone.show(codeData.getMessageDetail());
                        }
                    }
                });
            }
        });

    }

    private void shangchuanzongfen() {
        ExamZfBean zf = new ExamZfBean();
        zf.setRecid(recid);
        zf.setKscj(sum + "");
        // A total equal to the pass mark counts as passed: sum 60 with kstg "60" sends "1".
        if (sum >= Double.parseDouble(kstg)) {
            zf.setKstg("1");
        } else {
            zf.setKstg("0");
        }
        // Integer division rounds down, so 150000 ms gives 150 s and is sent as "2" minutes.
        long yongshi = System.currentTimeMillis() - startTime;
        // 用时，单位为分钟
        zf.setHfsj((yongshi / 1000 / 60) + "");
        zf.setKszt("1");
        zf.setPfbz("1");
        String scoreJson = new Gson().toJson(zf);
        Map<String, String> params = new HashMap<>();
        // Uses the same double wrapping as the answers, here under "count".
        params.put("count", scoreJson);
        String bodyJson = new Gson().toJson(params);

//        发送网络请求---提交总分
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, bodyJson);
        Request request = new Request.Builder()
                .url("http://exam-server.example:8077/api/Exams/postAllScore")
                .post(body)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                submitFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String message = response.body().string();
                Log.e("提交最后一步", message);
                final Gson gson = new Gson();
                final CodeData codeData = gson.fromJson(message, CodeData.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Whatever the status, the loading view is dismissed and the app moves on
                        // to ExamDetailActivity.
                        if (codeData.getMessage() == 1) {
                            ToastAlone.show("提交成功");
                        } else {
                            ToastAlone.show(codeData.getMessageDetail());
                        }
                        dismissLoading();
                        //  关闭所有页面
                        Intent intent = new Intent(mContext, ExamDetailActivity.class);
                        // CLEAR_TOP closes the screens above an existing ExamDetailActivity in the
                        // task, including this one, rather than stacking a new one on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * This default holds only until initData replaces it from the extras.
     */
    private long startTime = System.currentTimeMillis();

}
