/*
 * Collects the base fields of a new fault case and submits them through a presenter. On data setup
 * it asks two presenters for the product's models and for the fault categories. Their callbacks
 * run on the UI thread and fill example_list and the parallel faultList and faultList_code lists,
 * which the model popup and the category picker read later. Confirming models in the popup fills
 * sb and sb_code, and picking a category sets string_fault_code. The next button checks the fields
 * and sends them; a success reply stores the returned case ID for the next submit and moves the
 * host WriteExampleActivity to its next page.
 */
package com.fenlemex.agenttraining.mvp.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.NewExampleModelAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseFragment;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.ExampleModelData;
import com.fenlemex.agenttraining.bean.KnowProductData;
import com.fenlemex.agenttraining.bean.NewFaultCaseData;
import com.fenlemex.agenttraining.mvp.presenter.fault_init.FaultCatalogPresenter;
import com.fenlemex.agenttraining.mvp.presenter.fault_init.NewFaultCasePresenter;
import com.fenlemex.agenttraining.mvp.presenter.fault_init.ProductModelCatalogPresenter;
import com.fenlemex.agenttraining.mvp.presenter.fault_init.contract.FaultCatalogContract;
import com.fenlemex.agenttraining.mvp.presenter.fault_init.contract.NewFaultCaseContract;
import com.fenlemex.agenttraining.mvp.presenter.fault_init.contract.ProductModelCatalogContract;
import com.fenlemex.agenttraining.mvp.view.activity.WriteExampleActivity;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for three presenter contracts and as the click listener for its own fields;
 * each presenter is created per request with this fragment as its callback target.
 */
public class NewExampleFragment extends YxfzBaseFragment implements ProductModelCatalogContract.ProductModelCatalogIView,
        FaultCatalogContract.FaultCatalogIView, View.OnClickListener, NewFaultCaseContract.NewFaultCaseIView {
    private View view_example;

    private TextView text_next,text_product_new,text_fault_new;

    private EditText text_model_new,edit_title_new, edit_phenomenon;

    private PopupWindow window;

    /**
     * Parallel lists filled together in FaultCatalogData: the name at index i in faultList has its
     * code at index i in faultList_code, so a picker position maps straight to a code.
     */
    private ArrayList<String> faultList = new ArrayList<>();
    private ArrayList<String> faultList_code = new ArrayList<>();

    /**
     * Model rows from ProductModelCatalogData; the popup toggles each entry's selection flag in
     * place, and confirming reads the flags back.
     */
    private ArrayList<ExampleModelData> example_list = new ArrayList<>();

    /**
     * Comma-joined names and codes of the confirmed models, rebuilt on each popup confirm; every
     * entry ends with a comma, so readers strip the last character.
     */
    private StringBuffer sb;
    private StringBuffer sb_code;

    /**
     * Code of the category chosen in optionFault, sent as FFaultCategory.
     */
    private String string_fault_code;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so this call applies no layout params from a container.
        view_example = LayoutInflater.from(mContext).inflate(R.layout.new_example_fragment, null);
        return view_example;
    }

    @Override
    protected void initView() {
        text_next = view_example.findViewById(R.id.text_next);
        text_product_new = view_example.findViewById(R.id.text_product_new);
        text_fault_new = view_example.findViewById(R.id.text_fault_new);
        text_model_new = view_example.findViewById(R.id.text_model_new);
        edit_title_new = view_example.findViewById(R.id.edit_title_new);
        edit_phenomenon = view_example.findViewById(R.id.edit_phenomenon);
    }

    @Override
    protected void initData() {
        // Both requests only start here; their answers arrive later through the callbacks, so the
        // popup and picker show whatever has arrived by the time they are opened.
        getProductModel();

        getFaultData();

    }

    private void getProductModel() {
        Map<Object, Object> params = new HashMap<>();
        // The same stored value is sent again as FProduct when the case is submitted.
        params.put("productNumber", spUtil.getString("EX", ""));

        ProductModelCatalogPresenter mPresenter_Model = new ProductModelCatalogPresenter(this);
        mPresenter_Model.ProductModelCatalogUrl("api/FaultCase/GetProductModel", params);
    }

    private void getFaultData() {
        FaultCatalogPresenter mPresenter_fault = new FaultCatalogPresenter(this);
        mPresenter_fault.FaultCatalogUrl("api/FaultCase/GetFaultCategory");
    }

    @Override
    protected void setListener() {
        text_next.setOnClickListener(this);
        text_product_new.setOnClickListener(this);
        text_fault_new.setOnClickListener(this);
        text_model_new.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_next:
                // Hides the keyboard before any toast, picker or popup appears.
                closePeek();

                // The checks run in order and stop at the first empty field, so each tap shows at
                // most one toast.
                if (edit_title_new.getText().toString().trim().equals("")) {
                    ToastAlone.show("请填写故障实例标题");
                } else if (text_product_new.getText().toString().trim().equals("")) {
                    ToastAlone.show("请选择产品");
                } else if (text_model_new.getText().toString().trim().equals("")) {
                    ToastAlone.show("请选择机型");
                } else if (sb_code == null || sb_code.length() == 0) {
                    ToastAlone.show("请选择机型");
                } else if (text_fault_new.getText().toString().trim().equals("")) {
                    ToastAlone.show("请选择故障类别");
                } else if (edit_phenomenon.getText().toString().trim().equals("")) {
                    ToastAlone.show("请详细描述故障现象");
                } else {
                    Map<Object, Object> params = new HashMap<>();

                    params.put("FUserUsn", spUtil.getString("usn", ""));

                    //读取已保存的故障实例ID
                    String FAULT_ID = getActivity().getSharedPreferences("fault_new_id", Context.MODE_PRIVATE).getString("fault_new_id", "");
                    Log.e("故障事例ID", FAULT_ID);
                    // No stored ID sends FID as "0"; after a successful submit the ID saved in
                    // NewFaultCaseData is sent instead.
                    if (FAULT_ID.equals("")) {
                        params.put("FID", "0");
                    } else {
                        params.put("FID", FAULT_ID);
                    }

                    params.put("FTitle", edit_title_new.getText().toString().trim());
                    params.put("FProduct", spUtil.getString("EX", ""));
                    // Drops the trailing comma, e.g. "A1,B2," becomes "A1,B2".
                    String model_code = sb_code.toString().substring(0, sb_code.toString().length() - 1);
                    params.put("FProductModel", model_code);
                    params.put("FProductModelName", text_model_new.getText().toString().trim());
                    params.put("FFaultCategory", string_fault_code);
                    params.put("FPhenomenon", edit_phenomenon.getText().toString().trim());

                    NewFaultCasePresenter mPresenter = new NewFaultCasePresenter(this);
                    mPresenter.NewFaultCaseUrl("http://api.example:8077/api/FaultCase/ProcessFaultCaseBase", params);

                    // The loading indicator shown here is dismissed in NewFaultCaseData when the
                    // reply arrives.
                    showLoading();
                }
                break;

            case R.id.text_product_new:
                closePeek();
                optionProduct();
                break;
            case R.id.text_model_new:
                closePeek();
                // The model popup opens only after a product has been chosen through
                // optionProduct.
                if (text_product_new.getText().toString().trim().equals("")) {
                    ToastAlone.show("请先选择产品");
                } else {
                    showPopupWindow();
                }
                break;
            case R.id.text_fault_new:
                closePeek();
                optionFault();
                break;
        }
    }

    /**
     * Opens a bottom popup listing example_list for multi-select and dims the activity window
     * while it is open. A new window and adapter are built on every call, but the selection flags
     * live in example_list, so earlier choices reappear checked.
     */
    private void showPopupWindow() {

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.new_example_popup, null,
                false);
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置点击窗口外边窗口消失
        window.setOutsideTouchable(true);
        // 设置窗口可触摸
        window.setTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());


        window.setAnimationStyle(R.style.Popupwindow);

        // Dims to half opacity before showing; the dismiss listener below restores 1.0.
        backgroundAlpha(0.5f);

        window.showAtLocation(LayoutInflater.from(getContext()).inflate(R.layout.new_example_fragment, null), Gravity.BOTTOM, 0, 0);

        // Runs for cancel, confirm and outside touches alike, so every way of closing resets the
        // alpha.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        // 控件处理
        TextView text_cancel = (TextView) contentView.findViewById(R.id.text_cancel);
        TextView text_confirm = (TextView) contentView.findViewById(R.id.text_confirm);
        ListView list_model = (ListView) contentView.findViewById(R.id.list_new_model);


        // The adapter shares example_list, so flag changes made in the item listener appear once
        // notifyDataSetChanged is called.
        final NewExampleModelAdapter adapter = new NewExampleModelAdapter(getContext(), example_list);
        list_model.setAdapter(adapter);

        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                //将结果返回给主界面选机型
                sb = new StringBuffer();
                sb_code = new StringBuffer();
                for (int i = 0; i < example_list.size(); i++) {
                    if (example_list.get(i).getRecord_boo()) {
                        sb.append(example_list.get(i).getContent() + ",");
                        sb_code.append(example_list.get(i).getCode() + ",");
                    }
                }
                // E.g. rows "X" and "Y" selected give "X,Y," which is shown as "X,Y"; an empty
                // buffer gives an empty string.
                String string_model = sb.length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : "";
                text_model_new.setText(string_model);
            }
        });


        list_model.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //第一项与其他项互斥，其他项可多选
                if (position == 0) {
                    if (example_list.get(position).getRecord_boo()) {
                        example_list.get(position).setRecord_boo(false);
                    } else {
                        for (int i = 0; i < example_list.size(); i++) {
                            example_list.get(i).setRecord_boo(false);
                        }
                        example_list.get(position).setRecord_boo(true);
                    }
                } else {
                    if (example_list.get(position).getRecord_boo()) {
                        example_list.get(position).setRecord_boo(false);
                    } else {
                        example_list.get(0).setRecord_boo(false);
                        example_list.get(position).setRecord_boo(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows a one-column picker with a single option read from stored preferences; choosing it
     * fills text_product_new, which gates both the model popup and the submit.
     */
    private void optionProduct() {
        final ArrayList<String> options1Items = new ArrayList<>();

        options1Items.add(spUtil.getString("", ""));

        //创建选项选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the chosen index into options1Items.
                String tx = options1Items.get(options1).toString();
                text_product_new.setText(tx);
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setSubmitColor(Color.parseColor("#ffffff"))//确定按钮文字颜色
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(Color.parseColor("#ffffff"))//取消按钮文字颜色
                .setTitleText("请选择产品")
                .setTitleColor(Color.parseColor("#ffffff"))
                .setTitleBgColor(Color.parseColor("#6e6e6e"))
                .setOutSideCancelable(true)
                .build();

        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    /**
     * Copies faultList when opened, so categories arriving later appear on the next open. The
     * chosen position also indexes faultList_code, which stays aligned because both lists grow
     * together.
     */
    private void optionFault() {
        final ArrayList<String> options1Items = new ArrayList<>();

        options1Items.addAll(faultList);

        //创建选项选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = options1Items.get(options1).toString();
                string_fault_code = faultList_code.get(options1);//故障类别的编码
                text_fault_new.setText(tx);
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setSubmitColor(Color.parseColor("#ffffff"))//确定按钮文字颜色
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(Color.parseColor("#ffffff"))//取消按钮文字颜色
                .setTitleText("请选择故障类别")
                .setTitleColor(Color.parseColor("#ffffff"))
                .setTitleBgColor(Color.parseColor("#6e6e6e"))
                .setOutSideCancelable(true)
                .build();

        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the activity window's alpha, e.g. 0.5 while the popup is open and 1.0 after;
        // FLAG_DIM_BEHIND is added on every call, including the restore.
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Parses the reply as CodeData to read its status; only status 1 re-parses it as
     * KnowProductData and appends each item's name and code to the fault lists. Parsing runs on
     * the calling thread and list updates on the UI thread, and nothing is posted if the fragment
     * is detached.
     */
    @Override
    public void FaultCatalogData(String message) {
        final Gson gson = new Gson();
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    if (codeData.getMessage() == 1) {
                        KnowProductData knowProductData = gson.fromJson(message, KnowProductData.class);
                        List<KnowProductData.MessagemodelBean> knowProductDataMessagemodel = knowProductData.getMessagemodel();
                        for (int i = 0; i < knowProductDataMessagemodel.size(); i++) {
                            faultList.add(knowProductData.getMessagemodel().get(i).getM_name());
                            faultList_code.add(knowProductData.getMessagemodel().get(i).getM_code());
                        }
                    }
                }
            });
        }
    }

    /**
     * Same status check as FaultCatalogData; on status 1 each returned item becomes an unselected
     * ExampleModelData with its index, name and code, appended to example_list.
     */
    @Override
    public void ProductModelCatalogData(String message) {
        final Gson gson = new Gson();
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (codeData.getMessage() == 1) {
                        KnowProductData knowProductData = gson.fromJson(message, KnowProductData.class);

                        for (int i = 0; i < knowProductData.getMessagemodel().size(); i++) {
                            ExampleModelData exampleModelData = new ExampleModelData();
                            exampleModelData.setRecord_boo(false);
                            exampleModelData.setRecord_int(i);
                            exampleModelData.setContent(knowProductData.getMessagemodel().get(i).getM_name());
                            exampleModelData.setCode(knowProductData.getMessagemodel().get(i).getM_code());
                            example_list.add(exampleModelData);
                        }
                    }
                }
            });
        }
    }

    /**
     * The error string is tested before parsing, so no JSON parse is tried on it. Status 1 reads
     * the new case ID, switches the host to page 1 and saves the ID; any other status shows the
     * server's detail text.
     */
    @Override
    public void NewFaultCaseData(String message) {
        final Gson gson = new Gson();
        final CodeData codeData = message.equals("错误") ? null : gson.fromJson(message, CodeData.class);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    if (message.equals("错误")) {
                        ToastAlone.show("网络出错,请重新提交");
                    } else if (codeData.getMessage() == 1) {
                        NewFaultCaseData newFaultCaseData = gson.fromJson(message, NewFaultCaseData.class);
                        // Requires the host activity to be WriteExampleActivity.
                        WriteExampleActivity activity = (WriteExampleActivity) getActivity();
                        // The ID is saved with commit, which writes synchronously, so the next
                        // submit reads it back as FID.
                        activity.goFragment(1);//跳转到下一个界面
                        //将故障实例ID存起来，进行接口调取
                        getActivity().getSharedPreferences("fault_new_id", Context.MODE_PRIVATE).edit().putString("fault_new_id", newFaultCaseData.getMessagemodel()).commit();
                    } else {
                        ToastAlone.show(codeData.getMessageDetail());
                    }
                }
            });
        }
    }

    /**
     * 收起软键盘
     */
    private void closePeek() {
        //收起软键盘
        View view = getActivity().getWindow().peekDecorView();
        // peekDecorView can return null before the window's decor exists; the keyboard is then
        // left alone.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
