/*
 * Lists hotels by setting TypeActivity's title, request action and sort key "Chain", then
 * refreshing; requests go to Hotel.aspx.
 */
package com.nortavo.WanLiXing;

/**
 * @{ # (酒店)数据展示
 *
 * }@
 */
public class JiuDianActivity extends TypeActivity {

    public void onCreate() {
        super.onCreate();
        setTitleBar("酒店");
        findBreakButton();
        setActionString("getHotelList");
        setNsort("Chain");
        onRefresh();
    }

    @Override
    public Object[] getasyncTaskParams() {
        return new String[] {"Hotel.aspx"};
    }
}
