package com.fenlemex.agenttraining.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenlemex.agenttraining.utils.SPUtil;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base of every activity. onCreate sets the layout from getContentViewResId, then calls initView,
 * initData and setListener in that order.
 */
public abstract class YxfzBaseActivity extends AppCompatActivity {

    protected Activity mContext = this;
    protected SPUtil spUtil;
    protected ImageLoader imageLoader;

    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContentViewResId is called once, before setContentView, because a subclass may set
        // window flags in it.
        setContentView(getContentViewResId());
        mContext = this;
        spUtil = SPUtil.getInstance();
        imageLoader = ImageLoader.getInstance();
        initView();
        initData();
        setListener();
    }

    /**
     * 布局id
     */
    protected abstract int getContentViewResId();

    /**
     * 查找控件
     */
    protected abstract void initView();

    /**
     * 初始化数据，在initView之后调用
     */
    protected abstract void initData();

    /**
     * 设置监听，在initData之后调用
     */
    protected abstract void setListener();

    /**
     * 显示加载框；已显示时不再重复显示
     */
    protected void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = new ProgressDialog(YxfzBaseActivity.this);
                    mLoadingDialog.setMessage("加载中...");
                    mLoadingDialog.setCanceledOnTouchOutside(false);
                }
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        });
    }

    /**
     * 关闭加载框。Any thread may call it, also when nothing shows.
     */
    protected void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Cancels the NetRequest calls started with this activity as their context.
        NetRequest.getInstance().cancelRequests(this);
        super.onDestroy();
    }
}
