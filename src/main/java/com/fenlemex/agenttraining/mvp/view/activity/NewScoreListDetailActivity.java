/*
 * Shows one points-store item and lets the user pick a quantity before moving on to the order
 * screen. initData reads the item ID from the launching Intent and fetches the item details, and
 * setDetailData copies them into fields and views. initView separately fetches the user's current
 * points into now_me_score. The two requests run independently. The exchange button opens
 * NewScoreOrderActivity only after the points request has filled now_me_score, and it passes the
 * item fields, the quantity and the points as extras. When that screen returns under request code
 * 2000, both requests run again, so stock and points are shown again.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.BaseBean;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.ScoreBean;
import com.fenlemex.agenttraining.bean.ScothingBean;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** 积分商品详情 **/
public class NewScoreListDetailActivity extends YxfzBaseActivity implements View.OnClickListener {
    private View back_img;
    private TextView start_coast,leftnew_num,now_num;
    private TextView thing_title,myscore_tv,scodetail_tv;
    private ImageView thing_img,reducenum_img,addnum_img;

    /**
     * Item ID from the launching Intent; used by the details request and forwarded to the order
     * screen.
     */
    private  String thID;
    private  String score;
    private  String mark;
    private  String img;
    private  String title;
    /**
     * Stays null until getUserScore succeeds; while it is null or empty, the exchange click does
     * nothing.
     */
    private  String now_me_score;
    /**
     * Stock count from the last details response; it is the upper bound for subNum.
     */
    private  int leftNum;
    /**
     * Chosen quantity, starting at 1 and kept between 1 and leftNum by the plus and minus buttons.
     */
    private  int subNum=1;
    private BaseBean<ScoreBean> scoreResult;
    private BaseBean<ScothingBean> scoreThingResult;


    @Override
    protected int getContentViewResId() {
        return R.layout.y_score_list_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_img:
                this.finish();
                break;
            case R.id.start_coast:
                // The click is ignored until the points request has succeeded, because the order
                // screen parses this value as an int.
                if (now_me_score != null && !now_me_score.equals("")){
                    Intent mIntent=new Intent(mContext,NewScoreOrderActivity.class);
                    mIntent.putExtra("img",img);
                    mIntent.putExtra("title",title);
                    mIntent.putExtra("score",score);
                    mIntent.putExtra("thID",thID);
                    // Quantity goes as a String and leftNum goes as an int, so the order screen
                    // reads them with getStringExtra and getIntExtra respectively.
                    mIntent.putExtra("thNum",""+subNum);
                    mIntent.putExtra("leftNum",leftNum);
                    mIntent.putExtra("now_me_score",now_me_score);
                    // onActivityResult matches request code 2000 to reload stock and points.
                    mContext.startActivityForResult(mIntent,2000);
                }

                break;

            case R.id.reducenum_img:
                // Floor of 1: pressing minus at 1 only writes 1 again.
                if (subNum>1){
                    subNum--;
                    now_num.setText(""+subNum);
                }else {
                    subNum=1;
                    now_num.setText(""+subNum);
                }
                break;

            case R.id.addnum_img:
                // Capped at stock: with leftNum 3, presses go 1, 2, 3 and then stop; with leftNum
                // 0, nothing changes.
                if (subNum<leftNum){
                    subNum++;
                    now_num.setText(""+subNum);
                }
                break;
        }
    }

    @Override
    protected void initView(){
        back_img=  findViewById(R.id.back_img);
        start_coast= (TextView) findViewById(R.id.start_coast);
        thing_img= (ImageView) findViewById(R.id.thing_img);
        thing_title= (TextView) findViewById(R.id.thing_title);
        myscore_tv= (TextView) findViewById(R.id.myscore_tv);
        scodetail_tv= (TextView) findViewById(R.id.scodetail_tv);
        leftnew_num= (TextView) findViewById(R.id.leftnew_num);
        now_num= (TextView) findViewById(R.id.now_num);
        addnum_img= (ImageView) findViewById(R.id.addnum_img);
        reducenum_img= (ImageView) findViewById(R.id.reducenum_img);
        getUserScore();
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initData() {
        thID=getIntent().getStringExtra("thID");
        getThingDetail();
    }

    private void getUserScore() {
        NetRequest.getInstance().get(mContext, NI.CurrentScore(spUtil.getString("usn","")), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // The raw JSON is parsed first only to read the integer message flag. Only a value
                // of 1 leads to typed parsing into BaseBean<ScoreBean>; any other value leaves
                // now_me_score unchanged.
                JsonObject object=new Gson().fromJson(response,JsonObject.class);
                int meassage=object.get("message").getAsInt();
                if (1==meassage){
                    Gson gson=new Gson();
                    Type type=new TypeToken<BaseBean<ScoreBean>>(){}.getType();
                    scoreResult=gson.fromJson(response,type);
                    now_me_score=scoreResult.getMessagemodel().getCurrentInteral();
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }


    private void getThingDetail() {
        NetRequest.getInstance().get(mContext, NI.GetTingDetail(thID), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {

                // Same two-step parse as getUserScore, but a message other than 1 shows a failure
                // toast and leaves the screen's current values as they are.
                JsonObject object=new Gson().fromJson(response,JsonObject.class);
                int meassage=object.get("message").getAsInt();
                if (1==meassage){
                    Gson gson=new Gson();
                    Type type=new TypeToken<BaseBean<ScothingBean>>(){}.getType();
                    scoreThingResult=gson.fromJson(response,type);
                    setDetailData();
                }else {
                    ToastAlone.show("获取商品详情失败");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Stores image, name, score and remark in fields as well as views, because the exchange click
     * later copies these fields into the order Intent.
     */
    private void setDetailData(){
        img=scoreThingResult.getMessagemodel().getArticlesImgUrl();
        imageLoader.displayImage(img, thing_img);
        title=scoreThingResult.getMessagemodel().getArticlesName();
        thing_title.setText(title);
        score=scoreThingResult.getMessagemodel().getArticlesScore();
        myscore_tv.setText(score);
        mark=scoreThingResult.getMessagemodel().getRemark();
        scodetail_tv.setText(mark);
        // Stock arrives as a string and is parsed with Integer.valueOf, which throws
        // NumberFormatException on non-numeric text.
        leftNum=Integer.valueOf(scoreThingResult.getMessagemodel().getProductLeftCount());
        // A refresh can drop stock below the chosen quantity, so the quantity is clamped: subNum 5
        // with leftNum 3 becomes 3, and with leftNum 0 it becomes max(0, 1) = 1.
        if (subNum>leftNum){
            subNum=Math.max(leftNum,1);
            now_num.setText(""+subNum);
        }
        leftnew_num.setText(""+leftNum);
        // Zero stock turns the count red, labels the button as sold out, greys it and disables it.
        // The else branch restores the normal label, blue background and enabled state, which
        // matters when a refresh raises stock back above zero.
        if (leftNum==0){
            leftnew_num.setTextColor(Color.rgb(249,71,79));
            start_coast.setText("抢光了");
            start_coast.setBackgroundColor(Color.rgb(200,200,200));
            start_coast.setEnabled(false);
        }else {
            leftnew_num.setTextColor(Color.rgb(53,53,53));
            start_coast.setText("我要兑换");
            start_coast.setBackgroundColor(Color.rgb(58,140,255));
            start_coast.setEnabled(true);
        }
    }

    @Override
    protected void setListener(){
        back_img.setOnClickListener(this);
        start_coast.setOnClickListener(this);
        addnum_img.setOnClickListener(this);
        reducenum_img.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any return from the order screen, with or without a
        // completed exchange, triggers both reloads.
        if (requestCode==2000){
            //刷新数据
            getThingDetail();
            getUserScore();
        }
    }

}
