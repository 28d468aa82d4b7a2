/*
 * Confirms a points exchange for one item and submits the order together with a delivery address.
 * initData reads the item, quantity, stock and user points passed by the detail screen, shows them
 * with the total cost, and requests the user's default address. Tapping the address header opens
 * NewScoreARSListActivity under request code 1000, and a returned selection reloads the address
 * list and shows the chosen entry. Submission needs a non-empty selectedFid and enough points.
 * After the order request finishes, the screen sets result code 2000 and closes.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.AddressBean;
import com.fenlemex.agenttraining.bean.BaseListBean;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 积分兑换下单
 **/
public class NewScoreOrderActivity extends YxfzBaseActivity implements View.OnClickListener {
    private View back_img;
    private TextView thing_title,myscore_tv,leftnew_num,order_num,coast_num;
    private ImageView thing_img;
    private Button submit_btn;
    private RelativeLayout titel_top;
    private LinearLayout topars_have,topars_nothave;
    private TextView top_name, top_phone, top_address;

    private String thID;
    /**
     * Quantity as the String extra from the detail screen; it is parsed to int each time the cost
     * is computed.
     */
    private String thNum;
    private String score;
    private String img;
    private String title;
    private int leftNum;
    /**
     * User's points, parsed once in initData from the now_me_score extra and not fetched again on
     * this screen.
     */
    private int mescore;
    private String mark;
    private ArrayList<AddressBean> mData;

    /**
     * Set to 1 once an address has been picked from the list, so returning from the list without a
     * pick keeps that address instead of reloading the default.
     */
    private int isHaveArrSeleced = 0;

    private BaseListBean<AddressBean> result;
    /**
     * ID of the address on screen. It stays empty until an address request succeeds, and while it
     * is empty submission is blocked.
     */
    private String selectedFid = "";

    @Override
    protected int getContentViewResId() {
        return R.layout.y_score_list_order;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                this.finish();
                break;
            case R.id.titel_top:
                Intent intent = new Intent(mContext, NewScoreARSListActivity.class);
                // Request code 1000 is the only case onActivityResult acts on.
                mContext.startActivityForResult(intent, 1000);
                break;

            case R.id.submit_btn:
                // An empty ID means no address has loaded yet, either because the request is still
                // pending or because it returned a message other than 1.
                if (selectedFid.equals("")){
                    ToastAlone.show("请选择或添加收货地址");
                    return;
                }

                int i=Integer.valueOf(score);
                int num=Integer.valueOf(thNum);

                // Cost is unit score times quantity: score "20" and thNum "3" give 60. That is
                // rejected with a toast if mescore is 50; otherwise the confirmation dialog shows
                // it.
                if (i*num>mescore){
                    ToastAlone.show("积分不足");
                }else {
                    String msg=title+" - "+(i*num)+"积分";
                    new AlertDialog.Builder(mContext)
                            .setTitle("确认兑换")
                            .setMessage(msg)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The order is sent only after the user confirms; the cancel
                                    // button just dismisses the dialog.
                                    submitOrder();
                                }
                            }).create().show();
                }
                break;
        }
    }

    private void submitOrder() {
        // Posts the usn preference value, item ID, quantity and the selected address ID in one
        // request.
        NetRequest.getInstance().post(mContext, NI.SubmitUserOrder(spUtil.getString("usn", ""), thID,thNum,selectedFid), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                Log.e("兑换数据", response);
                JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                // A message of 1 counts as success; any other value shows the server's
                // messageDetail text as the toast.
                if (jsonObject.get("message").getAsInt() == 1) {
                    ToastAlone.show("兑换成功");
                } else {
                    ToastAlone.show(jsonObject.get("messageDetail").getAsString());
                }
            }

            @Override
            public void onFinish() {
                // The Handler created here posts to the current thread's Looper. The close runs
                // 500 ms after the request finishes, whatever the outcome.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent=new Intent();
                        // The detail screen checks only request code 2000, not this result code,
                        // when it reloads.
                        setResult(2000, intent);
                        finish();
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void initView() {
        back_img = findViewById(R.id.back_img);
        titel_top = (RelativeLayout) findViewById(R.id.titel_top);
        topars_have = (LinearLayout) findViewById(R.id.topars_have);
        topars_nothave = (LinearLayout) findViewById(R.id.topars_nothave);
        top_name = (TextView) findViewById(R.id.top_name);
        top_phone = (TextView) findViewById(R.id.top_phone);
        top_address = (TextView) findViewById(R.id.top_address);
        thing_img = (ImageView) findViewById(R.id.thing_img);
        thing_title = (TextView) findViewById(R.id.thing_title);
        myscore_tv = (TextView) findViewById(R.id.myscore_tv);
        order_num = (TextView) findViewById(R.id.order_num);
        coast_num = (TextView) findViewById(R.id.coast_num);
        submit_btn = (Button) findViewById(R.id.submit_btn);

        leftnew_num= (TextView) findViewById(R.id.leftnew_num);
    }

    @Override
    protected void initData() {
        img=getIntent().getStringExtra("img");
        title=getIntent().getStringExtra("title");
        score=getIntent().getStringExtra("score");
        thID=getIntent().getStringExtra("thID");
        thNum=getIntent().getStringExtra("thNum");
        leftNum=getIntent().getIntExtra("leftNum",0);
        // The detail screen starts this screen only when now_me_score is non-empty, and
        // Integer.valueOf still throws if that text is not numeric.
        mescore= Integer.valueOf(getIntent().getStringExtra("now_me_score"));

        imageLoader.displayImage(img, thing_img);
        thing_title.setText(title);
        myscore_tv.setText(score);
        order_num.setText("x "+thNum);
        leftnew_num.setText(""+leftNum);

        int i=Integer.valueOf(score);
        int num=Integer.valueOf(thNum);
        // With score "20" and thNum "3", the label reads 消耗: 60 积分.
        coast_num.setText("消耗: "+(i*num)+" 积分");
        getUserDefaultAddress();
    }

    private void getUserDefaultAddress() {
        // Passes "0" as the second argument, whereas refreshUserAddressSelected passes "1".
        NetRequest.getInstance().get(mContext, NI.GetDefaultAddress(spUtil.getString("usn", ""),"0"), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                JsonObject object = new Gson().fromJson(response, JsonObject.class);
                int meassage = object.get("message").getAsInt();
                if (1 == meassage) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseListBean<AddressBean>>() {
                    }.getType();
                    result = gson.fromJson(response, type);
                    // The first list entry is treated as the address to show. A message other than
                    // 1 hides the address block and shows the no-address layout instead.
                    selectedFid = result.getMessagemodel().get(0).getFID();

                    topars_have.setVisibility(View.VISIBLE);
                    topars_nothave.setVisibility(View.GONE);
                    top_name.setText("姓名:  " + result.getMessagemodel().get(0).getFUserName());
                    top_phone.setText("手机:  " + result.getMessagemodel().get(0).getFPhone());
                    top_address.setText("地址:  " + result.getMessagemodel().get(0).getFUserAddress());
                } else {
                    topars_have.setVisibility(View.GONE);
                    topars_nothave.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void setListener() {
        back_img.setOnClickListener(this);
        titel_top.setOnClickListener(this);
        submit_btn.setOnClickListener(this);

    }

    /**
     * Reloads the address list and shows the entry at the index returned by the list screen, so
     * that index has to match the order of this response.
     */
    private void refreshUserAddressSelected(final int selecindex) {
        NetRequest.getInstance().get(mContext, NI.GetDefaultAddress(spUtil.getString("usn", ""),"1"), new RequestHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // Unlike getUserDefaultAddress, this handler parses the typed list without
                // checking the message flag first.
                JsonObject object = new Gson().fromJson(response, JsonObject.class);

                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseListBean<AddressBean>>() {
                    }.getType();
                    result = gson.fromJson(response, type);
                    selectedFid = result.getMessagemodel().get(selecindex).getFID();

                    // Records that a picked address now overrides the default for later returns
                    // from the list.
                    isHaveArrSeleced = 1;

                    top_name.setText("姓名:  " + result.getMessagemodel().get(selecindex).getFUserName());
                    top_phone.setText("手机:  " + result.getMessagemodel().get(selecindex).getFPhone());
                    top_address.setText("地址:  " + result.getMessagemodel().get(selecindex).getFUserAddress());
                    topars_have.setVisibility(View.VISIBLE);
                    topars_nothave.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                // The list screen returns selected "1" plus a pos index when an address was
                // chosen. Otherwise the default is reloaded only if no pick has been made before.
                String havaSelect = data.getStringExtra("selected");
                if (havaSelect.equals("1")) {
                    String result_value = data.getStringExtra("pos");
                    int selIndex = Integer.valueOf(result_value);
                    refreshUserAddressSelected(selIndex);
                }else{
                    if (isHaveArrSeleced==0){
                        getUserDefaultAddress();
                    }
                }
                break;
            default:
                break;
        }
    }

}
