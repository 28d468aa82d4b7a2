package com.fenlemex.agenttraining.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.fenlemex.agenttraining.utils.SPUtil;

/**
 * Base of the support fragments. Subclasses inflate their own view in onCreateView; once the view
 * exists and the host activity has finished onCreate, initView, initData and setListener run in
 * that order.
 */
public abstract class YxfzBaseFragment extends Fragment {

    /**
     * The host activity, set in onAttach so onCreateView can already inflate with it.
     */
    protected Activity mContext;
    protected SPUtil spUtil;

    private ProgressDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
        spUtil = SPUtil.getInstance();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        setListener();
    }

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
     * 在onCreateView返回的布局里查找控件
     */
    protected View findViewById(int id) {
        return getView().findViewById(id);
    }

    /**
     * 显示加载框；已显示时不再重复显示
     */
    protected void showLoading() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mContext.isFinishing()) {
                    return;
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = new ProgressDialog(mContext);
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
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroyView();
    }
}
