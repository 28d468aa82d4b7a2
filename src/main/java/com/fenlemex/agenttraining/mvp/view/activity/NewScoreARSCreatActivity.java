/*
 * Form for creating or editing a postal address: name, phone, postal code, street address, and a
 * default flag toggled by tapping an image. The intent extra CreatOrChange picks the mode. "0"
 * prefills the fields from intent extras, and saving with "1" sends a create request while any
 * other value sends an update with the FID. Saving trims the four fields, stops at the first empty
 * one with a toast, then posts with defaultNum as a string. Once either request finishes, the
 * loading indicator is dismissed and the screen closes half a second later.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class NewScoreARSCreatActivity extends YxfzBaseActivity implements View.OnClickListener {
    private View back_img;
    private TextView save_card;
    private ImageView default_img;
    /**
     * Default flag sent as "0" or "1". Both here and in initData, 1 pairs with the y_ars_nodef
     * image and 0 with y_ars_def.
     */
    private int defaultNum = 0;
    private EditText text_name_et, text_phone_et, text_code_et, text_ars_et;
    /**
     * Trimmed form input captured at save time and sent in the request.
     */
    private String name,phone,code,address;
    /**
     * Values received through the intent; they are only read when CreatOrChange is "0".
     */
    private String CreatOrChange,FID, Name,Phone,Code,Address,IsDefault;

    @Override
    protected int getContentViewResId() {
        return R.layout.y_score_ars_creat;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.save_card:
               name=text_name_et.getText().toString().trim();
               phone=text_phone_et.getText().toString().trim();
               code= text_code_et.getText().toString().trim();
                address=text_ars_et.getText().toString().trim();
                // The checks run in form order and return on the first empty field, so one tap
                // shows at most one toast. Input made only of spaces counts as empty because of
                // the trim.
                if(name.equals("")){
                    ToastAlone.show("请填写姓名");
                    return;
                }
                if(phone.equals("")){
                    ToastAlone.show("请填写手机");
                    return;
                }
                if(code.equals("")){
                    ToastAlone.show("请填写邮编");
                    return;
                }
                if(address.equals("")){
                    ToastAlone.show("请填具体地址");
                    return;
                }
                // Only "1" creates; every other mode goes to the update path, which sends the FID
                // taken from the intent.
                if(CreatOrChange.equals("1")){
                    submitArsCreate();
                }else {
                    submitArsChange();
                }
                break;
            case R.id.default_img:
                // Each tap flips between 0 and 1 and swaps the image to match.
                if (defaultNum == 0) {
                    defaultNum = 1;
                    default_img.setImageResource(R.drawable.y_ars_nodef);

                }else{
                    defaultNum = 0;
                    default_img.setImageResource(R.drawable.y_ars_def);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        back_img = findViewById(R.id.back_img);
        save_card = (TextView) findViewById(R.id.save_card);
        default_img = (ImageView) findViewById(R.id.default_img);
        text_name_et = (EditText) findViewById(R.id.text_name_et);
        text_phone_et = (EditText) findViewById(R.id.text_phone_et);
        text_code_et = (EditText) findViewById(R.id.text_code_et);
        text_ars_et = (EditText) findViewById(R.id.text_ars_et);
    }

    @Override
    protected void initData() {
        CreatOrChange=getIntent().getStringExtra("CreatOrChange");
        // In create mode this block is skipped, so the fields start empty and defaultNum stays 0.
        if(CreatOrChange.equals("0")){
            FID=getIntent().getStringExtra("FID");
            Name=getIntent().getStringExtra("Name");
            Phone=getIntent().getStringExtra("Phone");
            Code=getIntent().getStringExtra("Code");
            Address=getIntent().getStringExtra("Address");
            IsDefault=getIntent().getStringExtra("IsDefault");

            text_name_et.setText(Name);
            text_phone_et.setText(Phone);
            text_code_et.setText(Code);
            text_ars_et.setText(Address);

            // "1" maps to defaultNum 1; any other string gives 0.
            if(IsDefault.equals("1")){
                defaultNum = 1;
                default_img.setImageResource(R.drawable.y_ars_nodef);
            }else{
                defaultNum = 0;
                default_img.setImageResource(R.drawable.y_ars_def);
            }
        }
    }

    private void submitArsCreate() {
        NetRequest.getInstance().post(mContext, NI.CreatAddressNew(spUtil.getString("usn", ""), name,address, phone, code,defaultNum + ""), new RequestHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(String response) {
                JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                // Any nonzero message is treated as success. Zero shows the server's messageDetail
                // text.
                if (jsonObject.get("message").getAsInt() != 0) {
                    ToastAlone.show("新增地址成功");
                } else {
                    ToastAlone.show(jsonObject.get("messageDetail").getAsString());
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
                // Runs from onFinish, so the screen closes 500 ms later whichever toast was shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        });
    }

    private void submitArsChange() {
        // Same arguments as the create call, plus FID to identify the address being changed.
        NetRequest.getInstance().post(mContext, NI.UpdateUserAddress(spUtil.getString("usn", ""),FID, name,address, phone, code,defaultNum + ""), new RequestHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(String response) {
                JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                if (jsonObject.get("message").getAsInt() != 0) {
                    ToastAlone.show("修改地址成功");
                } else {
                    ToastAlone.show(jsonObject.get("messageDetail").getAsString());
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void setListener() {
        back_img.setOnClickListener(this);
        save_card.setOnClickListener(this);
        default_img.setOnClickListener(this);
    }
}
