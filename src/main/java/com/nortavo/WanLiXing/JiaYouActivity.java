/*
 * Lists refuelling stations by giving TypeActivity a title, a request action and a sort key, then
 * refreshing; the request targets Refueling.aspx.
 */
package com.nortavo.WanLiXing;

/**
 * @{ # (加油)数据展示
 *
 * }@
 */
public class JiaYouActivity extends TypeActivity {
    public void onCreate() {
        super.onCreate();
        // 标题栏
        setTitleBar("加油");
        // 返回按钮
        findBreakButton();
        // 设置请求种类
        setActionString("getRefuelingList");
        setNsort("Refueling");
        // 请求
        onRefresh();
    }

    @Override
    public Object[] getasyncTaskParams() {
        return new String[] {"Refueling.aspx"};
    }
}
