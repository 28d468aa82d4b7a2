/*
 * Acts as the launch screen. It reads the query of the Intent's data URI into a key-value map,
 * then always opens LoginActivity and finishes itself. parseUrl does the splitting and is public
 * and static, so other code can call it.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.net.Uri;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: Splash页
 */
public class SplashActivity extends YxfzBaseActivity{
    /**
     * Stays null when the activity was opened without a data URI or with an empty query.
     */
    private Map<String, String> params;
    @Override
    protected int getContentViewResId() {
        return R.layout.splash;
    }
    @Override
    protected void initView() {
        // The launch URI's query is parsed into params, but this page has no jump of its own, so
        // it always moves on to login.
        parseUri(); // 当前页面未实现Intent跳转功能 仍跳转登录页
        //跳转页面
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();

    }
    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }
    /**
     * @return 是否有跳转页面
     */
    private boolean parseUri() {
        Intent intent = getIntent();
        intent.getScheme();
        Uri uri = intent.getData();
        if (null != uri) {// 如果是scheme协议打开的activity
            String query = uri.getQuery();
            params = parseUrl(query);
        }
        // True only when at least one parameter was parsed. initView ignores the result.
        return (null != params && params.size() > 0) ;
    }

    /**
     * 参数解析
     */
    public static Map<String, String> parseUrl(String strUrl) {
        Map<String, String> mapRequest = null;
        // A null, empty or blank query gives null, not an empty map.
        if (null == strUrl || "".equals(strUrl.trim())) {
            return mapRequest;
        }
        mapRequest = new HashMap<String, String>();
        String strUrlParam = strUrl;
        // 每个键值为一组 []内为或的关系
        String[] arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = strSplit.split("[=]");
            // 解析出键值
            if (arrSplitEqual.length > 1) {
                // 正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                if (arrSplitEqual.length > 0 && !"".equals(arrSplitEqual[0])) {
                    // 只有参数没有值，值记为空
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        System.out.println("==== " + mapRequest);
        return mapRequest;
    }
    /**
     * 去掉url中的路径，留下参数 部分
     */
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        String[] arrSplit = null;
        strURL = strURL.trim().toLowerCase();
        arrSplit = strURL.split("[?]");
        if (strURL.length() > 1 && arrSplit.length > 1) {
            if (arrSplit[1] != null) {
                strAllParam = arrSplit[1];
            }
        }
        return strAllParam;
    }
}
