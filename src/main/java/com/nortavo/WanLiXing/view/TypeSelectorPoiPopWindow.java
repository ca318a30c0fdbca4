/*
 * Shows a popup list under a radio button for choosing an area, a theme or a sort order; picking
 * an item writes its text onto that button and unchecks it. One shared items list is refilled in
 * place by setSource, then the adapter is notified. The popup is built on the first open, reused
 * after list clicks, and rebuilt after a touch on its root view sets it to null. Flag 0 places it
 * at the left edge, flag 1 one third of the screen width in, and flag 2 against the right edge.
 */
package com.nortavo.WanLiXing.view;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.nortavo.WanLiXing.R;
import com.nortavo.WanLiXing.adapter.TypeSelectorAdapter;
import com.nortavo.tools.LogUntil;

import java.util.ArrayList;
import java.util.List;

public class TypeSelectorPoiPopWindow {

    TypeSelectorAdapter typeSelectorAdapter;
    /**
     * Null until the first open and again after a touch on the popup's root view, which forces
     * getPopWindow to rebuild it.
     */
    PopupWindow popupWindow;
    View clickView;
    /**
     * TypeSelectorAdapter is given this same list. setSource changes it in place, so
     * notifyDataSetChanged is enough, and the field must not be reassigned.
     */
    List<String> items = new ArrayList<String>();
    /**
     * The button last passed to getPopWindow while checked; list clicks write to it and uncheck
     * it.
     */
    RadioButton radioButton;
    Activity activity;
    ListView listView;
    /**
     * Screen size in pixels, read once in the constructor; the popup is a third of each.
     */
    int width;
    int height; 
    String area[] = {"福州", "厦门", "泉州", "漳州","龙岩","宁德","南平","莆田","三明"};
    String theme[] = {"主题乐园", "休闲旅游", "温泉养生", "海滨海岛","文化寻根", "古镇古迹", "游山玩水", "农家乐园","户外扩展", "演出表演"};
    String order[] = {"价格从高到低", "价格从低到高"};

    public TypeSelectorPoiPopWindow(Activity context, View clickView) {
        super();
        // Fills items with the area list before any adapter exists; the popup itself is built only
        // when first opened.
        setSource(0);
        this.clickView = clickView;
        activity = context;
        DisplayMetrics displaysMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
        width = displaysMetrics.widthPixels;
        height = displaysMetrics.heightPixels;

    }

    // type: 0 : addess　1: themes   2:order
    private void setSource(int type) {
        String sourceStrings[];
        switch (type) {
            case 0:
                sourceStrings = area;
                break;
            case 1:
                sourceStrings = theme;
                break;
            case 2:
                sourceStrings = order;
                break;
            // An unknown type returns early and leaves items unchanged.
            default:
                return;
        }
        items.clear();
        for (String string : sourceStrings) {
            items.add(string);
        }
    }

    // 加载listView!
    private void showMessagePopWindow() {
        View popupWindow_view = activity.getLayoutInflater().inflate(R.layout.popwindow_map_poi, null, false);
        typeSelectorAdapter = new TypeSelectorAdapter(activity, items);
        listView = (ListView) popupWindow_view.findViewById(R.id.lv_popup_list);
        listView.setAdapter(typeSelectorAdapter);
        // Example: on a 1080 by 1920 screen the popup is 360 by 640; the last argument makes it
        // focusable.
        popupWindow = new PopupWindow(popupWindow_view, width / 3, height / 3,true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Dismissing here also nulls the field, so the next getPopWindow call takes the build path
        // instead of reusing this popup.
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        // 为列表项添加点击事件
        itemOnClick();
    }

    // 为popwindow的列表项设置点击事件
    private void itemOnClick() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The position check keeps a stale click from reading past the list after it has
                // been refilled with a shorter one.
                if (radioButton != null) {
                    if (position < items.size())
                        radioButton.setText(items.get(position));
                }
                // The popup is kept, not nulled, so the next open takes the reuse path anchored to
                // fatherView.
                popupWindow.dismiss();
                // Unchecking lets the next tap check the button again, which getPopWindow needs
                // before it opens anything.
                radioButton.setChecked(false);
            }
        });

    }

    // flag: 0 : addess　1: themes   2:order
    public boolean getPopWindow(View v, View fatherView, int flag) {
        // v must be a RadioButton, or the cast throws.
        RadioButton rb = (RadioButton) v;

        // An unchecked button returns false without touching the popup.
        if (rb.isChecked()) {
            int x;
            radioButton = rb;
            if (null == popupWindow) {
                // Must run before the flag branches, because flag 2 reads popupWindow.getWidth.
                showMessagePopWindow();
                x = 0;
                if (flag == 0) {
                    setSource(0);
                    x = 0;
                    LogUntil.LogE("--null-  0-", "width=" + width + "   x=" + x);
                } else if (flag == 1) {
                    setSource(1);
                    int offX = width / 3;
                    x = offX;
                    LogUntil.LogE("--null-- 1", "width=" + width + "   x=" + x);
                } else if (flag == 2) {
                    setSource(2);
                    // Example: width 1080 and popup width 360 give x = 720, so the popup's right
                    // edge meets the screen's right edge.
                    x = (width - popupWindow.getWidth());
                    LogUntil.LogE("--null-- 2", "width=" + width + "   x=" + x);
                }

                // The adapter already holds items, so notifying it shows whatever setSource just
                // loaded; a flag outside 0 to 2 keeps the old items and x = 0.
                typeSelectorAdapter.notifyDataSetChanged();
                popupWindow.showAsDropDown(clickView, x, 0);
                return true;

            } else if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                return false;
            } else {
                x = 0;
                if (flag == 0) {
                    setSource(0);
                    LogUntil.LogE("--!=null-- 0", "width=" + width + "   x=" + x);
                } else if (flag == 1) {
                    int offX = width / 3;
                    x = offX;
                    setSource(1);
                    LogUntil.LogE("--!=null-- 1", "width=" + width + "   x=" + x);
                } else if (flag == 2) {
                    setSource(2);
                    x = (width - popupWindow.getWidth());
                    LogUntil.LogE("--!=null-- 2", "width=" + width + "   x=" + x);
                }
                typeSelectorAdapter.notifyDataSetChanged();
                LogUntil.LogE("--!=null--", "width=" + width + "   x=" + x);
                // The reuse path anchors to fatherView, while the first open anchors to clickView.
                popupWindow.showAsDropDown(fatherView, x, 0);
                return true;
            }
        }
        return false;
    }

}
