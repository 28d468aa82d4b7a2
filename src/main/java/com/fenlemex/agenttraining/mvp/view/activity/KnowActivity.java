/*
 * Shows a two-page screen of unsolved and solved questions, with a search box and three dropdown
 * filters for product, model and fault category. Each search or filter change goes out through two
 * static listener fields that the fragments register with the static setters; every call passes a
 * type code string and a text or code. The fault and model lists come from presenters that call
 * back KnowDownFaultData and KnowModelData with JSON, which is parsed with Gson and stored on the
 * UI thread. The dropdowns read those stored lists each time they open. Dispatch calls the static
 * listeners directly, so both must be registered before any search, filter pick or restart
 * happens.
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
import android.view.WindowManager;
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
import com.fenlemex.agenttraining.mvp.presenter.know.kown_down.fault.KnowDownFaultPresenter;
import com.fenlemex.agenttraining.mvp.presenter.know.kown_down.fault.contract.KnowDownFaultContact;
import com.fenlemex.agenttraining.mvp.presenter.know.kown_down.model.KnowModelPresenter;
import com.fenlemex.agenttraining.mvp.presenter.know.kown_down.model.contract.KnowModelContract;
import com.fenlemex.agenttraining.mvp.view.fragment.KnowSolvedFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.KnowUnsolvedFragment;
import com.fenlemex.agenttraining.utils.SoftKeyBoardListener;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both presenter view contracts, so each presenter created here reports its raw JSON
 * response back to this activity.
 */
public class KnowActivity extends YxfzBaseActivity implements View.OnClickListener, SearchView.OnQueryTextListener, KnowDownFaultContact.KnowDownFaultIView, KnowModelContract.KnowModelIView {

    private View view_back;// 返回
    private View view_submit;// 提交 - 我也有问题
    private RadioGroup radioGroup;
    private ViewPager viewPager;
    private ArrayList<Fragment> mFragment;
    private WriteExampleAdapter writeExampleAdapter;
    /**
     * Set from the selected page: 1 for page 0 and 2 for page 1.
     */
    private int fragment_type = 1;// 显示界面 1 - 全部，2 - 我的
    private SearchView mSearchView;
    /**
     * Static, so one value is shared by every instance of this activity; the last fragment to call
     * the setter receives all dispatches.
     */
    public static KnowActivity.UnSolvedSearchTextListener unSolvedSearchTextListener;
    public static KnowActivity.SolvedSearchTextListener solvedSearchTextListener;

    private LinearLayout liner_product;
    private LinearLayout liner_fault;
    private LinearLayout liner_model;
    private TextView text_product;
    private TextView text_fault;
    private TextView text_model;
    private ImageView image_product;
    private ImageView image_fault;
    private ImageView image_model;
    /**
     * The one list that backs the popup adapter; setSelectData clears and refills it each time a
     * dropdown opens.
     */
    private ArrayList<KnowProductData.MessagemodelBean> knowProductData;// 产品－通用，机型，故障类别 - 数据
    private PopupWindow popupWindow;
    private View view_catalog;
    private View view_click;
    private RecyclerView recycler_catalog;
    /**
     * Height of the popup content as measured by the most recent global-layout pass; it is used to
     * cap the list at three fifths of that height.
     */
    private int view_catalogHeight;
    private ResourcesCatalogAdapter catalogAdapter;
    private View gray_view;
    /**
     * The fault and model callbacks replace these references with the parsed lists instead of
     * filling them, so the empty lists made in initView last only until the first response
     * arrives.
     */
    private List<KnowProductData.MessagemodelBean> fault_data_list;// 故障类别数据
    private List<KnowProductData.MessagemodelBean> model_data_list;// 机型数据

    @Override
    protected int getContentViewResId() {

        return R.layout.communication_activity;
    }

    @Override
    protected void initView() {
        // 返回
        view_back = findViewById(R.id.back_img);
        // 提交
        view_submit = findViewById(R.id.submit_img);
        // radiogroup 界面跳转
        radioGroup = findViewById(R.id.radioGroup_resources);
        // viewPager 内容显示
        viewPager = findViewById(R.id.viewPager_inter_plat);
        // 搜索框
        mSearchView = findViewById(R.id.searchView_know);
        // 产品
        liner_product = findViewById(R.id.linerLayout_product_know);
        // 故障类别
        liner_fault = findViewById(R.id.linerLayout_fault_know);
        // 机型
        liner_model = findViewById(R.id.linerLayout_model_know);
        text_product = findViewById(R.id.text_product_know);
        text_fault = findViewById(R.id.text_fault_know);
        text_model = findViewById(R.id.text_model_know);

        image_product = findViewById(R.id.image_product_know);
        image_fault = findViewById(R.id.image_fault_know);
        image_model = findViewById(R.id.image_model_know);

        gray_view = findViewById(R.id.gray_view);

        setSearchView();

        knowProductData = new ArrayList<>();
        fault_data_list = new ArrayList<>();
        model_data_list = new ArrayList<>();

    }

    /**
     * 设置搜索框样式，软键盘隐藏时按输入文字搜索
     */

    private void setSearchView() {
        mSearchView.setOnQueryTextListener(this);
        // Resolves the platform's internal view id by name, because SearchView does not expose its
        // inner views through its API.
        int search_mag_icon_id = mSearchView.getContext().getResources()
                .getIdentifier("android:id/search_mag_icon", null, null);
        //用来得到search中的图标
        ImageView mSearchViewIcon = (ImageView) mSearchView.findViewById(search_mag_icon_id);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mSearchViewIcon.getLayoutParams();
        //搜索文字的ID
        int id2 = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchTextView = (TextView) mSearchView.findViewById(id2);
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) searchTextView.getLayoutParams();
        // Lets the inner text field size itself to its text instead of the height set by the
        // platform layout.
        textLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        searchTextView.setLayoutParams(textLayoutParams);
        if (mSearchView != null) {
            // Reads the private plate view by reflection so its background can be cleared; any
            // exception, such as the field being absent, is caught and printed, and the default
            // background then stays.
            try {        //--拿到字节码
                Class<?> argClass = mSearchView.getClass();
                //--指定某个私有属性
                Field ownField = argClass.getDeclaredField("mSearchPlate");
                //--因为是私有属性所以要设置此权限
                ownField.setAccessible(true);
                //--Sets background of search view
                View mView = (View) ownField.get(mSearchView);
                // An ARGB value of zero is fully transparent, which removes the plate's underline
                // background.
                mView.setBackgroundColor(0x00000000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mSearchView.findViewById(id);
        // setTextSize(float) takes scaled pixels, so the query text is 14sp.
        textView.setTextSize(14);

        // Searching runs when the soft keyboard closes, not on each keystroke.
        SoftKeyBoardListener.setListener(KnowActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // The text is kept in a field so onRestart can send the same query again.
                trim = textView.getText().toString().trim();
                unSolvedSearchTextListener.examSearchText("1", "" + trim);
                solvedSearchTextListener.solvedSearchText("1", "" + trim);
                // Removes focus so the cursor does not stay in the field once the search has run.
                mSearchView.clearFocus();

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Sends the last keyboard-hide query again when the user returns, for example from
        // QuestionActivity, so both fragments reload with it; trim changes only on keyboard hide,
        // not on submit.
        unSolvedSearchTextListener.examSearchText("1", "" + trim);
        solvedSearchTextListener.solvedSearchText("1", "" + trim);
    }

    @Override
    protected void initData() {
        // The list order sets the page index: unsolved at 0 and solved at 1, matching the radio
        // mapping in both listeners.
        mFragment = new ArrayList<>();
        mFragment.add(new KnowUnsolvedFragment());// 知道未解决
        mFragment.add(new KnowSolvedFragment());// 知道已解决
        writeExampleAdapter = new WriteExampleAdapter(getSupportFragmentManager(), mFragment);
        viewPager.setAdapter(writeExampleAdapter);
        // The page listener and the radio listener drive each other; the loop stops because
        // selecting the current page or checking the button that is already checked fires no
        // further event.
        listenerViewPage();
        listenerRadioGroup();

        // 获取故障类别数据
        getFaultData();

    }

    /**
     * 界面切换
     */

    private void listenerRadioGroup() {
        // 切换界面
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioBtn_whole_example:// 全部
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.radioBtn_mine_example:// 我的
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        });
        // 默认选中全部
        radioGroup.check(R.id.radioBtn_whole_example);


    }

    private void listenerViewPage() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {// 未解决
                    fragment_type = 1;
                    radioGroup.check(R.id.radioBtn_whole_example);
                } else if (position == 1) {// 已解决
                    fragment_type = 2;
                    radioGroup.check(R.id.radioBtn_mine_example);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    /**
     * 获取故障类别数据
     */

    private void getFaultData() {
        // The "Fault" code asks the server for the fault category list; the response comes back
        // through KnowDownFaultData.
        Map<Object, Object> params = new HashMap<>();
        params.put("code", "Fault");
        // A new presenter is made for each request and holds this activity as its view for the
        // callback.
        new KnowDownFaultPresenter(KnowActivity.this).KnowDownFaultUrl("api/OnlineAnswer/GetList", params);
    }


    @Override
    protected void setListener() {
        // 返回
        view_back.setOnClickListener(this);
        // 提交（我也有问题）
        view_submit.setOnClickListener(this);

        // 故障类别
        liner_fault.setOnClickListener(this);
        // 产品
        liner_product.setOnClickListener(this);
        // 机型
        liner_model.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:// 返回
                finish();
                break;
            case R.id.submit_img: {// 我也有问题
                Intent intent = new Intent(KnowActivity.this, QuestionActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.linerLayout_product_know: {// 产品
                // Passes the current label so the popup can highlight the row whose name matches
                // it.
                choiceProduct(1, text_product.getText().toString());
                text_product.setTextColor(Color.parseColor("#F64F00"));
                Glide.with(KnowActivity.this).load(R.drawable.san_top).into(image_product);
                // Dims the screen behind the popup: gray 180,180,180 with alpha 150 of 255, about
                // 59% opaque; onDismiss hides it again.
                gray_view.setBackgroundColor(Color.rgb(180, 180, 180));
                gray_view.getBackground().setAlpha(150);
                gray_view.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.linerLayout_model_know: {// 机型
                choiceProduct(2, text_model.getText().toString());
                text_model.setTextColor(Color.parseColor("#F64F00"));
                Glide.with(KnowActivity.this).load(R.drawable.san_top).into(image_model);
                gray_view.setBackgroundColor(Color.rgb(180, 180, 180));
                gray_view.getBackground().setAlpha(150);
                gray_view.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.linerLayout_fault_know: {// 故障类别
                choiceProduct(3, text_fault.getText().toString());
                text_fault.setTextColor(Color.parseColor("#F64F00"));
                Glide.with(KnowActivity.this).load(R.drawable.san_top).into(image_fault);
                gray_view.setBackgroundColor(Color.rgb(180, 180, 180));
                gray_view.getBackground().setAlpha(150);
                gray_view.setVisibility(View.VISIBLE);
                break;
            }
            default:
                break;
        }
    }

    private void choiceProduct(final int type, String content) {
        // The popup content is inflated again on every open, and the fields are pointed at the new
        // views that the listeners and adapter below use.
        view_catalog = LayoutInflater.from(KnowActivity.this).inflate(R.layout.menu_course, null);
        view_click = view_catalog.findViewById(R.id.view_product);
        recycler_catalog = view_catalog.findViewById(R.id.recycler_product);
        LinearLayoutManager manager = new LinearLayoutManager(KnowActivity.this);
        recycler_catalog.setLayoutManager(manager);
        ViewTreeObserver viewTreeObserver = view_click.getViewTreeObserver();
        // The content height is known only after layout, so it is read in a global-layout
        // callback; a height of 1003 gives 1003 / 5 = 200 with integer division, so the list is
        // set to 600.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed after the first pass so that changing the list height below does not run
                // this again.
                view_catalog.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                view_catalogHeight = view_catalog.getHeight();
                if (type == 2) {// 机型
                    // With more than seven entries the list height is capped; with seven or fewer
                    // it keeps its layout height.
                    if (model_data_list.size() > 7) {
                        int i1 = view_catalogHeight / 5;
                        ViewGroup.LayoutParams layoutParams = recycler_catalog.getLayoutParams();
                        layoutParams.height = i1 * 3;
                        recycler_catalog.setLayoutParams(layoutParams);
                    }
                } else if (type == 3) {// 故障
                    if (fault_data_list.size() > 7) {
                        int i1 = view_catalogHeight / 5;
                        ViewGroup.LayoutParams layoutParams = recycler_catalog.getLayoutParams();
                        layoutParams.height = i1 * 3;
                        recycler_catalog.setLayoutParams(layoutParams);

                    }
                }
            }
        });
        // The popup spans the full width and takes the height of its content.
        popupWindow = new PopupWindow(view_catalog,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set lets a tap outside or the back key
        // dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // ColorDrawable takes ARGB, and 0xFFFFFF has alpha zero, so this background is fully
        // transparent.
        ColorDrawable cd = new ColorDrawable(0xFFFFFF);
        popupWindow.setBackgroundDrawable(cd);
        int[] location = new int[2];
        liner_product.getLocationOnScreen(location);
        popupWindow.setAnimationStyle(R.style.style_pop_animation);
        // All three dropdowns are anchored below the product row.
        popupWindow.showAsDropDown(liner_product);

        // Filled after the popup is created, so the adapter is attached to the recycler inflated
        // above.
        setSelectData(type, content);

        // Runs on every dismissal, including a row pick, and restores the dark label color and
        // down arrow of the dropdown that was open.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                mSearchView.clearFocus();
                gray_view.setVisibility(View.GONE);
                if (type == 1) {
                    text_product.setTextColor(Color.parseColor("#151515"));
                    Glide.with(getApplicationContext()).load(R.drawable.san_bottom).into(image_product);
                } else if (type == 3) {
                    text_fault.setTextColor(Color.parseColor("#151515"));
                    Glide.with(getApplicationContext()).load(R.drawable.san_bottom).into(image_fault);
                } else if (type == 2) {
                    text_model.setTextColor(Color.parseColor("#151515"));
                    Glide.with(getApplicationContext()).load(R.drawable.san_bottom).into(image_model);
                }
            }
        });
        // Tapping the area outside the list inside the popup closes it.
        view_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
    }

    /**
     * 显示数据
     *
     * @param type 产品-1  , 机型-2  , 故障-3
     */

    private void setSelectData(final int type, String content) {
        // The list is cleared before a new adapter is built on it, so rows from the previous
        // dropdown do not carry over.
        knowProductData.clear();
        catalogAdapter = new ResourcesCatalogAdapter(KnowActivity.this, knowProductData);
        recycler_catalog.setAdapter(catalogAdapter);

        // The product menu has three fixed rows: the placeholder at 0, the general entry at 1, and
        // the stored product at 2.
        if (type == 1) {// 产品
            KnowProductData.MessagemodelBean messagemodelBean = new KnowProductData.MessagemodelBean();
            messagemodelBean.setM_code("");
            messagemodelBean.setM_name("产品");
            KnowProductData.MessagemodelBean messagemodelBean1 = new KnowProductData.MessagemodelBean();
            messagemodelBean1.setM_code("");
            messagemodelBean1.setM_name("通用");
            KnowProductData.MessagemodelBean messagemodelBean2 = new KnowProductData.MessagemodelBean();
            messagemodelBean2.setM_code(spUtil.getString("EX",""));
            messagemodelBean2.setM_name(spUtil.getString("",""));
            knowProductData.add(messagemodelBean);
            knowProductData.add(messagemodelBean1);
            knowProductData.add(messagemodelBean2);
            catalogAdapter.setCatalogData(knowProductData);
        } else if (type == 2) {// 机型
            KnowProductData.MessagemodelBean messagemodelBean = new KnowProductData.MessagemodelBean();
            messagemodelBean.setM_code("");
            messagemodelBean.setM_name("机型");
            knowProductData.add(messagemodelBean);
            // The placeholder sits at index 0 and the models follow it, so the row count is the
            // model count plus one.
            knowProductData.addAll(model_data_list);
            catalogAdapter.setCatalogData(knowProductData);
            // This counts the models only, the same as the check in the listener above.
            // view_catalogHeight holds whatever the last global-layout pass measured, and
            // the listener above sets it again once this popup is laid out.
            if (model_data_list.size() > 7) {
                int i = view_catalogHeight / 5;
                ViewGroup.LayoutParams layoutParams = recycler_catalog.getLayoutParams();
                layoutParams.height = i * 3;
                recycler_catalog.setLayoutParams(layoutParams);
            }
        } else if (type == 3) {// 故障
            KnowProductData.MessagemodelBean messagemodelBean = new KnowProductData.MessagemodelBean();
            messagemodelBean.setM_code("");
            messagemodelBean.setM_name("故障类别");
            knowProductData.add(messagemodelBean);
            knowProductData.addAll(fault_data_list);
            catalogAdapter.setCatalogData(knowProductData);
        }

        // Highlights the row whose name equals the current label; if several match the last one
        // wins, and if none matches setIndex is not called.
        for (int i = 0; i < knowProductData.size(); i++) {
            if (content.equals(knowProductData.get(i).getM_name())) {
                catalogAdapter.setIndex(i);
            }
        }

        catalogAdapter.setOnItemClickListener(new ResourcesCatalogAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The product change work runs only when the picked name differs from the current
                // label, so choosing the same product again sends no request.
                if (type == 1) {// 产品
                    if (!text_product.getText().toString().trim().equals(knowProductData.get(position).getM_name())) {
                        text_product.setText(knowProductData.get(position).getM_name());
                        getModelData();
                    }
                } else if (type == 3) {// 故障
                    text_fault.setText(knowProductData.get(position).getM_name());
                    // Type "4" carries the fault code and "5" the model code; the placeholder rows
                    // have an empty code, so picking one sends an empty code.
                    unSolvedSearchTextListener.examSearchText("4", knowProductData.get(position).getM_code());
                    solvedSearchTextListener.solvedSearchText("4", knowProductData.get(position).getM_code() );
                } else if (type == 2) {// 机型
                    text_model.setText(knowProductData.get(position).getM_name());
                    unSolvedSearchTextListener.examSearchText("5", knowProductData.get(position).getM_code());
                    solvedSearchTextListener.solvedSearchText("5", knowProductData.get(position).getM_code());
                }
                // Dismissing here triggers onDismiss, which resets the header style and hides the
                // overlay.
                popupWindow.dismiss();
            }
        });
    }
    /**
     * 获取机型
     */

    private void getModelData() {
        // Branches on the product label. The placeholder clears models, resets both labels and
        // sends type "3". The general entry clears both lists and sends type "6". Any other
        // product requests its models with the stored code, sends type "2" and fetches faults
        // again.
        String product_text = text_product.getText().toString().trim();
        if (product_text.equals("产品")) {
            model_data_list.clear();
            text_model.setText("机型");
            text_fault.setText("故障类别");
            unSolvedSearchTextListener.examSearchText("3", "EX");
            solvedSearchTextListener.solvedSearchText("3", "EX");

            getFaultData();
        } else if (product_text.equals("通用")) {
            model_data_list.clear();
            fault_data_list.clear();
            text_model.setText("机型");
            text_fault.setText("故障类别");
            unSolvedSearchTextListener.examSearchText("6", "EX");
            solvedSearchTextListener.solvedSearchText("6", "EX");
        } else {
            Map<Object, Object> params = new HashMap<>();
            params.put("code", spUtil.getString("EX",""));
            // The request is asynchronous, so model_data_list keeps its old contents until
            // KnowModelData runs.
            new KnowModelPresenter(KnowActivity.this).KnowModelUrl("api/OnlineAnswer/GetList", params);

            unSolvedSearchTextListener.examSearchText("2", "EX");
            solvedSearchTextListener.solvedSearchText("2", "EX");

            getFaultData();
        }

    }

    @Override
    public void KnowDownFaultData(final String message) {
        // The JSON is parsed first as CodeData only to read the status, and a second time as the
        // full list only when the status is 1.
        final Gson gson = new Gson();
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        // The list is swapped on the main thread, the same thread setSelectData reads it on, since
        // the presenter's thread is not shown to be the main thread.
        KnowActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (codeData.getMessage() == 1) {
                    final KnowProductData knowProductData = gson.fromJson(message, KnowProductData.class);
                    // Replaces the reference; an open popup keeps its rows, because setSelectData
                    // copied the old entries into knowProductData with addAll.
                    fault_data_list = knowProductData.getMessagemodel();
                }
            }
        });

    }

    @Override
    public void KnowModelData(final String message) {
        final Gson gson = new Gson();
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        KnowActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (codeData.getMessage() == 1) {
                    final KnowProductData knowProductData = gson.fromJson(message, KnowProductData.class);
                    model_data_list = knowProductData.getMessagemodel();
                }
            }
        });

    }

    /**
     * Starts empty, so a restart before any keyboard-hide search sends an empty query.
     */
    private String trim="";

    @Override
    public boolean onQueryTextSubmit(String query) {
        unSolvedSearchTextListener.examSearchText("1", query);
        solvedSearchTextListener.solvedSearchText("1", query);

        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false without dispatching means typing alone never filters.
        return false;
    }

    /**
     * Fragment 未解决数据更新（条件刷新）1 - title，4 - 故障，5 - 机型
     */

    public interface UnSolvedSearchTextListener {
        /**
         * Type codes sent from this activity: "1" query text, "2" product chosen, "3" product
         * placeholder, "4" fault code, "5" model code, "6" general product.
         */
        void examSearchText(String type, String text);
    }

    /**
     * Writes the shared static field, so a later registration replaces an earlier one for every
     * instance.
     */
    public static void setUnSolvedSearchTextListener(UnSolvedSearchTextListener SearchTextListener) {
        KnowActivity.unSolvedSearchTextListener = SearchTextListener;
    }

    /**
     * Fragment 已解决数据更新（条件刷新）1 - title，4 - 故障，5 - 机型
     */

    public interface SolvedSearchTextListener {
        void solvedSearchText(String type, String text);
    }


    public static void setSolvedSearchTextListener(SolvedSearchTextListener searchTextListener) {
        KnowActivity.solvedSearchTextListener = searchTextListener;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard as the screen goes away.
        closePeek();
    }
    private void closePeek() {
        // peekDecorView returns null when the window has no decor view yet, and then there is no
        // token to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
