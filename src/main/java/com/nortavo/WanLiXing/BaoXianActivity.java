/*
 * Lists insurance entries by giving TypeActivity a title, a request action and a sort key, then
 * refreshing; the request targets Insurance.aspx.
 */
package com.nortavo.WanLiXing;

/**
 * @{ # (保险)数据展示
 *
 * }@
 */
public class BaoXianActivity extends TypeActivity {

    public void onCreate() {
        super.onCreate();
        // 标题栏
        setTitleBar("保险");
        // 返回按钮
        findBreakButton();
        // 设置请求种类
        setActionString("getInsuranceList");
        setNsort("Insurance");
        // 请求
        onRefresh();
    }

    @Override
    public Object[] getasyncTaskParams() {
        return new String[] {"Insurance.aspx"};
    }
}
