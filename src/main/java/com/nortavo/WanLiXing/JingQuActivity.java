/*
 * Lists scenic spots by giving TypeActivity a title, a request action and a sort key, then
 * refreshing; the request targets picture.aspx.
 */
package com.nortavo.WanLiXing;

/**
 * @{ # (景区)数据展示
 *
 * }@
 */
public class JingQuActivity extends TypeActivity {

    public void onCreate() {
        super.onCreate();
        // 标题栏
        setTitleBar("景区");
        // 返回按钮
        findBreakButton();
        // 设置请求种类
        setActionString("getPictureList");
        setNsort("Picture");
        // 请求
        onRefresh();
    }

    @Override
    public Object[] getasyncTaskParams() {
        return new String[] {"picture.aspx"};
    }

}
