/*
 * Builds the form for posting a question with a reward. On start it requests the user's available
 * points, the plate list and the fault categories, and the presenter callbacks fill the picker
 * lists from the JSON replies. Choosing a plate stores its id, product code and type; for a
 * non-zero type it also requests that product's models, which refill the model picker. Camera or
 * gallery images collect in photoList, whose last entry is an add tile that opens the source
 * chooser. submit() checks the fields in a fixed order, gathers the image files and sends them
 * with the form; a successful reply closes the page.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.ExampleImageAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.ExampleImageData;
import com.fenlemex.agenttraining.bean.KnowModelData;
import com.fenlemex.agenttraining.bean.KnowProductData;
import com.fenlemex.agenttraining.bean.KnowQuestionPlateData;
import com.fenlemex.agenttraining.bean.KnowQuestionScoreData;
import com.fenlemex.agenttraining.mvp.presenter.know.know_question.KnowQuestionOfferScorePresenter;
import com.fenlemex.agenttraining.mvp.presenter.know.know_question.KnowQuestionPresenter;
import com.fenlemex.agenttraining.mvp.presenter.know.know_question.KnowQuestionSubmitPresenter;
import com.fenlemex.agenttraining.mvp.presenter.know.know_question.contract.KnowQuestionContract;
import com.fenlemex.agenttraining.mvp.presenter.know.know_question.contract.KnowQuestionOfferScoreContract;
import com.fenlemex.agenttraining.mvp.presenter.know.know_question.contract.KnowQuestionSubmitContract;
import com.fenlemex.agenttraining.mvp.presenter.know.kown_down.fault.KnowDownFaultPresenter;
import com.fenlemex.agenttraining.mvp.presenter.know.kown_down.fault.contract.KnowDownFaultContact;
import com.fenlemex.agenttraining.mvp.presenter.know.kown_down.model.KnowModelPresenter;
import com.fenlemex.agenttraining.mvp.presenter.know.kown_down.model.contract.KnowModelContract;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* mvp模式
* 发布页面
* */

public class QuestionActivity extends YxfzBaseActivity implements View.OnClickListener, KnowQuestionContract.KnowQuestionIView,
        KnowModelContract.KnowModelIView, KnowDownFaultContact.KnowDownFaultIView, KnowQuestionOfferScoreContract.KnowQuestionOfferScoreIView,
        KnowQuestionSubmitContract.KnowQuestionSubmitIView {

    /**
     * Three-column grid of chosen images plus the add tile; its click listener is set in initData.
     */
    private RecyclerView recyclerView_question;
    private ExampleImageAdapter mAdapter;
    /**
     * Chosen images, in the order they were added, followed by the add tile startImages as the
     * last entry; submit() and album() rely on that tile being last.
     */
    private ArrayList<ExampleImageData> photoList;
    /**
     * The add tile: number 1000 and the add-image drawable as its path. onActivityResult replaces
     * it with a fresh instance each time images are appended, so it is always re-added at the end.
     */
    private ExampleImageData startImages;

    /**
     * Request codes for the runtime permission prompts, matched in onRequestPermissionsResult.
     */
    private static final int CAMERA_OK = 200;
    private static final int ALBUM_OK = 300;
    /**
     * Request codes for the camera and gallery results, matched in onActivityResult.
     * ACTION_TAKE_ALBUM is also the number given to every real image entry, which separates images
     * from the add tile's 1000.
     */
    private static final int ACTION_TAKE_PHOTO = 1000;
    private static final int ACTION_TAKE_ALBUM = 2000;
    /**
     * Target file of the current camera shot, set in camera() before the camera starts and read
     * back in onActivityResult; it is also kept across recreation through the saved instance
     * state.
     */
    private File mBitFile;
    /**
     * How many images the gallery picker may return, computed in album() just before the picker
     * opens.
     */
    private int photoNumber;
    private PopupWindow window;
    private TextView submit;
    private View back_img;
    private String fault_code1, fault_code;
    private EditText edit_content, edit_score;
    private TextView text_module, text_model, text_fault, text_offer_score;
    /**
     * Raw reply lists. Each is index-parallel to the name list built from it (plates to
     * options1Items, models to options2Items, faults to options3Items), so a picker position
     * selects the matching bean.
     */
    private List<KnowQuestionPlateData.MessagemodelBean> question_plate_list;
    private List<KnowModelData.MessagemodelBean> question_model_list;
    private List<KnowProductData.MessagemodelBean> question_fault_list;
    private ArrayList<String> options1Items, options2Items, options3Items;
    /**
     * Name and code of the chosen fault, and the product code of the chosen plate; fProduct is the
     * code sent by sendModelData and is also posted on submit.
     */
    private String fault_string,fProduct;
    /**
     * fid is the chosen plate's id with any decimal part cut off; body and title are read from the
     * form in submit().
     */
    private String body, title, fid;
    private TextView title_tv;
    /**
     * Type of the chosen plate. Zero marks a general question for which model and fault are not
     * required; it stays 0 until a plate is picked.
     */
    private int fType;

    @Override
    protected int getContentViewResId() {
        return R.layout.tie_create_activity;
    }

    @Override
    protected void initView() {
        title_tv = findViewById(R.id.title_tv);
        edit_content = findViewById(R.id.body_tv);
        submit = findViewById(R.id.submit);
        back_img = findViewById(R.id.back_img);
        recyclerView_question = findViewById(R.id.recycler_question);
        text_module = findViewById(R.id.text_question_module);
        text_fault = findViewById(R.id.text_question_fault);
        text_offer_score = findViewById(R.id.text_offer_score);
        text_model = findViewById(R.id.text_question_model);
        edit_score = findViewById(R.id.edit_score);
        //只能输入数字
        edit_score.setInputType(InputType.TYPE_CLASS_NUMBER);

    }

    @Override
    protected void initData() {

        // Three columns, with vertical scrolling turned off so the grid never scrolls on its own.
        final GridLayoutManager manager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView_question.setLayoutManager(manager);
        recyclerView_question.setFocusable(false);
        photoList = new ArrayList<>();
        startImages = new ExampleImageData();
        // 1000 marks the add tile; the item click listener and album() both test for this number.
        startImages.setNumber(1000);
        startImages.setPath(R.drawable.addasknew);
        photoList.add(startImages);
        mAdapter = new ExampleImageAdapter(mContext, photoList);
        recyclerView_question.setAdapter(mAdapter);
        edit_score.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each edit compares the typed reward with the available points shown in
                // text_offer_score, and an empty field counts as 0. Example: with 50 points
                // available, typing 60 gives reward 60 > 50, so the field is cleared. Clearing
                // fires this callback again with "", which gives 0 and stops there.
                String typed = s.toString();
                int reward;
                if (typed.equals("")){
                     reward = 0;
                }else{
                     reward = Integer.parseInt(typed);
                }
                String trim = text_offer_score.getText().toString().trim();
                 int points;
                if (trim.equals("")) {
                    points = 0;
                } else {
                    points = Integer.parseInt(trim);
                }
                if (reward > points) {
                    edit_score.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
        mAdapter.setOnItemClickListener(new ExampleImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the add tile opens the camera/gallery chooser; taps on real images do
                // nothing.
                if (photoList.get(position).getNumber() == 1000) {
                    showPopupWindow();
                }
            }
        });

        // The lists must exist before the requests below, because the reply callbacks append to
        // them.
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();

        //请求当前积分
        sendOfferScore();
        //第一步请求板快
        sendPlateData();
        //请求故障类别
        sendFaultData();

    }

    /*
    * 悬赏分数
    * */
    private void sendOfferScore() {
        // The reply reaches KnowQuestionOfferScoreData, which writes the points into
        // text_offer_score; both the reward watcher and submit() read that text as the upper
        // limit.
        Map<Object, Object> params = new HashMap<>();
        params.put("usn", spUtil.getString("usn", ""));
        new KnowQuestionOfferScorePresenter(this).KnowQuestionOfferScoreUrl("/api/Integral/GetCurrentIntegral", params);
    }

    /*
    * 故障类别
    * */
    private void sendFaultData() {
        // Uses the same list endpoint as sendModelData, but with the fixed code "Fault"; the reply
        // is handled by KnowDownFaultData.
        Map<Object, Object> params = new HashMap<>();
        params.put("code", "Fault");
        new KnowDownFaultPresenter(this).KnowDownFaultUrl("api/OnlineAnswer/GetList", params);
    }

    /*
    * 板块分类
    * */
    private void sendPlateData() {
        // The reply is handled by KnowQuestionData, which fills question_plate_list and
        // options1Items.
        Map<Object, Object> params = new HashMap<>();
        params.put("usn", spUtil.getString("usn", ""));
        new KnowQuestionPresenter(this).KnowQuestionUrl("api/OnlineAnswer/GetPostSection", params);
    }

    @Override
    public void onClick(View v) {
        // Every branch hides the soft keyboard first, so it does not cover the picker or stay open
        // after the page closes.
        switch (v.getId()) {
            case R.id.back_img:
                closePeek();
                finish();
                break;
            case R.id.submit:
                closePeek();
                submit();
                break;
            case R.id.text_question_module:
                closePeek();
                optionModule();
                break;
            case R.id.text_question_model:
                closePeek();
                // The model picker opens only after a plate has been chosen, because options2Items
                // is filled by the reply to sendModelData, which plate selection triggers.
                if (text_module.getText().toString().equals("")) {
                    ToastAlone.show("请先选择机型");
                } else {
                    optionModel();
                }
                break;
            case R.id.text_question_fault:
                closePeek();
                optionFault();
                break;
            default:
                break;
        }
    }

    /*
    * 机型选择
    * */
    private void optionModel() {
        // Picker over options2Items; the chosen name goes into text_model, and submit() later
        // posts that text as productModel.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options2Items.get(options1).toString();
                text_model.setText(tx);

            }

        }).setSubmitText("确定")
                .setSubmitColor(Color.parseColor("#ffffff"))
                .setCancelText("取消")
                .setCancelColor(Color.parseColor("#ffffff"))
                .setTitleText("请选择机型")
                .setTitleColor(Color.parseColor("#ffffff"))
                .setTitleBgColor(Color.parseColor("#6e6e6e"))
                .setOutSideCancelable(true)
                .build();

        pvOptions.setPicker(options2Items);
        pvOptions.show();
    }

    /*
    * 板块选择
    * */
    private void optionModule() {
        // Picker over the plate names. On selection it records the plate's product code, id and
        // type, and its type decides whether the model and fault pickers are enabled.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).toString();

                fProduct = question_plate_list.get(options1).getFProduct();

                // The id is turned into a string and cut at the first dot, so a numeric id like
                // 12.0 becomes "12"; an id without a dot is kept whole.
                String fid_string = question_plate_list.get(options1).getFID() + "";
                int f_index = fid_string.indexOf(".");
                if (f_index == -1) {
                    fid = fid_string;
                } else {
                    String f = fid_string.substring(0, f_index);
                    fid = f;
                }
                text_module.setText(tx);
                fType = question_plate_list.get(options1).getFType();
                // Type 0 turns off the model and fault fields and explains why in their hints. Any
                // other type turns them on and requests that product's models for the model
                // picker.
                if (question_plate_list.get(options1).getFType() == 0) {
                    text_model.setHint("通用问题" + " - " + "不选择机型");
                    text_fault.setHint("通用问题" + " - " + "不选择故障类别");
                    text_model.setClickable(false);
                    text_fault.setClickable(false);
                } else {
                    text_model.setHint("请选择机型");
                    text_fault.setHint("请选择故障类别");
                    text_model.setClickable(true);
                    text_fault.setClickable(true);
                    sendModelData();
                }
            }


        }).setSubmitText("确定")
                .setSubmitColor(Color.parseColor("#ffffff"))
                .setCancelText("取消")
                .setCancelColor(Color.parseColor("#ffffff"))
                .setTitleText("请选择板块分类")
                .setTitleColor(Color.parseColor("#ffffff"))
                .setTitleBgColor(Color.parseColor("#6e6e6e"))
                .setOutSideCancelable(true)
                .build();

        pvOptions.setPicker(options1Items);
        pvOptions.show();

    }

    /*
    * 故障类别选择
    * */
    private void optionFault() {
        // Picker over options3Items. The shown name goes into text_fault, and the matching bean's
        // code is stored in fault_code1, which is posted as faultCategory.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                fault_string = options3Items.get(options1).toString();
                fault_code1 = question_fault_list.get(options1).getM_code();
                text_fault.setText(fault_string);
            }

        }).setSubmitText("确定")
                .setSubmitColor(Color.parseColor("#ffffff"))
                .setCancelText("取消")
                .setCancelColor(Color.parseColor("#ffffff"))
                .setTitleText("请选择故障类别")
                .setTitleColor(Color.parseColor("#ffffff"))
                .setTitleBgColor(Color.parseColor("#6e6e6e"))
                .setOutSideCancelable(true)
                .build();

        pvOptions.setPicker(options3Items);
        pvOptions.show();
    }

    /*
    * 请求机型
    * */
    private void sendModelData() {
        Map<Object, Object> params = new HashMap<>();
        // The code sent is the chosen plate's product code; the reply replaces options2Items in
        // KnowModelData.
        params.put("code", fProduct);
        new KnowModelPresenter(this).KnowModelUrl("api/OnlineAnswer/GetList", params);
    }

    /*
    * 提交数据
    * */
    private void submit() {
        // Validation runs in a fixed order, and the first failure shows a toast and stops: title,
        // plate, model and fault (only when fType is non-zero), reward, body, then reward against
        // available points.
        body = edit_content.getText().toString().trim();
        title = title_tv.getText().toString().trim();
        if (title.equals("")) {
            ToastAlone.show("请填写发帖标题");
        } else {
            if (text_module.getText().toString().trim().equals("")) {
                ToastAlone.show("请选择板块分类");
            } else {
                // A general-question plate (type 0) skips the model and fault checks.
                if (fType == 0) {
                } else {
                    if (text_model.getText().toString().trim().equals("")) {
                        ToastAlone.show("请选择机型");
                        return;
                    } else {
                        if (text_fault.getText().toString().trim().equals("")) {
                            ToastAlone.show("请选择故障类别");
                            return;
                        }
                    }
                }
                if (edit_score.getText().toString().trim().equals("")){
                    ToastAlone.show("请填写悬赏分数");
                }else{
                    if (body.equals("")) {
                        ToastAlone.show("请填写帖子内容");
                    } else {
                        String offer = text_offer_score.getText().toString().trim();
                        // An empty points text counts as 0. Example: reward 30 with 20 available
                        // is rejected; reward 20 with 20 available passes.
                        if (Integer.parseInt(edit_score.getText().toString().trim()) > (offer.equals("") ? 0 : Integer.parseInt(offer))) {
                            ToastAlone.show("悬赏分数大于可用分数");
                        } else {
                            Log.e("图片集合", "" + photoList.size());
                            List<File> mFile = new ArrayList<>();
                            // Stops one short of the end so the trailing add tile is not sent;
                            // each remaining entry's path is the File stored in onActivityResult.
                            for (int i = 0; i < photoList.size() - 1; i++) {
                                Object path = photoList.get(i).getPath();
                                mFile.add(new File(path.toString()));
                            }
                            Map<Object, Object> params = new HashMap<>();
                            // The form fields sent to the server. The plate id, product code and
                            // fault code come from the picker callbacks, while the user
                            // identifiers are read from stored preferences.
                            params.put("postSection", fid);//版块id
                            params.put("productModel", text_model.getText().toString().trim());//机型
                            params.put("faultCategory", fault_code1 + "");//故障类别
                            params.put("postContent", edit_content.getText().toString().trim());//帖子内容
                            params.put("postScore", edit_score.getText().toString().trim());//悬赏分数
                            params.put("postName", title);//标题
                            params.put("porduct", fProduct);
                            params.put("AddUserUsn", spUtil.getString("usn", ""));
                            params.put("AddUserID", spUtil.getString("uid", ""));
                            params.put("AddUserName", spUtil.getString("name", ""));
                            // The request is started before the loading indicator is shown;
                            // KnowQuestionSubmitData dismisses the indicator when the reply
                            // arrives.
                            new KnowQuestionSubmitPresenter(QuestionActivity.this).KnowQuestionSubmitUrl("http://traintest.example:8077/api/OnlineAnswer/PostRelease", params, mFile);
                            showLoading();
                        }
                    }
                }
            }
        }
    }

    /*
    *拍照或相册
    * */
    private void showPopupWindow() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.submit_photo_pup, null, false);
        // Full-width popup that takes focus, so touches go to it while it is shown.
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        // A background drawable is set so that touches outside can dismiss the popup.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.Popupwindow);
        // Dims the page while the popup is shown; the dismiss listener below brightens it again,
        // whichever way the popup closes.
        backgroundAlpha(0.5f);
        View rootview = LayoutInflater.from(getApplicationContext()).inflate(R.layout.submit_answer_activity, null);
        window.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        TextView text_pai = contentView.findViewById(R.id.paizhao);
        TextView text_xiang = contentView.findViewById(R.id.xiangce);
        TextView text_cancel = contentView.findViewById(R.id.bottom_tv);
        text_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each option checks permissions first and then closes the popup; the camera or
                // gallery opens either at once or from onRequestPermissionsResult.
                ApplyJurisdiction();
                window.dismiss();
            }
        });
        text_xiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ApplyJurisdictionTwo();
                window.dismiss();
            }
        });
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

    }

    /*
    * 动态申请拍照权限
    * */
    private void ApplyJurisdiction() {
        // Runtime permissions exist from API 23 on. On older versions the camera opens at once;
        // otherwise only the camera permission is checked before opening it.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                camera();
            } else {
                //请求授权
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, CAMERA_OK);
            }
        } else {
            camera();
        }
    }

    /*
    * 动态申请6.0相册选取照片权限
    * */
    private void ApplyJurisdictionTwo() {
        // Same flow as ApplyJurisdiction, but gated on the storage permission and answered under
        // ALBUM_OK.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                album();
            } else {
                //请求授权
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, ALBUM_OK);
            }
        } else {
            album();
        }
    }

    /*
    * 调用系统相机
    * */
    private Uri uri_four;
    private Uri uri_seven;

    /**
     * Opens the system camera with an output URI for mBitFile. On API 24+ that URI comes from
     * FileProvider and the intent grants read access, because file URIs cannot be passed to other
     * apps there; older versions pass a plain file URI.
     */
    private void camera() {
        // The photo is written to a new, time-stamped file under "fenlemex" on external storage.
        // mBitFile is kept so that onActivityResult can attach the same file.
        mBitFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/fenlemex/" + System.currentTimeMillis() + ".jpg");
        mBitFile.getParentFile().mkdirs();

        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);    //启动相机
        if (Build.VERSION.SDK_INT >= 24) {
            uri_seven = FileProvider.getUriForFile(this, "com.fenlemex.agenttraining", mBitFile);
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri_seven);
        } else {
            uri_four = Uri.fromFile(mBitFile);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri_four);
        }
        startActivityForResult(openCameraIntent, ACTION_TAKE_PHOTO);// 这里用startActivityForResult方法，是为了返回到原界面

    }

    /*
    * 调用系统相册
    * */
    private void album() {
        // The loop keeps the result for the last entry, which is the add tile, so photoNumber ends
        // as 10 minus the list size. Example: with only the add tile, size 1 gives 9 picks; with 4
        // images plus the tile, size 5 gives 5.
        int size = photoList.size();
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).getNumber() == 1000) {

                photoNumber = 9 - size + 1;
            } else {

                photoNumber = 0;
            }
        }
        // JPEG and PNG only, numbered selection capped at photoNumber; the result returns under
        // ACTION_TAKE_ALBUM.
        Matisse.from(QuestionActivity.this)//选择图片、视频或两者都选
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(photoNumber)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//设为-1 就是不锁定屏幕方向
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())//管理图片加载器
                .forResult(ACTION_TAKE_ALBUM);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_OK:
                // The camera permission is the first entry in the request array, so only
                // grantResults[0] is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    camera();
                } else {
                    ToastAlone.show("请手动开启摄像头权限!");
                }
                break;

            case ALBUM_OK:
                // Storage is not the first requested permission, so the album branch checks it
                // directly instead of reading grantResults.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    album();
                } else {
                    ToastAlone.show("请手动开启相册选取照片权限!");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果是照片回传
        if (resultCode == Activity.RESULT_OK && requestCode == ACTION_TAKE_PHOTO) {
            // The camera wrote to mBitFile on external storage, so the result is dropped if that
            // storage is not mounted.
            String sdState = Environment.getExternalStorageState();
            if (!sdState.equals(Environment.MEDIA_MOUNTED)) {
                Log.i("TestFile", "SD卡不可用");
                return;
            }
            ExampleImageData exampleImageData = new ExampleImageData();
            exampleImageData.setPath(mBitFile);
            // The image is tagged ACTION_TAKE_ALBUM like gallery images, so it is never taken for
            // the add tile.
            exampleImageData.setNumber(ACTION_TAKE_ALBUM);
            photoList.add(exampleImageData);
            // The add tile is removed and a fresh one appended, so it stays the last entry after
            // the new image.
            photoList.remove(startImages);
            startImages = new ExampleImageData();
            startImages.setNumber(1000);
            startImages.setPath(R.drawable.addasknew);
            photoList.add(startImages);
            mAdapter.notifyDataSetChanged();
        } else if (resultCode == Activity.RESULT_OK && requestCode == ACTION_TAKE_ALBUM) {
            // Each URI is turned into a File path through MediaStore before it is stored; the add
            // tile is then moved to the end as in the camera branch.
            List<Uri> uris = Matisse.obtainResult(data);
            for (int i = 0; i < uris.size(); i++) {
                File file = getFileByUri(uris.get(i));
                ExampleImageData exampleImageData = new ExampleImageData();
                exampleImageData.setPath(file);
                exampleImageData.setNumber(ACTION_TAKE_ALBUM);
                photoList.add(exampleImageData);
            }
            photoList.remove(startImages);
            startImages = new ExampleImageData();
            startImages.setNumber(1000);
            startImages.setPath(R.drawable.addasknew);
            photoList.add(startImages);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha is applied to the whole activity window; 0.5 dims it and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    @Override
    protected void setListener() {
        back_img.setOnClickListener(this);
        submit.setOnClickListener(this);

        text_module.setOnClickListener(this);
        text_fault.setOnClickListener(this);
        text_model.setOnClickListener(this);
    }

    /**
     * Resolves a picker URI to a file path. For a file URI it decodes the path and looks it up in
     * the MediaStore images table; for a content URI it reads the DATA column of that row. Any
     * other scheme returns null.
     */
    public File getFileByUri(Uri uri) {
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=?").append(")");
                // Looks up image rows whose DATA equals the decoded path. When several rows match,
                // the last one's id and path win; when none match, the decoded path is used as it
                // is.
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA}, buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(index);
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                // A non-zero id only builds a content URI and prints it; the method still returns
                // the file path.
                if (index == 0) {
                } else {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            // Reads the file path of the first row for the URI. If the cursor has no rows, path
            // stays null.
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();

            return new File(path);
        }
        return null;
    }

    @Override
    public void KnowQuestionData(final String message) {
        final Gson gson = new Gson();
        // The presenter reports failure with the literal marker string, and that string is not
        // parsed as JSON. Parsing happens before posting to the UI thread, because the callback
        // may arrive on another thread.
        final CodeData codeData = message.equals("错误") ? null : gson.fromJson(message, CodeData.class);
        QuestionActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                dismissLoading();
                if (message.equals("错误")) {
                    ToastAlone.show("网络出错,请重新提交");
                } else {
                    // A message value of 1 means success. The plate names are appended in reply
                    // order, keeping options1Items index-parallel with question_plate_list.
                    if (codeData.getMessage() == 1) {
                        KnowQuestionPlateData plateData = gson.fromJson(message, KnowQuestionPlateData.class);
                        question_plate_list = plateData.getMessagemodel();
                        for (int i = 0; i < question_plate_list.size(); i++) {
                            options1Items.add(question_plate_list.get(i).getFName());
                        }
                    } else {
                        ToastAlone.show(codeData.getMessageDetail());
                    }
                }
            }
        });

    }

    @Override
    public void KnowModelData(final String message) {
        final Gson gson = new Gson();
        // Called again each time a plate with a non-zero type is picked. The list is cleared
        // before refilling so names from the previous plate's models do not remain.
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        QuestionActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (codeData.getMessage() == 1) {
                    KnowModelData knowModelData = gson.fromJson(message, KnowModelData.class);
                    question_model_list = knowModelData.getMessagemodel();
                    // 只保留当前板块的机型
                    options2Items.clear();
                    for (int i = 0; i < question_model_list.size(); i++) {
                        options2Items.add(question_model_list.get(i).getM_name());
                    }
                } else {
                    ToastAlone.show(codeData.getMessageDetail());
                }
            }
        });
    }

    @Override
    public void KnowDownFaultData(final String message) {
        final Gson gson = new Gson();
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        QuestionActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Requested once at start, so fault names are appended to an empty list and stay
                // parallel to question_fault_list.
                if (codeData.getMessage() == 1) {
                    KnowProductData knowProductData = gson.fromJson(message, KnowProductData.class);
                    question_fault_list = knowProductData.getMessagemodel();
                    for (int i = 0; i < question_fault_list.size(); i++) {
                        options3Items.add(question_fault_list.get(i).getM_name());
                    }
                } else {
                    ToastAlone.show(codeData.getMessageDetail());
                }
            }
        });
    }

    @Override
    public void KnowQuestionOfferScoreData(final String message) {
        final Gson gson = new Gson();
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        QuestionActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (codeData.getMessage() == 1) {
                    KnowQuestionScoreData knowQuestionScoreData = gson.fromJson(message, KnowQuestionScoreData.class);
                    // The points text set here is the upper limit for the reward, used by the
                    // watcher and by submit().
                    text_offer_score.setText(knowQuestionScoreData.getMessagemodel().getCurrentInteral() + "");
                } else {
                    ToastAlone.show(codeData.getMessageDetail());
                }
            }
        });
    }

    @Override
    public void KnowQuestionSubmitData(String message) {
        final Gson gson = new Gson();
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        QuestionActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // Both outcomes show the server's detail text; only success (message 1) closes the
                // page.
                if (codeData.getMessage() == 1) {
                    ToastAlone.show(codeData.getMessageDetail());
                    finish();
                } else {
                    ToastAlone.show(codeData.getMessageDetail());
                }

            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera target path. If the activity is recreated while the camera is in front,
        // onActivityResult can still read the file the camera wrote.
        if (mBitFile != null) {
            outState.putString("mBitFile", mBitFile.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the path saved in onSaveInstanceState; the key is absent when no photo has been
        // started.
        String bitFile = savedInstanceState.getString("mBitFile");
        if (bitFile != null) {
            mBitFile = new File(bitFile);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any soft keyboard still open for this window as the page goes away.
        closePeek();
    }

    /*
         * 关闭软键盘
         * */
    private void closePeek() {
        // peekDecorView returns null before the window has a decor view, and in that case there is
        // no keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
