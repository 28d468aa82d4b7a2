/*
 * Shows the details of one fault case. initData reads the case id from the launching intent. Where
 * the platform needs it at run time, it gets phone-state permission first. getData then sends the
 * id, the stored user name and the device IMEI to the presenter. The presenter's reply arrives in
 * ExampleDetailData, which checks the status code and, on the UI thread, stores the parsed details
 * and calls setData. setData fills the header texts and an approval banner. It also fills three
 * sections (inspection, cause, solution), each with a picture grid and a video entry that opens
 * EnclosureVideoActivity.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.ExampleDetailImageAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.ExampleDetailData;
import com.fenlemex.agenttraining.mvp.presenter.fault_init.ExampleDetailPresenter;
import com.fenlemex.agenttraining.mvp.presenter.fault_init.contract.ExampleDetailContract;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Acts as its own click listener for the back button and as the view that the presenter reports
 * the reply to.
 */
public class ExampleDetailActivity extends YxfzBaseActivity implements View.OnClickListener, ExampleDetailContract.ExampleDetailIView {
    private View view_back;

    /**
     * One grid per section, each filled in setData from a ';'-separated string of picture URLs.
     */
    private RecyclerView recyclerView_inspect, recyclerView_cause, recyclerView_solve;
    /**
     * Video entry for each section. When the section has a video file it gets a gray,
     * half-transparent background, and tapping it opens that file.
     */
    private ImageView imageView_inspect, image_cause, image_solve;
    private TextView text_example_number, text_example_name, text_example_group, text_issue_number, text_issue_time, text_whole_detail_product;
    private TextView text_example_model, text_example_fault, text_example_fault_phenomenon, text_example_inspect, text_example_cause, text_example_solve;
    /**
     * The three hints are hidden together with their section's video entry when that section has
     * no video file; text_solve_null is made visible only when the solution section has none.
     */
    private TextView text_tishi1, text_tishi2, text_tishi3, text_solve_null;
    /**
     * Holds the approval banner, which is hidden for approved cases and shown with a title and
     * reason otherwise.
     */
    private LinearLayout linear_state;
    private TextView text_state_title, text_state_content;//待审核，已驳回

    /**
     * Case id taken from the "FID" intent extra and sent as the fid request parameter.
     */
    private String id;
    /**
     * Null until a reply with code 1 arrives; setData and the three video click handlers read it.
     */
    private ExampleDetailData exampleDetailData;
    private ImageView image_head;

    private FrameLayout frameLayout_inspect, frameLayout_cause, frameLayout_solve;

    @Override
    protected int getContentViewResId() {
        // Every findViewById in initView looks up an id from this layout.
        return R.layout.example_detail_activity;
    }

    @Override
    protected void initView() {

        // Binds every view that initData and setData use later, so it must run before either of
        // them touches these fields.
        view_back = findViewById(R.id.back_img);
        recyclerView_inspect = findViewById(R.id.recycler_inspect);

        imageView_inspect = findViewById(R.id.image_detail_video);
        recyclerView_cause = findViewById(R.id.recycler_cause);
        image_cause = findViewById(R.id.image_detail_cause);
        recyclerView_solve = findViewById(R.id.recycler_solve);
        image_solve = findViewById(R.id.image_detail_solve);

        text_example_number = findViewById(R.id.text_example_number);
        image_head = findViewById(R.id.image_whole_detail_head);
        text_example_name = findViewById(R.id.text_example_name);
        text_example_group = findViewById(R.id.text_example_group);
        text_issue_number = findViewById(R.id.text_issue_number);
        text_issue_time = findViewById(R.id.text_issue_time);
        text_whole_detail_product = findViewById(R.id.text_whole_detail_product);

        text_example_model = findViewById(R.id.text_example_model);
        text_example_fault = findViewById(R.id.text_example_fault);
        text_example_fault_phenomenon = findViewById(R.id.text_example_fault_phenomenon);
        text_example_inspect = findViewById(R.id.text_example_inspect);

        text_tishi1 = findViewById(R.id.text_tishi1);

        frameLayout_inspect = findViewById(R.id.frame_detail);
        text_example_cause = findViewById(R.id.text_example_cause);


        frameLayout_cause = findViewById(R.id.frame_detail2);
        text_tishi2 = findViewById(R.id.text_tishi2);


        text_example_solve = findViewById(R.id.text_example_solve);
        frameLayout_solve = findViewById(R.id.frame_detail3);
        text_tishi3 = findViewById(R.id.text_tishi3);
        text_solve_null = findViewById(R.id.text_solve_null);

        linear_state = findViewById(R.id.linearLayout_example_detail);
        text_state_title = findViewById(R.id.text_example_state);
        text_state_content = findViewById(R.id.text_example_state_content);
    }

    @Override
    protected void initData() {
        // Null when the extra is absent; getData would then send the text "null", because of its
        // "" + concatenation.
        id = getIntent().getStringExtra("FID");
        // Either asks for the permission, in which case the request resumes in
        // onRequestPermissionsResult, or calls getData at once.
        PermissionApply();

        // Three columns, with vertical scrolling refused, so the grid never scrolls on its own and
        // lays out every row; seven pictures give rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView_inspect.setLayoutManager(manager);
        recyclerView_inspect.setFocusable(false);

        // Each RecyclerView needs its own layout manager, because one manager instance cannot be
        // attached to two RecyclerViews.
        GridLayoutManager manager1 = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView_cause.setFocusable(false);
        recyclerView_cause.setLayoutManager(manager1);

        GridLayoutManager manager2 = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView_solve.setFocusable(false);
        recyclerView_solve.setLayoutManager(manager2);
    }

    //权限适配
    private static final int READ_PHONE_STATE = 2000;

    /**
     * Runtime permissions exist from API 23, so the check runs only when SDK_INT is above
     * LOLLIPOP_MR1 (22). Older versions grant it at install and go straight to getData.
     */
    private void PermissionApply() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {//6.0及以上版本
            //判断是否已经赋予权限
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE);
            } else {
                getData();
            }
        } else {
            getData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The permission answer comes back here after the dialog and is matched by the same
        // request code used in PermissionApply.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case READ_PHONE_STATE:
                // An empty grantResults array, as after a cancelled request, counts as a denial,
                // and the screen closes instead of loading details.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getData();
                } else {
                    finish();
                }
                break;
        }
    }

    //获取IMEI码并请求详情
    private void getData() {
        // getDeviceId needs READ_PHONE_STATE, which is why both paths into this method pass
        // through the permission check first.
        TelephonyManager tm = (TelephonyManager) ExampleDetailActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
        String IMEI = tm.getDeviceId();
        // Request parameters: fid, usn read from spUtil (an empty string when unset) and
        // mobileCode.
        Map<Object, Object> params = new HashMap<>();
        params.put("fid", "" + id);//id号
        params.put("usn", spUtil.getString("usn", ""));
        params.put("mobileCode", IMEI);//设备IMEI
        // Creates a fresh presenter for each request, with this activity as its view, and passes
        // the relative API path.
        new ExampleDetailPresenter(this).ExampleDetailUrl("api/FaultCase/GetFaultCaseDetails", params);
    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img://关闭
                finish();
                break;
        }
    }

    @Override
    public void ExampleDetailData(final String message) {
        // Parses the reply twice. The first pass into CodeData reads only the status code and
        // error text. The full ExampleDetailData is parsed only when that code is 1.
        final Gson gson = new Gson();
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        // Parsing runs on the calling thread; only the field write and the view updates are posted
        // to the UI thread, since views may only be changed there.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any other code leaves exampleDetailData as it was and shows the server's message
                // detail as a toast.
                if (codeData.getMessage() == 1) {
                    exampleDetailData = gson.fromJson(message, ExampleDetailData.class);
                    setData();
                } else {
                    ToastAlone.show(codeData.getMessageDetail());
                }
            }
        });
    }

    /**
     * Expects exampleDetailData and its messagemodel to be set; it is only called after a reply
     * with code 1.
     */
    private void setData() {
        text_example_number.setText(exampleDetailData.getMessagemodel().getFTitle());
        //头像
        Glide.with(getApplication()).load(exampleDetailData.getMessagemodel().getFUserPhoto()).placeholder(R.drawable.moren_head).bitmapTransform(new CropCircleTransformation(this)).into(image_head);
        text_example_name.setText(exampleDetailData.getMessagemodel().getFAddUserName());
        text_example_group.setText(exampleDetailData.getMessagemodel().getFUserGroupName());
        // The issue number and date are shown with fixed Chinese labels in front of the raw
        // values.
        text_issue_number.setText("发行编号:" + exampleDetailData.getMessagemodel().getFNumber());
        text_issue_time.setText("发行日期:" + exampleDetailData.getMessagemodel().getFAddTime());
        text_whole_detail_product.setText(exampleDetailData.getMessagemodel().getFProductName());
        text_example_model.setText(exampleDetailData.getMessagemodel().getFProductModelName());
        text_example_fault.setText(exampleDetailData.getMessagemodel().getFFaultCategoryName());
        text_example_fault_phenomenon.setText(exampleDetailData.getMessagemodel().getFPhenomenon());
        text_example_inspect.setText(exampleDetailData.getMessagemodel().getFCheckProcess());

        //判断审批状态 FApprovalStatus（审批状态，0：待审批，1：同意，2：驳回）
        if (exampleDetailData.getMessagemodel().getFApprovalStatus() == 1) {//1代表已通过 -------
            // The other states reuse the same title and content views, so each branch sets both
            // texts and the title color.
            linear_state.setVisibility(View.GONE);
        } else if (exampleDetailData.getMessagemodel().getFApprovalStatus() == 0) {//0是待审核--------
            linear_state.setVisibility(View.VISIBLE);
            text_state_title.setText("待审核");
            text_state_title.setTextColor(Color.rgb(255, 158, 59));
            text_state_content.setText("正在等待管理员审核");
        } else if (exampleDetailData.getMessagemodel().getFApprovalStatus() == 2) {//2是驳回-------
            linear_state.setVisibility(View.VISIBLE);
            text_state_title.setText("已驳回");
            text_state_title.setTextColor(Color.rgb(249, 72, 77));
            // An empty rejection reason falls back to a fixed message; otherwise the reason is
            // shown exactly as the server sent it.
            if (exampleDetailData.getMessagemodel().getFApprovalReason().equals("")) {
                text_state_content.setText("此故障事例已驳回，请在PC端修改");
            } else {
                text_state_content.setText("" + exampleDetailData.getMessagemodel().getFApprovalReason());
            }
        } else {//其他是未采用--------
            // Any status other than 0, 1 or 2, for example 3 or -1, ends up here.
            linear_state.setVisibility(View.VISIBLE);
            text_state_title.setText("未采用");
            text_state_title.setTextColor(Color.rgb(249, 72, 77));
            if (exampleDetailData.getMessagemodel().getFApprovalReason().equals("")) {
                text_state_content.setText("此故障事例未采用");
            } else {
                text_state_content.setText("" + exampleDetailData.getMessagemodel().getFApprovalReason());
            }
        }

        //没有视频链接时，隐藏对应的视频入口。
        if (exampleDetailData.getMessagemodel().getFCheckProcessPic().equals("")) {
            // The video entry depends only on the file field. With no file, the entry and its hint
            // are hidden; with a file, the entry gets the gray background. The picture field only
            // decides whether the grid gets an adapter, so pictures with no file give a filled
            // grid and no video entry.
            if (exampleDetailData.getMessagemodel().getFCheckProcessFile().equals("")) {
                frameLayout_inspect.setVisibility(View.GONE);
                text_tishi1.setVisibility(View.GONE);
            } else {//有视频
                // setBackgroundColor installs a color drawable, so getBackground() on the next
                // line is not null. An alpha of 150 out of 255 makes it about 59% opaque.
                imageView_inspect.setBackgroundColor(Color.rgb(180, 180, 180));//灰色的背景
                imageView_inspect.getBackground().setAlpha(150);
            }
        } else {//有图片
            if (exampleDetailData.getMessagemodel().getFCheckProcessFile().equals("")) {
                frameLayout_inspect.setVisibility(View.GONE);
                text_tishi1.setVisibility(View.GONE);
            } else {//有视频
                imageView_inspect.setBackgroundColor(Color.rgb(180, 180, 180));//灰色的背景
                imageView_inspect.getBackground().setAlpha(150);
            }
            // String.split drops trailing empty strings, so "a.jpg;b.jpg;" gives two URLs.
            // "a.jpg;;b.jpg" gives three, with an empty one in the middle.
            String[] isplit = exampleDetailData.getMessagemodel().getFCheckProcessPic().split(";");
            ArrayList<String> list_inspect = new ArrayList<>();
            for (String url : isplit) {//拆分出的图片url地址
                list_inspect.add(url);
            }
            ExampleDetailImageAdapter imageAdapter = new ExampleDetailImageAdapter(this, list_inspect, this);
            // When the picture field is empty this branch is skipped, the grid never gets an
            // adapter, and it shows nothing.
            recyclerView_inspect.setAdapter(imageAdapter);//检查方法
        }

        text_example_cause.setText(exampleDetailData.getMessagemodel().getFAnalysisReason());
        // Same rules as the inspection section, driven by the analysis-reason picture and file
        // fields.
        if (exampleDetailData.getMessagemodel().getFAnalysisReasonPic().equals("")) {
            if (exampleDetailData.getMessagemodel().getFAnalysisReasonFile().equals("")) {
                frameLayout_cause.setVisibility(View.GONE);
                text_tishi2.setVisibility(View.GONE);
            } else {//有视频
                image_cause.setBackgroundColor(Color.rgb(180, 180, 180));//灰色的背景
                image_cause.getBackground().setAlpha(150);
            }
        } else {
            if (exampleDetailData.getMessagemodel().getFAnalysisReasonFile().equals("")) {
                frameLayout_cause.setVisibility(View.GONE);
                text_tishi2.setVisibility(View.GONE);
            } else {//有视频
                image_cause.setBackgroundColor(Color.rgb(180, 180, 180));//灰色的背景
                image_cause.getBackground().setAlpha(150);
            }
            String[] isplit = exampleDetailData.getMessagemodel().getFAnalysisReasonPic().split(";");
            ArrayList<String> list_cause = new ArrayList<>();

            for (String url : isplit) {//拆分出的图片url地址
                list_cause.add(url);
            }
            ExampleDetailImageAdapter imageAdapter = new ExampleDetailImageAdapter(this, list_cause, this);
            recyclerView_cause.setAdapter(imageAdapter);//原因分析
        }

        text_example_solve.setText(exampleDetailData.getMessagemodel().getFSolution());
        if (exampleDetailData.getMessagemodel().getFSolutionPic().equals("")) {
            // Unlike the other two sections, a solution without a video file also reveals
            // text_solve_null.
            if (exampleDetailData.getMessagemodel().getFSolutionFile().equals("")) {
                frameLayout_solve.setVisibility(View.GONE);
                text_tishi3.setVisibility(View.GONE);
                text_solve_null.setVisibility(View.VISIBLE);
            } else {//有视频
                image_solve.setBackgroundColor(Color.rgb(180, 180, 180));//灰色的背景
                image_solve.getBackground().setAlpha(150);
            }
        } else {
            if (exampleDetailData.getMessagemodel().getFSolutionFile().equals("")) {
                frameLayout_solve.setVisibility(View.GONE);
                text_tishi3.setVisibility(View.GONE);
                text_solve_null.setVisibility(View.VISIBLE);
            } else {//有视频
                image_solve.setBackgroundColor(Color.rgb(180, 180, 180));//灰色的背景
                image_solve.getBackground().setAlpha(150);
            }
            // Same ';' split as the inspection pictures, here for the solution grid.
            String[] isplit = exampleDetailData.getMessagemodel().getFSolutionPic().split(";");
            ArrayList<String> list_solve = new ArrayList<>();
            for (String url : isplit) {//拆分出的图片url地址
                list_solve.add(url);
            }
            ExampleDetailImageAdapter imageAdapter = new ExampleDetailImageAdapter(this, list_solve, this);
            recyclerView_solve.setAdapter(imageAdapter);//解决办法

        }

        // Each listener reads the video URL from exampleDetailData at tap time. The "" + turns a
        // null URL into the text "null". The type extra carries the section name with a video
        // label for the player screen.
        imageView_inspect.setOnClickListener(new View.OnClickListener() {//视频
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExampleDetailActivity.this, EnclosureVideoActivity.class);
                intent.putExtra("content_url", "" + exampleDetailData.getMessagemodel().getFCheckProcessFile());
                intent.putExtra("type", "检查方法-视频");
                startActivity(intent);
            }
        });

        // Opens the cause-analysis video, set up the same way as the inspection entry above.
        image_cause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExampleDetailActivity.this, EnclosureVideoActivity.class);
                intent.putExtra("content_url", "" + exampleDetailData.getMessagemodel().getFAnalysisReasonFile());
                intent.putExtra("type", "原因分析-视频");
                startActivity(intent);
            }
        });

        // Opens the solution video. It is only reachable when the entry is visible, which requires
        // a non-empty solution file.
        image_solve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExampleDetailActivity.this, EnclosureVideoActivity.class);
                intent.putExtra("content_url", "" + exampleDetailData.getMessagemodel().getFSolutionFile());
                intent.putExtra("type", "解决办法-视频");
                startActivity(intent);
            }
        });
    }
}
