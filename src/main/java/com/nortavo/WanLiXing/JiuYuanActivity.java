/*
 * Lists rescue and repair services by setting TypeActivity's title, request action and sort key,
 * then refreshing; requests go to Rescue.aspx.
 */
package com.nortavo.WanLiXing;

/**
 * @{ # 数据展示
 *
 * }@
 */
public class JiuYuanActivity extends TypeActivity {
    @Override
    public void onCreate() {
        super.onCreate();
        setTitleBar("救援维修");
        findBreakButton();
        setActionString("getRescueList");
        setNsort("Rescue");
        onRefresh();
    }

    /***
     * 设置请求网址
     */
    @Override
    public Object[] getasyncTaskParams() {
        return new String[] {"Rescue.aspx"};
    }
}
