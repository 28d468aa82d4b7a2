/*
 * Shows fault-case records on two pages, all cases and the user's own, in a ViewPager kept in step
 * with a RadioGroup, under a filter bar of product, model and fault-type dropdowns, start and end
 * date pickers and a search box. Each filter change goes out through the two static listener
 * fields as a type code and a value: "1" product, "2" model, "3" fault type, "4" search text, "5"
 * start date, "6" end date, and "7" on restart. Fault types load once from initData, and models
 * load only after a product is picked. Every popup fills the one shared knowProductData list
 * through setSelectData. Outside code must register both static listeners before any filter event
 * fires, because each call on them is unguarded.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.ResourcesCatalogAdapter;
import com.fenlemex.agenttraining.adapter.WriteExampleAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.KnowProductData;
import com.fenlemex.agenttraining.mvp.presenter.fault_init.FaultCatalogPresenter;
import com.fenlemex.agenttraining.mvp.presenter.fault_init.ProductModelCatalogPresenter;
import com.fenlemex.agenttraining.mvp.presenter.fault_init.contract.FaultCatalogContract;
import com.fenlemex.agenttraining.mvp.presenter.fault_init.contract.ProductModelCatalogContract;
import com.fenlemex.agenttraining.mvp.view.fragment.MineExampleFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.WholeExampleFragment;
import com.fenlemex.agenttraining.utils.SoftKeyBoardListener;
import com.fenlemex.agenttraining.utils.time.CustomDatePicker;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @des 故障库案例
 */
public class ResourcesActivity extends YxfzBaseActivity implements FaultCatalogContract.FaultCatalogIView, ProductModelCatalogContract.ProductModelCatalogIView, View.OnClickListener, SearchView.OnQueryTextListener {
    private View view_back;
    private RadioGroup radioGroup;
    /**
     * Index 0 is WholeExampleFragment and index 1 is MineExampleFragment, which matches the page
     * numbers that the radio and page listeners use.
     */
    private ArrayList<Fragment> mFragment;
    private WriteExampleAdapter mAdapter;
    private ViewPager viewPager;
    /**
     * Set true when page 0 is selected and false on page 1.
     */
    private boolean boo_type = true;
    private View view_write;
    private SearchView mSearchView;
    /**
     * Dimming overlay shown under an open dropdown and hidden again in the popup's dismiss
     * listener.
     */
    private View gray_layout;

    //产品选择
    private LinearLayout linearLayout_product;
    private TextView text_product;
    private ImageView image_product;
    //故障类型
    private LinearLayout linearLayout_fault;
    private TextView text_fault;
    private ImageView image_fault;
    //产品型号
    private LinearLayout linearLayout_model;
    private TextView text_model;
    private ImageView image_model;
    //点击弹出窗口
    private PopupWindow popupWindow;
    private View view_catalog;
    private View view_dis;
    private RecyclerView recycler_catalog;
    //弹出的数据
    private ArrayList<KnowProductData.MessagemodelBean> knowProductData;

    //弹窗列表适配器
    private ResourcesCatalogAdapter catalogAdapter;
    //弹窗布局的高度
    private int view_catalogHeight;
    //产品型号集合
    private List<KnowProductData.MessagemodelBean> product_data_list;
    //故障类型集合
    private List<KnowProductData.MessagemodelBean> fault_data_list;
    /**
     * The SearchView's internal text field, found by its framework id; its text is read when the
     * keyboard hides.
     */
    private TextView text_search;
    private TextView text_start_time;
    private TextView text_end_time;
    //搜索框
    private String trim = "";

    @Override
    protected int getContentViewResId() {
        return R.layout.resources_activity;
    }

    /**
     * Binds the views, styles the search box, then creates the three lists empty so size checks
     * and addAll work before any server reply arrives.
     */
    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
        radioGroup = findViewById(R.id.radioGroup_resources);
        view_write = findViewById(R.id.view_write);
        viewPager = findViewById(R.id.viewPager_resources);
        mSearchView = findViewById(R.id.searchView_resources);
        gray_layout = findViewById(R.id.gray_layout);

        //故障库目录
        linearLayout_product = findViewById(R.id.linerLayout_product);
        text_product = findViewById(R.id.text_product);
        image_product = findViewById(R.id.image_product);

        linearLayout_fault = findViewById(R.id.linerLayout_fault);
        text_fault = findViewById(R.id.text_fault);
        image_fault = findViewById(R.id.image_fault);

        linearLayout_model = findViewById(R.id.linerLayout_model);
        text_model = findViewById(R.id.text_model);
        image_model = findViewById(R.id.image_model);

        text_start_time = findViewById(R.id.text_start_time);
        text_end_time = findViewById(R.id.text_end_time);

        setSearchView();

        knowProductData = new ArrayList<>();
        fault_data_list = new ArrayList<>();
        product_data_list = new ArrayList<>();

    }


    /**
     * Attaches the query listener, reaches the SearchView's internal icon and text views through
     * framework resource ids, clears the private search plate background by reflection, and
     * registers the keyboard listener that doubles as a submit.
     */
    private void setSearchView() {
        mSearchView.setOnQueryTextListener(this);
        mSearchView.clearFocus();
        // A fully qualified "android:id/..." name with null type and package resolves the
        // platform's own id for the internal view.
        int search_mag_icon_id = mSearchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        ImageView mSearchViewIcon = mSearchView.findViewById(search_mag_icon_id);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mSearchViewIcon.getLayoutParams();

        int id2 = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchTextView = mSearchView.findViewById(id2);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) searchTextView.getLayoutParams();
        // Wrap-content height keeps the text field from being stretched to the height of its
        // parent plate.
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        searchTextView.setLayoutParams(layoutParams);


        // Reflection on the private mSearchPlate field; if that field is absent the exception is
        // printed and the default background stays.
        if (mSearchView != null) {
            try { //--拿到字节码
                Class<?> argClass = mSearchView.getClass();
                //--指定某个私有属性,mSearchPlate是搜索框父布局的名字
                Field ownField = argClass.getDeclaredField("mSearchPlate");
                //--暴力反射,只有暴力反射才能拿到私有属性
                ownField.setAccessible(true);
                View mView = (View) ownField.get(mSearchView);
                //--设置背景
                mView.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Resolves the same internal text view as searchTextView; setTextSize with one argument
        // uses scaled pixels.
        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        text_search = mSearchView.findViewById(id);
        text_search.setTextSize(14);
        if (mSearchView != null) {
            try { //--拿到字节码
                Class<?> argClass = mSearchView.getClass();
                //--指定某个私有属性,mSearchPlate是搜索框父布局的名字
                Field ownField = argClass.getDeclaredField("mSearchPlate");
                //--暴力反射,只有暴力反射才能拿到私有属性
                ownField.setAccessible(true);
                View mView = (View) ownField.get(mSearchView);
                //--设置背景
                mView.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Hiding the keyboard acts as an implicit search: the typed text goes out as type "4" even
        // if the search key was never pressed.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {


            }

            @Override
            public void keyBoardHide(int height) {
                // Kept in the trim field so that onRestart can send the same text again.
                trim = text_search.getText().toString().trim();

                exampleCatalogTextListener.setExampleText("4", trim + "");
                exampleWholeTexTListener.setExampleWhole("4", trim + "");

                // Dropping focus takes the cursor out of the field once the filter has been sent.
                mSearchView.clearFocus();
            }
        });
    }

    /**
     * Builds the two-page pager, wires the page and radio listeners, starts the fault-type request
     * and creates the date pickers.
     */
    @Override
    protected void initData() {
        mFragment = new ArrayList<>();
        mFragment.add(new WholeExampleFragment());
        mFragment.add(new MineExampleFragment());

        mAdapter = new WriteExampleAdapter(getSupportFragmentManager(), mFragment);
        viewPager.setAdapter(mAdapter);
        listenerViewPage();
        // This ends by checking the whole-example button, which moves the pager to page 0.
        listenerRadioGroup();
        // The request is asynchronous; until FaultCatalogData runs, the fault dropdown shows only
        // its header row.
        getFaultData();
        initDataPicker();
    }

    /**
     * On return to this screen, for example from WriteExampleActivity, type "7" is sent with the
     * last keyboard-hide search text so both listeners can reload.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        exampleCatalogTextListener.setExampleText("7", trim + "");
        exampleWholeTexTListener.setExampleWhole("7", trim + "");
    }

    /**
     * customDatePicker1 picks the start date and customDatePicker2 the end date.
     */
    private CustomDatePicker customDatePicker1, customDatePicker2;

    /**
     * Both pickers span from 2010-01-01 00:00 up to the moment this method runs, formatted as
     * yyyy-MM-dd HH:mm.
     */
    private void initDataPicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker reports "清空" (clear) as a sentinel; the label is reset to its
                // placeholder and an empty start date is sent as type "5".
                if (time.equals("清空")) {
                    text_start_time.setText("开始时间");
                    exampleCatalogTextListener.setExampleText("5", "");
                    exampleWholeTexTListener.setExampleWhole("5", "");
                } else {
                    // A value shaped yyyy-MM-dd HH:mm is cut at the first space, leaving only
                    // yyyy-MM-dd on the label.
                    text_start_time.setText(time.split(" ")[0]);
                    // The value sent is read back from the label, so listeners receive exactly the
                    // displayed date string.
                    exampleCatalogTextListener.setExampleText("5", text_start_time.getText().toString().trim());
                    exampleWholeTexTListener.setExampleWhole("5", text_start_time.getText().toString().trim());
                }


            }
        }, "2010-01-01 00:00", now, "开始时间");
        customDatePicker1.showSpecificTime(false);
        customDatePicker1.setIsLoop(true);

        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Same clear handling as the start picker, but it resets the end label and sends
                // type "6".
                if (time.equals("清空")) {
                    text_end_time.setText("结束时间");
                    exampleCatalogTextListener.setExampleText("6", "");
                    exampleWholeTexTListener.setExampleWhole("6", "");
                } else {
                    text_end_time.setText(time.split(" ")[0]);
                    exampleCatalogTextListener.setExampleText("6", text_end_time.getText().toString().trim());
                    exampleWholeTexTListener.setExampleWhole("6", text_end_time.getText().toString().trim());
                }

            }
        }, "2010-01-01 00:00", now, "结束时间");
        customDatePicker2.showSpecificTime(false);
        customDatePicker2.setIsLoop(true);

    }

    //获取故障类型
    private void getFaultData() {
        // Relative endpoint; the reply arrives in FaultCatalogData.
        new FaultCatalogPresenter(this).FaultCatalogUrl("api/FaultCase/GetFaultCategory");

    }

    //RadioGroup的监听
    private void listenerRadioGroup() {
        // Maps each radio button to a pager page; other ids are ignored.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioBtn_whole_example:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.radioBtn_mine_example:
                        viewPager.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        });
        // Runs after the listener is attached, so it also selects page 0.
        radioGroup.check(R.id.radioBtn_whole_example);
    }

    //ViewPage的监听
    private void listenerViewPage() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    //全部案例
                    boo_type = true;
                    // RadioGroup.check does nothing when the id is already checked, so pager and
                    // radio updates do not keep triggering each other.
                    radioGroup.check(R.id.radioBtn_whole_example);
                } else if (position == 1) {
                    //我的案例
                    boo_type = false;
                    radioGroup.check(R.id.radioBtn_mine_example);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Every clickable filter view routes to onClick; the search box uses the query listener
     * instead.
     */
    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
        view_write.setOnClickListener(this);
        linearLayout_product.setOnClickListener(this);
        text_start_time.setOnClickListener(this);
        text_end_time.setOnClickListener(this);
        linearLayout_fault.setOnClickListener(this);
        linearLayout_model.setOnClickListener(this);

    }

    /**
     * The three dropdown headers follow one pattern: open the popup for their type, turn the label
     * orange, swap the arrow to the up icon and show the overlay.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            // The current label text is passed on so the popup can mark the row with the same name
            // as selected.
            case R.id.linerLayout_product:
                //产品
                choiceProduct(1, text_product.getText().toString());
                text_product.setTextColor(Color.parseColor("#F64F00"));
                Glide.with(this).load(R.drawable.san_top).into(image_product);
                // Gray background at alpha 150 of 255, so the overlay is about 59 percent opaque.
                gray_layout.setBackgroundColor(Color.rgb(180, 180, 180));
                gray_layout.getBackground().setAlpha(150);
                gray_layout.setVisibility(View.VISIBLE);
                break;
            // Leaving for WriteExampleActivity means onRestart runs on the way back.
            case R.id.view_write:
                Intent intent = new Intent(this, WriteExampleActivity.class);
                startActivity(intent);

                break;
            case R.id.linerLayout_model:
                //机型
                choiceProduct(2, text_model.getText().toString());
                text_model.setTextColor(Color.parseColor("#F64F00"));
                Glide.with(this).load(R.drawable.san_top).into(image_model);
                gray_layout.setBackgroundColor(Color.rgb(180, 180, 180));
                gray_layout.getBackground().setAlpha(150);
                gray_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.linerLayout_fault:
                //故障类别
                choiceProduct(3, text_fault.getText().toString());
                text_fault.setTextColor(Color.parseColor("#F64F00"));
                Glide.with(this).load(R.drawable.san_top).into(image_fault);
                gray_layout.setBackgroundColor(Color.rgb(180, 180, 180));
                gray_layout.getBackground().setAlpha(150);
                gray_layout.setVisibility(View.VISIBLE);
                break;

            // Opens the start picker positioned on today's date in yyyy-MM-dd form.
            case R.id.text_start_time:
                //开始时间选择
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(System.currentTimeMillis());
                customDatePicker1.show(simpleDateFormat.format(date));
                break;
            case R.id.text_end_time:
                //结束时间选择
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                Date date1 = new Date(System.currentTimeMillis());
                customDatePicker2.show(simpleDateFormat1.format(date1));
                break;
            default:
                break;

        }
    }

    //type=1  产品   2  机型   3 故障类型
    private void choiceProduct(final int type, String content) {
        //自定义弹窗的布局
        view_catalog = LayoutInflater.from(this).inflate(R.layout.menu_course, null);
        //弹窗布局的内容，关闭布局和菜单列表
        view_dis = view_catalog.findViewById(R.id.view_product);
        // A fresh layout and RecyclerView are inflated on every call; nothing is reused between
        // popups.
        recycler_catalog = view_catalog.findViewById(R.id.recycler_product);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_catalog.setLayoutManager(manager);

        //弹窗设置
        //当获得大小宽高的时候调用
        ViewTreeObserver viewTreeObserver = view_catalog.getViewTreeObserver();
        // Runs once after the popup content is laid out, removing itself first so it measures the
        // height only once.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view_catalog.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                view_catalogHeight = view_catalog.getHeight();
                // Model and fault lists with more than 6 entries cap the list at three fifths of
                // the measured height: for a height of 1003, 1003/5 = 200, so the list becomes
                // 600. The product popup is never capped.
                if (type == 2) {
                    if (product_data_list.size() > 6) {
                        int i1 = view_catalogHeight / 5;
                        ViewGroup.LayoutParams layoutParams = recycler_catalog.getLayoutParams();
                        layoutParams.height = i1 * 3;
                        recycler_catalog.setLayoutParams(layoutParams);
                    }

                } else if (type == 3) {
                    if (fault_data_list.size() > 6) {
                        int i1 = view_catalogHeight / 5;
                        ViewGroup.LayoutParams layoutParams = recycler_catalog.getLayoutParams();
                        layoutParams.height = i1 * 3;
                        recycler_catalog.setLayoutParams(layoutParams);

                    }

                }
            }
        });

        // Full screen width, with the height set by its content.
        popupWindow = new PopupWindow(view_catalog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置popupwindow里的按钮可以获得焦点
        popupWindow.setFocusable(true);
        //设置popupwindow以外可以点击
        popupWindow.setOutsideTouchable(true);

        //把popupwindow的背景的颜色重置（透明）
        ColorDrawable cd = new ColorDrawable(0xffffff);
        // 0xffffff has a zero alpha byte, so the popup background is fully transparent.
        popupWindow.setBackgroundDrawable(cd);


        int[] location = new int[2];
        linearLayout_product.getLocationOnScreen(location);

        //popwindow 效果
        popupWindow.setAnimationStyle(R.style.style_pop_animation);

        // All three dropdowns anchor below the product header, whatever the type.
        popupWindow.showAsDropDown(linearLayout_product);

        //弹出的数据

        setSelectData(type, content);

        //弹窗关闭时恢复筛选栏的样式
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                mSearchView.clearFocus();
                // Hides the overlay and restores the dark label color and down arrow for the
                // header that opened this popup.
                gray_layout.setVisibility(View.GONE);
                if (type == 1) {
                    text_product.setTextColor(Color.parseColor("#151515"));
                    Glide.with(getApplicationContext()).load(R.drawable.san_bottom).into(image_product);
                } else if (type == 2) {
                    text_model.setTextColor(Color.parseColor("#151515"));
                    Glide.with(getApplicationContext()).load(R.drawable.san_bottom).into(image_model);
                } else if (type == 3) {
                    text_fault.setTextColor(Color.parseColor("#151515"));
                    Glide.with(getApplicationContext()).load(R.drawable.san_bottom).into(image_fault);
                }
            }
        });

        //关闭弹窗的布局文件
        view_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the area outside the list closes the popup and runs the restore logic
                // above.
                popupWindow.dismiss();
            }
        });

    }


    /**
     * Fills the shared list with a header row followed by that type's entries, marks the current
     * choice, and handles a pick. The header row has an empty code and carries the header's
     * placeholder name, so picking it sends an empty code, which clears that filter.
     */
    private void setSelectData(final int type, String content) {


        knowProductData.clear();
        // A new adapter wraps the shared list before it is refilled; setCatalogData hands it the
        // filled list afterwards.
        catalogAdapter = new ResourcesCatalogAdapter(this, knowProductData);
        recycler_catalog.setAdapter(catalogAdapter);

        if (type == 1) {
            //产品
            KnowProductData.MessagemodelBean messagemodelBean = new KnowProductData.MessagemodelBean();
            messagemodelBean.setM_code("");
            messagemodelBean.setM_name("产品");

            KnowProductData.MessagemodelBean messagemodelBean1 = new KnowProductData.MessagemodelBean();
            // The single product row takes its code from the stored "EX" value, the same value
            // getModelData sends as productNumber.
            messagemodelBean1.setM_code(spUtil.getString("EX", ""));
            messagemodelBean1.setM_name(spUtil.getString("", ""));

            knowProductData.add(messagemodelBean);
            knowProductData.add(messagemodelBean1);
            catalogAdapter.setCatalogData(knowProductData);


        } else if (type == 2) {
            //机型
            KnowProductData.MessagemodelBean messagemodelBean = new KnowProductData.MessagemodelBean();
            messagemodelBean.setM_code("");
            messagemodelBean.setM_name("机型");

            knowProductData.add(messagemodelBean);
            // Model rows follow the header, so adapter position 1 is the first entry of
            // product_data_list.
            knowProductData.addAll(product_data_list);
            catalogAdapter.setCatalogData(knowProductData);
        } else if (type == 3) {
            //故障类别
            KnowProductData.MessagemodelBean messagemodelBean = new KnowProductData.MessagemodelBean();
            messagemodelBean.setM_code("");
            messagemodelBean.setM_name("故障类别");

            knowProductData.add(messagemodelBean);
            knowProductData.addAll(fault_data_list);
            catalogAdapter.setCatalogData(knowProductData);
        }

        // Marks the last row whose name equals the current label; with no match, setIndex is never
        // called. For example, the label "机型" matches header row 0.
        for (int i = 0; i < knowProductData.size(); i++) {
            if (content.equals(knowProductData.get(i).getM_name())) {
                catalogAdapter.setIndex(i);
            }
        }


        catalogAdapter.setOnItemClickListener(new ResourcesCatalogAdapter.ItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // A product pick updates the label, sends its code as type "1" and then refreshes
                // the model list.
                if (type == 1) {
                    text_product.setText(knowProductData.get(position).getM_name());
                    exampleCatalogTextListener.setExampleText("1", knowProductData.get(position).getM_code() + "");
                    exampleWholeTexTListener.setExampleWhole("1", knowProductData.get(position).getM_code() + "");

                    getModelData();
                } else if (type == 2) {
                    text_model.setText(knowProductData.get(position).getM_name());
                    exampleCatalogTextListener.setExampleText("2", knowProductData.get(position).getM_code() + "");
                    exampleWholeTexTListener.setExampleWhole("2", knowProductData.get(position).getM_code() + "");
                } else if (type == 3) {
                    text_fault.setText(knowProductData.get(position).getM_name());
                    exampleCatalogTextListener.setExampleText("3", knowProductData.get(position).getM_code() + "");
                    exampleWholeTexTListener.setExampleWhole("3", knowProductData.get(position).getM_code() + "");
                }
                // Dismissing runs the dismiss listener, which restores the header styling and
                // hides the overlay.
                popupWindow.dismiss();
            }
        });

    }

    /**
     * If the header row was picked and the label is back to "产品", the models are cleared and the
     * model and fault labels reset to their placeholders; no "2" or "3" update is sent for them.
     * Otherwise the models for the stored product number are requested, and the reply lands in
     * ProductModelCatalogData.
     */
    private void getModelData() {
        if (text_product.getText().toString().trim().equals("产品")) {
            product_data_list.clear();
            text_model.setText("机型");
            text_fault.setText("故障类别");
        } else {
            Map<Object, Object> params = new HashMap<>();
            params.put("productNumber", spUtil.getString("EX", ""));
            new ProductModelCatalogPresenter(this).ProductModelCatalogUrl("api/FaultCase/GetProductModel", params);
        }

    }

    //搜索框
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Sends the query as type "4" to both listeners but leaves the trim field unchanged, so
        // onRestart replays only text captured on keyboard hide. Returning false lets the
        // SearchView run its default action.
        exampleWholeTexTListener.setExampleWhole("4", query);
        exampleCatalogTextListener.setExampleText("4", query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Text changes are ignored; filtering waits for submit or keyboard hide.
        return false;
    }

    /**
     * Parses the reply twice: first as CodeData to read the status, then as KnowProductData for
     * the list. The list is swapped on the UI thread, where the popups read it. With any status
     * other than 1, the previous list is kept.
     */
    @Override
    public void FaultCatalogData(String message) {
        final Gson gson = new Gson();
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (codeData.getMessage() == 1) {
                    KnowProductData knowProductData = gson.fromJson(message, KnowProductData.class);
                    // Replaces the list reference, so later popups see the new entries and the
                    // first empty list is dropped.
                    fault_data_list = knowProductData.getMessagemodel();
                }

            }
        });
    }

    /**
     * Same two-step parse as FaultCatalogData, but it swaps the model list used by the model
     * dropdown.
     */
    @Override
    public void ProductModelCatalogData(String message) {
        final Gson gson = new Gson();
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (codeData.getMessage() == 1) {
                    KnowProductData knowProductData = gson.fromJson(message, KnowProductData.class);
                    product_data_list = knowProductData.getMessagemodel();
                }

            }
        });
    }

    /**
     * Static, so registration outlives any one activity instance and the last setter call wins;
     * every filter change in this class calls it.
     */
    public static ExampleCatalogTextListener exampleCatalogTextListener;

    public static void setExampleText(ExampleCatalogTextListener exampleText) {
        exampleCatalogTextListener = exampleText;
    }

    /**
     * Receives a type code from "1" to "7" and the filter value; an empty value means that filter
     * is cleared.
     */
    public interface ExampleCatalogTextListener {
        void setExampleText(String type, String text);
    }

    public static ExampleWholeTexTListener exampleWholeTexTListener;

    public static void setExampleWholeText(ExampleWholeTexTListener exampleWholeText) {
        exampleWholeTexTListener = exampleWholeText;
    }

    /**
     * Same type codes and values as ExampleCatalogTextListener, delivered to the second registered
     * receiver.
     */
    public interface ExampleWholeTexTListener {
        void setExampleWhole(String type, String text);
    }

    /**
     * Hides the soft keyboard as the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closePeek();
    }

    private void closePeek() {
        // peekDecorView returns null when no window decor exists yet, so the keyboard is hidden
        // only if there is a window token.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
