/*
 * Hosts a four-step case-entry flow as fragments in a ViewPager with swiping turned off, so the
 * step changes only through setCurrentItem in goFragment or the back handlers. The page-change
 * listener sets a title for each step. Back on steps 1 to 3 moves one step back. On step 0 it
 * finishes the activity, unless the "fault_new_id" preference holds an id, in which case a tip
 * popup is shown instead. onDestroy clears that preference, and while the popup is showing,
 * dispatchTouchEvent drops all touches to the activity.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.WriteExampleAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.mvp.view.fragment.AnalysisFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.InspectFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.NewExampleFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.TermsSetFragment;
import com.fenlemex.agenttraining.weight.CustomViewPager;

import java.util.ArrayList;

/**
 * @description: 填写事例的页面
 */
public class WriteExampleActivity extends YxfzBaseActivity  implements View.OnClickListener{

    //viewPage的控件(禁止左右滑动)
    private CustomViewPager viewPager;
    //viewPage的适配器
    private WriteExampleAdapter mAdapter;
    //装载的4个fragment
    private ArrayList<Fragment> mFragment;
    //标题的名称
    private TextView text_title;
    //返回的按钮
    private View view_back;

    //操作提示
    private PopupWindow window_tips;
    @Override
    protected int getContentViewResId() {
        return R.layout.write_example_activity;
    }

    @Override
    protected void initView() {
        viewPager = (CustomViewPager) findViewById(R.id.viewPage_write);
        viewPager.setScanScroll(false);
        text_title = (TextView) findViewById(R.id.title_name);
        view_back = findViewById(R.id.back_img);
    }

    @Override
    protected void initData() {
        mFragment = new ArrayList<>();
        mFragment.add(new NewExampleFragment());
        mFragment.add(new InspectFragment());
        mFragment.add(new AnalysisFragment());
        mFragment.add(new TermsSetFragment());
        mAdapter = new WriteExampleAdapter(getSupportFragmentManager(),mFragment);
        viewPager.setAdapter(mAdapter);
        // A limit of 3 keeps all four fragments (the current one plus three others) alive, so
        // state entered in one step survives moving between steps.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 3 each map to one step title; any other position leaves the title
                // unchanged.
                if(position == 0){
                    text_title.setText("新增事例");
                }else if(position == 1){
                    text_title.setText("填写检查过程");
                }else if(position ==2){
                    text_title.setText("分析原因");
                }else if(position == 3){
                    text_title.setText("解决办法");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void setListener(){
        view_back.setOnClickListener(this);
    }
    /**
     * Switches the step by index; valid items are 0 to 3, matching the four fragments added in
     * initData.
     */
    public void goFragment(int item){
        viewPager.setCurrentItem(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_img:
                // Same rules as onKeyDown: step n>0 goes back to n-1, and step 0 checks the stored
                // id before finishing.
                int item = viewPager.getCurrentItem();
                if(item == 0){
                    String id = getSharedPreferences("fault_new_id", MODE_PRIVATE).getString("fault_new_id", "");
                    if(id.equals("")){
                        finish();
                    }else {
                        showTips();
                    }
                }else if(item == 1){
                    viewPager.setCurrentItem(0);
                }else if(item == 2){
                    viewPager.setCurrentItem(1);
                }else if(item == 3){
                    viewPager.setCurrentItem(2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed here: each branch returns true, so the default back
        // handling never runs. Other keys and actions go to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            int item = viewPager.getCurrentItem();
            if(item == 0){
                String id = getSharedPreferences("fault_new_id", MODE_PRIVATE).getString("fault_new_id", "");
                if(id.equals("")){
                    finish();
                    return true;
                }else {
                    // The guard keeps repeated back presses from stacking a second popup over the
                    // first.
                    if(window_tips == null || !window_tips.isShowing()){
                        showTips();
                    }
                    return true;
                }
            }else if(item == 1){
                viewPager.setCurrentItem(0);
                return true;
            }else if(item == 2){
                viewPager.setCurrentItem(1);
                return true;
            }else if(item == 3){
                viewPager.setCurrentItem(2);
                return true;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the stored id here means a later launch can exit step 0 directly. commit()
        // writes synchronously.
        getSharedPreferences("fault_new_id", MODE_PRIVATE).edit().putString("fault_new_id","").commit();
    }

    private void showTips(){
        View rootView = LayoutInflater.from(this).inflate(R.layout.exam_detail_activity, null);
            /*
                View contentView, int width, int height, boolean focusable
                @param contentView the popup's content
                @param width width in pixels
                @param height height in pixels
                @param focusable whether the popup can grab the focus from the current focused view
             */
        View inflate = LayoutInflater.from(this).inflate(R.layout.new_fault_out, null, false);
        // Created focusable, but setFocusable(false) below overrides this, so key events such as
        // back still reach the activity.
        window_tips = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window_tips.setOutsideTouchable(false);
        window_tips.setFocusable(false);
        window_tips.setTouchable(true);
        // Dims the activity window to half opacity while the popup is up; the dismiss listener
        // restores it to 1.
        backgroundAlpha(0.5f);  //透明度
        window_tips.setBackgroundDrawable(new BitmapDrawable());
        window_tips.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        window_tips.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);

        TextView text_confirm = (TextView) inflate.findViewById(R.id.text_second_confirm);

        //确认后关闭提示
        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window_tips.dismiss();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the tip is showing, returning false drops every touch aimed at the activity
        // window, so only the popup's own window gets input.
        if(window_tips!=null&&window_tips.isShowing()){
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Sets the window alpha (1 is opaque, 0.5 half) and adds FLAG_DIM_BEHIND; the flag stays set
     * even after the alpha returns to 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
