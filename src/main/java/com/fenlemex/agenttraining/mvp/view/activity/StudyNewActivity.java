/*
 * Shows a paged course list that can be narrowed by a three-level category picker and a search
 * keyword, with pull-to-refresh and load-more. initData builds the lists and the adapter, then
 * requests the top-level categories and the first page. Each header row opens a popup over the
 * cached categories for its level. Picking an entry changes typeid, clears the deeper levels and
 * reloads page 1. Both requests answer through the two view-contract callbacks, which parse the
 * JSON with Gson and update the fields on the UI thread. Every list request reads the shared
 * typeid, searchWord and pageIndex, and type_data decides which cached level a catalog response
 * fills.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.StudyActNewAdapter;
import com.fenlemex.agenttraining.adapter.StudyCatalogAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.bean.StudyCatalogData;
import com.fenlemex.agenttraining.bean.StudyListData;
import com.fenlemex.agenttraining.mvp.presenter.study.StudyCatalogPresenter;
import com.fenlemex.agenttraining.mvp.presenter.study.StudyListPresenter;
import com.fenlemex.agenttraining.mvp.presenter.study.contract.StudyCatalogContract;
import com.fenlemex.agenttraining.mvp.presenter.study.contract.StudyListContract;
import com.fenlemex.agenttraining.utils.SoftKeyBoardListener;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the screen, the click and search listener, and the view for both the catalog presenter
 * and the list presenter, so one object receives all user input and every network result.
 */
public class StudyNewActivity extends YxfzBaseActivity implements View.OnClickListener,SearchView.OnQueryTextListener, StudyCatalogContract.StudyCatalogIView, StudyListContract.StudyListIView {

    private LinearLayout linear_item_one,linear_item_two,linear_item_three;
    private TextView text_item_one,text_item_two,text_item_three;
    private ImageView image_item_one,image_item_two,image_item_three;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private StudyActNewAdapter mAdapter;
    private SearchView mSearchView;//搜索框功能
    private String searchWord = "";//搜索关键字
    /**
     * Holds the page that the last list request asked for; it starts at 1 and a refresh resets it
     * to 1 before the request is built.
     */
    private int pageIndex = 1;
    private View back_img;
    private PopupWindow popupWindow;
    private View view_catalog,view_click;
    /**
     * Holds the measured height of the popup content, read once after its first layout pass and
     * used to cap the category list's height.
     */
    private int view_catalogHeight;
    private RecyclerView recycler_catalog;
    private StudyCatalogAdapter studyCatalogAdapter;
    /**
     * Holds one cached category list per level, plus the list that the open popup actually
     * displays, which is rebuilt from one of the three caches each time a popup opens.
     */
    private List<StudyCatalogData.MessagemodelBean> catalog_data,catalog_data_two,catalog_data_three,catalog_adapter_data;
    /**
     * Backs the course adapter. Page 1 replaces this reference with the server's list, and later
     * pages append to it.
     */
    private List<StudyListData.MessagemodelBean> study_list;
    /**
     * Holds the category id sent with both requests, always as a decimal string built from "0" or
     * from an int, so the Integer.parseInt calls in setSelectData succeed.
     */
    private String typeid = "0";
    private View gray_view;
    private int index_int = 1;
    /**
     * Values 0, 1 and 2 route the next catalog response into catalog_data, catalog_data_two and
     * catalog_data_three.
     */
    private int type_data = 0;//用于标注哪个一级目录二级目录三级目录的判断
    private int catalog_one = 0; //记录一级目录的ID
    private int catalog_two = 0; //记录二级目录的ID
    private TextView textView; //查询搜索框文字控件

    @Override
    protected int getContentViewResId() {
        return R.layout.study_activity;
    }

    /**
     * Binds the header rows, list and overlay views, then wires the search box and the refresh
     * listeners; initData relies on recyclerView being bound here.
     */
    @Override
    protected void initView() {
        linear_item_one = (LinearLayout)findViewById(R.id.linerLayout_item_one);
        text_item_one = (TextView) findViewById(R.id.text_item_one);
        image_item_one = (ImageView) findViewById(R.id.image_item_one);

        linear_item_two = (LinearLayout)findViewById(R.id.linerLayout_item_two);
        text_item_two = (TextView) findViewById(R.id.text_item_two);
        image_item_two = (ImageView) findViewById(R.id.image_item_two);

        linear_item_three = (LinearLayout)findViewById(R.id.linerLayout_item_three);
        text_item_three = (TextView) findViewById(R.id.text_item_three);
        image_item_three = (ImageView) findViewById(R.id.image_item_three);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_study_activity);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_study_activity);
        gray_view = findViewById(R.id.gray_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        back_img = findViewById(R.id.back_img);
        setSearchView();//设置搜索框
        smartRefresh();//刷新
    }

    /**
     * Pull-to-refresh restarts at page 1 and load-more asks for the next page. StudyListData later
     * decides whether to finish the refresh or the load-more animation, and undoes the page step
     * if the request fails.
     */
    private void smartRefresh() {
        //刷新与加载数据监听
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getData(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments before requesting, so a load-more from page 1 asks for page 2;
                // getData(false) keeps this value instead of resetting it.
                pageIndex++;
                getData(false);
            }
        });

    }
    //获取搜索框控件
    private void setSearchView() {
        // Registers this activity for query events and adjusts the platform SearchView's inner
        // views, which it looks up by their framework ids.
        mSearchView = (SearchView) findViewById(R.id.searchView);
        mSearchView.setOnQueryTextListener(this);
        int search_mag_icon_id = mSearchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        ImageView mSearchViewIcon = (ImageView)mSearchView.findViewById(search_mag_icon_id);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mSearchViewIcon.getLayoutParams();

        //减小搜索框高度
        int searchTextId = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchTextView = (TextView)mSearchView.findViewById(searchTextId);
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) searchTextView.getLayoutParams();
        // The inner text view is made to wrap its content so that the search bar takes less
        // vertical space.
        textLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        searchTextView.setLayoutParams(textLayoutParams);


        //去掉下划线,利用反射获取mSearchPlate控件,给mSearchPlate设置背景颜色
        if (mSearchView != null) {
            // Any failure in the reflection step is caught and printed, and the search box then
            // keeps its default plate background and text size.
            try {     //--拿到字节码
                Class<?> argClass = mSearchView.getClass();
                //--指定某个私有属性,mSearchPlate是搜索框父布局的名字
                java.lang.reflect.Field ownField = argClass.getDeclaredField("mSearchPlate");
                //--暴力反射,只有暴力反射才能拿到私有属性
                ownField.setAccessible(true);
                View mView = (View) ownField.get(mSearchView);
                //--设置背景
                mView.setBackgroundColor(Color.TRANSPARENT);
                int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
                textView = (TextView) mSearchView.findViewById(id);
                //设置字体大小
                textView.setTextSize(14);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Treats the soft keyboard closing as a search: the list is emptied at once, then page 1
        // is requested with the trimmed box text as the keyword.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                //软键盘隐藏：按搜索框文字重新查询
                study_list.clear();
                mAdapter.notifyDataSetChanged();
                searchWord = textView.getText().toString().trim();
                getData(true);
                mSearchView.clearFocus();
            }
        });
    }


    /**
     * Creates every list before anything reads them. The course adapter gets study_list, the
     * top-level catalog is requested with typeid "0" while type_data is still 0, and the first
     * page is loaded.
     */
    @Override
    protected void initData() {
        catalog_data = new ArrayList<>();
        catalog_data_two = new ArrayList<>();
        catalog_data_three = new ArrayList<>();
        catalog_adapter_data = new ArrayList<>();
        study_list = new ArrayList<>();
        mAdapter = new StudyActNewAdapter(mContext, study_list);
        recyclerView.setAdapter(mAdapter);
        sendOutLineCatalog(typeid);
        getData(true);
        adapterItemOnClick();
    }

    /**
     * Opens course details for the tapped row, reading the row from study_list so that it matches
     * the list the adapter was last given.
     */
    private void adapterItemOnClick() {
        //adapter 点击事件处理，跳转课程详情

        mAdapter.setOnItemClickListener(new StudyActNewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent mIntent = new Intent(mContext, DeskDetailActivity.class);
                // Passes the id and the course number as strings by joining them to an empty
                // string.
                mIntent.putExtra("id", "" + study_list.get(position).getCid());
                mIntent.putExtra("photo",study_list.get(position).getLecturer_photo());
                mIntent.putExtra("courseNumber",""+study_list.get(position).getCoursenumnber());
                startActivity(mIntent);
            }
        });
    }
    /**
     * Requests the child categories of the given id. The reply arrives in StudyCatalogData, and
     * type_data decides which level cache it fills.
     */
    private void sendOutLineCatalog(String typeid){
        Map<Object, Object> params = new HashMap<>();
        params.put("uniid", spUtil.getString("uniid", ""));
        params.put("puc", spUtil.getString("uniid", ""));
        params.put("usn", spUtil.getString("usn", ""));
        params.put("typeid", typeid);
        new StudyCatalogPresenter(this).StudyCatalogUrl("api/Course/GetCourseType", params);
    }
    //课程主页
    private void getData(boolean refresh) {
        // Builds one list request from the current filter fields. A refresh forces page 1, for
        // example after the category changes, while load-more keeps the page it incremented.
        if (refresh) pageIndex = 1;
        Map<Object, Object> params = new HashMap<>();
        params.put("pageIndex", "" + pageIndex);
        params.put("usn", spUtil.getString("usn", ""));
        params.put("typeid", typeid);
        params.put("seachWd", searchWord);
        new StudyListPresenter(this).StudyListUrl("api/Course/getAllCourse", params);

    }

    /**
     * The back button and all three category headers share the one onClick below.
     */
    @Override
    protected void setListener(){
        back_img.setOnClickListener(this);
        linear_item_one.setOnClickListener(this);
        linear_item_two.setOnClickListener(this);
        linear_item_three.setOnClickListener(this);
    }

    /**
     * Each header is handled the same way: highlight its text, switch its arrow to the up icon,
     * show the dimming overlay and open the popup for its level.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.linerLayout_item_one:
                text_item_one.setTextColor(Color.parseColor("#F64F00"));
                Glide.with(this).load(R.drawable.san_top).into(image_item_one);
                gray_view.setBackgroundColor(Color.rgb(180, 180, 180));
                // An alpha of 150 out of 255 makes the grey overlay partly see-through.
                gray_view.getBackground().setAlpha(150);
                gray_view.setVisibility(View.VISIBLE);
                // Passes the current header text so that setSelectData can mark the matching entry
                // as selected.
                showPopupWindow(1,text_item_one.getText().toString());
                break;
            case R.id.linerLayout_item_two:
                text_item_two.setTextColor(Color.parseColor("#F64F00"));
                Glide.with(this).load(R.drawable.san_top).into(image_item_two);
                gray_view.setBackgroundColor(Color.rgb(180, 180, 180));
                gray_view.getBackground().setAlpha(150);
                gray_view.setVisibility(View.VISIBLE);
                showPopupWindow(2,text_item_two.getText().toString());
                break;
            case R.id.linerLayout_item_three:
                text_item_three.setTextColor(Color.parseColor("#F64F00"));
                Glide.with(this).load(R.drawable.san_top).into(image_item_three);
                gray_view.setBackgroundColor(Color.rgb(180, 180, 180));
                gray_view.getBackground().setAlpha(150);
                gray_view.setVisibility(View.VISIBLE);
                showPopupWindow(3,text_item_three.getText().toString());
                break;
        }
    }
    /**
     * Inflates a fresh popup each time it opens, then binds its list to the category cache for
     * that level. Dismissing the popup restores the header that opened it.
     */
    private void showPopupWindow(final int type,final String content){
        view_catalog = LayoutInflater.from(this).inflate(R.layout.menu_course, null);
        view_click =view_catalog.findViewById(R.id.view_product);
        recycler_catalog =(RecyclerView)view_catalog.findViewById(R.id.recycler_product);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_catalog.setLayoutManager(manager);
        // The listener runs after the first layout, once the real popup height is known; before
        // that getHeight would return 0.
        ViewTreeObserver viewTreeObserver = view_click.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view_catalog.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                view_catalogHeight = view_catalog.getHeight();//获取视图高度
                Log.e("popupwindow高度",""+view_catalogHeight);
                if (type == 1){
                    if (catalog_data.size() > 6){
                        // When a level has more than 6 entries, the list is capped at 3/5 of the
                        // measured height. For a height of 1000, itemHeight is 200 and the list
                        // becomes 600 tall and scrolls.
                        int itemHeight = view_catalogHeight/5;
                        ViewGroup.LayoutParams layoutParams = recycler_catalog.getLayoutParams();
                        layoutParams.height = itemHeight*3;
                        recycler_catalog.setLayoutParams(layoutParams);
                    }
                }else if (type == 2){
                    if (catalog_data_two.size() > 6){
                        int itemHeight = view_catalogHeight/5;
                        ViewGroup.LayoutParams layoutParams = recycler_catalog.getLayoutParams();
                        layoutParams.height = itemHeight*3;
                        recycler_catalog.setLayoutParams(layoutParams);
                    }
                }else if (type == 3){
                    if (catalog_data_three.size() > 6){
                        int itemHeight = view_catalogHeight/5;
                        ViewGroup.LayoutParams layoutParams = recycler_catalog.getLayoutParams();
                        layoutParams.height = itemHeight*3;
                        recycler_catalog.setLayoutParams(layoutParams);
                    }
                }


            }
        });
        // The popup fills the screen width and takes the height of its content.
        popupWindow = new PopupWindow(view_catalog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//创建一个PopuWidow对象
        popupWindow.setFocusable(true);             //设置弹框是否会获取焦点的
        popupWindow.setOutsideTouchable(true);             //设置弹框外边是否会响应事件
        ColorDrawable cd = new ColorDrawable(0xffffff); //创建一个没有背景的drawable
        popupWindow.setBackgroundDrawable(cd);  //弹框背景
        int[] location = new int[2];  //记录控件位置的集合
        linear_item_one.getLocationOnScreen(location); //获取控件在屏幕的位置(x,y)
        popupWindow.setAnimationStyle(R.style.style_pop_animation);
        /**
         * 下面可以设置弹框的消失事件
         */
        popupWindow.showAsDropDown(linear_item_one);
        // Fills the list after showing, with the level and the current header text.
        setSelectData(type,content);
        // Runs on every kind of dismiss, whether by an outside touch, after a pick or through
        // view_click. It hides the overlay and resets only the header for this popup's level to
        // its dark text and down arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss(); //消失
                mSearchView.clearFocus();
                gray_view.setVisibility(View.GONE);
                if (type == 1){
                    text_item_one.setTextColor(Color.parseColor("#151515"));
                    Glide.with(getApplicationContext()).load(R.drawable.san_bottom).into(image_item_one);
                }else if (type == 2){
                    text_item_two.setTextColor(Color.parseColor("#151515"));
                    Glide.with(getApplicationContext()).load(R.drawable.san_bottom).into(image_item_two);
                }else if (type == 3){
                    text_item_three.setTextColor(Color.parseColor("#151515"));
                    Glide.with(getApplicationContext()).load(R.drawable.san_bottom).into(image_item_three);
                }
            }
        });

        // Tapping the popup's extra area reloads page 1 with the filters unchanged and closes the
        // popup.
        view_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(true);
                popupWindow.dismiss(); //消失
            }
        });

    }

    /**
     * Rebuilds the displayed list as a placeholder row titled with the level name, followed by
     * that level's cached categories. Tapping the placeholder clears the choice at that level.
     */
    private void setSelectData(final int type,final String content) {
        // Clears the shared list so that entries from a previous popup or level are not carried
        // over.
        catalog_adapter_data.clear();
        studyCatalogAdapter = new StudyCatalogAdapter(this, catalog_adapter_data);
        recycler_catalog.setAdapter(studyCatalogAdapter);
        if (type == 1){
            StudyCatalogData.MessagemodelBean messagemodelBean = new StudyCatalogData.MessagemodelBean();
            messagemodelBean.setCHILDNODECOUNT(2000);
            messagemodelBean.setName("一级目录");
            messagemodelBean.setPId(200);
            messagemodelBean.setType_id(0);
            catalog_adapter_data.add(messagemodelBean);
            catalog_adapter_data.addAll(catalog_data);
            studyCatalogAdapter.setCatalogData(catalog_adapter_data);
        }else if (type == 2){
            StudyCatalogData.MessagemodelBean messagemodelBean = new StudyCatalogData.MessagemodelBean();
            messagemodelBean.setCHILDNODECOUNT(2000);
            messagemodelBean.setName("二级目录");
            messagemodelBean.setPId(200);
            // For levels two and three the placeholder carries the current typeid as its type id.
            messagemodelBean.setType_id(Integer.parseInt(typeid));
            catalog_adapter_data.add(messagemodelBean);
            catalog_adapter_data.addAll(catalog_data_two);
            studyCatalogAdapter.setCatalogData(catalog_adapter_data);
        }else if (type == 3){
            StudyCatalogData.MessagemodelBean messagemodelBean = new StudyCatalogData.MessagemodelBean();
            messagemodelBean.setCHILDNODECOUNT(2000);
            messagemodelBean.setName("三级目录");
            messagemodelBean.setPId(200);
            messagemodelBean.setType_id(Integer.parseInt(typeid));
            catalog_adapter_data.add(messagemodelBean);
            catalog_adapter_data.addAll(catalog_data_three);
            studyCatalogAdapter.setCatalogData(catalog_adapter_data);
        }
        // Marks the row whose name equals the header text. If several rows match, the last one
        // wins; a header still showing the level title marks the placeholder at index 0.
        for (int i = 0;i < catalog_adapter_data.size();i++){
            if (content.equals(catalog_adapter_data.get(i).getName())){
                studyCatalogAdapter.setIndex(i);
            }
        }
        // Handles a pick. Level one resets the lower levels, level two resets level three, and
        // each path that changes the filter empties the course list and reloads page 1.
        studyCatalogAdapter.setOnItemClickListener(new StudyCatalogAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (type == 1){
                    // Choosing the level-one placeholder returns to typeid "0", resets the lower
                    // headers and drops their caches without requesting a catalog.
                    if (catalog_adapter_data.get(position).getName().equals("一级目录")){
                        typeid = "0";
                        text_item_one.setText("一级目录");
                        text_item_two.setText("二级目录");
                        text_item_three.setText("三级目录");
                        catalog_data_two.clear();
                        catalog_data_three.clear();
                        study_list.clear();
                        mAdapter.notifyDataSetChanged();
                        getData(true);
                    }else {
                        text_item_one.setText(catalog_adapter_data.get(position).getName());
                        text_item_two.setText("二级目录");
                        text_item_three.setText("三级目录");
                        catalog_data_two.clear();
                        catalog_data_three.clear();
                        // Setting type_data to 1 before sendOutLineCatalog makes the reply fill
                        // catalog_data_two, the children of the chosen category.
                        type_data = 1;
                        typeid = "" + catalog_adapter_data.get(position).getType_id();
                        catalog_data_two.clear();
                        catalog_data_three.clear();
                        sendOutLineCatalog(typeid);
                        study_list.clear();
                        mAdapter.notifyDataSetChanged();
                        getData(true);
                    }
                    popupWindow.dismiss();
                    // Remembers the chosen level-one id so that a later level-two placeholder pick
                    // can restore it; picking the placeholder stores its type id of 0.
                    catalog_one = catalog_adapter_data.get(position).getType_id();
                }else if (type == 2){
                    text_item_two.setText(catalog_adapter_data.get(position).getName());
                    // Later catalog replies now fill catalog_data_three.
                    type_data = 2;

                    if (catalog_adapter_data.get(position).getName().equals("二级目录")){
                        // The level-two placeholder restores the level-one id only when a
                        // level-one entry is chosen. If none is, there is no filter to go back to
                        // and no request is sent.
                        if (!text_item_one.getText().toString().trim().equals("一级目录")){
                            typeid = "" + catalog_one;
                            text_item_three.setText("三级目录");
                            catalog_data_three.clear();
                            study_list.clear();
                            mAdapter.notifyDataSetChanged();
                            getData(true);
                        }
                    }else {
                        text_item_three.setText("三级目录");
                        catalog_data_three.clear();
                        typeid = "" + catalog_adapter_data.get(position).getType_id();
                        // Remembers the chosen level-two id for the level-three placeholder, and
                        // requests its children into catalog_data_three.
                        catalog_two = catalog_adapter_data.get(position).getType_id();
                        sendOutLineCatalog(typeid);
                        study_list.clear();
                        mAdapter.notifyDataSetChanged();
                        getData(true);
                    }
                    popupWindow.dismiss();
                }else if (type == 3){
                    text_item_three.setText(catalog_adapter_data.get(position).getName());

                    // The level-three placeholder falls back to the level-two id only when both
                    // upper headers show real choices.
                    if (catalog_adapter_data.get(position).getName().equals("三级目录")){
                        if (!text_item_one.getText().toString().trim().equals("一级目录")){
                            if (!text_item_two.getText().toString().trim().equals("二级目录")){
                                typeid = "" + catalog_two;
                                study_list.clear();
                                mAdapter.notifyDataSetChanged();
                                getData(true);
                            }
                        }
                    }else {
                        // A real level-three pick becomes the filter on its own. It requests no
                        // further catalog because there is no fourth level.
                        typeid = "" + catalog_adapter_data.get(position).getType_id();
                        study_list.clear();
                        mAdapter.notifyDataSetChanged();
                        getData(true);
                    }
                    popupWindow.dismiss();
                }

            }
        });

    }

    /**
     * A submitted query replaces the keyword, empties the list and loads page 1. Returning true
     * tells the SearchView that the query was handled.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        study_list.clear();
        mAdapter.notifyDataSetChanged();
        searchWord = s;
        getData(true);
        mSearchView.clearFocus();
        return true;
    }

    /**
     * Typing alone triggers nothing; only a submit or the keyboard closing starts a search.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSearchView.clearFocus();
    }


    /**
     * Parses the reply twice: first as CodeData to read the status, then as the full catalog type
     * when the status is 1. Other statuses leave every cache unchanged.
     */
    @Override
    public void StudyCatalogData(final String message) {
        final Gson gson = new Gson();
       final CodeData codeData = gson.fromJson(message, CodeData.class);
        // runOnUiThread makes the cache updates happen on the main thread, whichever thread
        // delivers the reply.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ((codeData.getMessage() == 1)){
                    StudyCatalogData catalogData = gson.fromJson(message, StudyCatalogData.class);
                    // type_data is read when the reply arrives, not when the request was sent, so
                    // the reply goes to whichever level was last selected.
                    if (type_data == 0){
                        catalog_data = catalogData.getMessagemodel();
                    }else if (type_data == 1){
                        catalog_data_two = catalogData.getMessagemodel();
                    }else if (type_data == 2){
                        catalog_data_three = catalogData.getMessagemodel();
                    }
                }
            }
        });
    }

    /**
     * Handles every list reply. It ends the matching refresh animation, then replaces or extends
     * study_list and gives it to the adapter.
     */
    @Override
    public void StudyListData(final String message) {
        final Gson gson = new Gson();
        final CodeData codeData = gson.fromJson(message, CodeData.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The page number chooses which animation to finish: page 1 means a refresh, any
                // higher page means a load-more.
                if (pageIndex == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                if (codeData.getMessage() == 1) {
                    StudyListData studyListData = gson.fromJson(message, StudyListData.class);
                    // Page 1 takes the server's list as the new backing list, which drops any rows
                    // from an earlier filter or search.
                    if (pageIndex == 1) {
                        study_list = studyListData.getMessagemodel();
                        mAdapter.setDatas(study_list);
                    }else {
                        // Later pages are appended. Passing the same list to setDatas again
                        // refreshes the adapter with the combined rows.
                        study_list.addAll(studyListData.getMessagemodel());
                        mAdapter.setDatas(study_list);
                    }
                }else {
                    // A failed page steps the counter back so the next load-more asks for the same
                    // page again. For example, a failed page 3 leaves pageIndex at 2, and the next
                    // load-more requests 3.
                    if (pageIndex > 1) {
                        pageIndex--;
                    } else {
                        pageIndex = 1;
                    }
                    // Shows the server's detail text for the failed status.
                    ToastAlone.show(codeData.getMessageDetail());
                }

            }
        });
    }
}
