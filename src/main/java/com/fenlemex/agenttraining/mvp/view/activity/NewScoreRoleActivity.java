/*
 * Loads the points rules from the server once and lists them on screen. initData creates the list
 * and calls getScoreRules. On success, the handler replaces mData with the response list and
 * inflates one score_rule_item view per rule into the titel_rule container. On failure, it shows
 * the server's messageDetail as a toast. The back button is the only click handled.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.BaseListBean;
import com.fenlemex.agenttraining.bean.ScoruleBean;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/** 积分规则 **/
public class NewScoreRoleActivity extends YxfzBaseActivity implements View.OnClickListener {
    private View back_img;
    /**
     * Container that receives one inflated row per rule.
     */
    private LinearLayout titel_rule;

    private ArrayList<ScoruleBean> mData ;
    private BaseListBean<ScoruleBean> result;

    @Override
    protected int getContentViewResId() {
        return R.layout.y_score_role;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_img:
                this.finish();
                break;
        }
    }

    @Override
    protected void initView(){
        back_img=  findViewById(R.id.back_img);
        titel_rule=  (LinearLayout) findViewById(R.id.titel_rule);
    }

    @Override
    protected void initData() {
        // Starts as an empty list; a successful response replaces it with the returned list.
        mData=new ArrayList<ScoruleBean>();
        getScoreRules();
    }

    private void getScoreRules() {
        NetRequest.getInstance().get(mContext, NI.GetScoreRule(), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                JsonObject object=new Gson().fromJson(response, JsonObject.class);
                // The message flag is read from the raw JSON before typed parsing, as in the other
                // points screens.
                int meassage=object.get("message").getAsInt();
                if (1==meassage){
                    Gson gson=new Gson();
                    Type type=new TypeToken<BaseListBean<ScoruleBean>>(){}.getType();
                    result=gson.fromJson(response,type);
                    mData=result.getMessagemodel();

                    // Rows are appended to titel_rule without clearing it first, so every
                    // successful call adds one row per rule returned.
                    for (int i = 0; i < mData.size(); i++) {
                        View dxView=View.inflate(mContext, R.layout.score_rule_item,null);
                        TextView title= (TextView) dxView.findViewById(R.id.ruletitle_tv);
                        TextView rule= (TextView) dxView.findViewById(R.id.ruldetail_tv);

                        // Rules are numbered from 1: the first rule's title becomes "(1) "
                        // followed by its name.
                        title.setText("("+(i+1)+") "+mData.get(i).getRuleName());
                        // The score suffix follows two spaces, so an IntegralScore of 5 gives the
                        // rule content followed by 加5分.
                        rule.setText(mData.get(i).getRuleContent()+"  加"+mData.get(i).getIntegralScore()+"分");
                        titel_rule.addView(dxView);
                    }

                }else {
                    ToastAlone.show(object.get("messageDetail").getAsString());
                }
            }
            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    protected void setListener(){
        back_img.setOnClickListener(this);
    }

}
