/*
 * Shows points passed in the intent on a Baidu map and plans driving routes to them from the
 * position held in AppConfig. onCreate adds markers from the passed list and, when the extras ask
 * for it, moves to the user's location. isNeedDaoHand, an override of the base map screen's hook,
 * or a click on a marker's info window clears overlays and starts a driving search.
 * RoutePlanSearch delivers results to the three route callbacks, which close the progress dialog,
 * hide the info window and draw the first route line. A check box toggles live traffic.
 */
package com.nortavo.WanLiXing;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOvelray;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.nortavo.android.entity.BasicMessageEntity;
import com.nortavo.android.until.AppConfig;
import com.nortavo.common.base.BaseMapActivity;

import java.util.ArrayList;

/**
 * @{ # 展示地图数据
 *
 * }@
 */
public class NavigateMapActivity extends BaseMapActivity implements OnGetRoutePlanResultListener {
    /**
     * Extras key for the list of points to show; callers put a serializable ArrayList of
     * BasicMessageEntity under it.
     */
    public static final String NAVIGATEKEY_STRING = "BasicMessage";
    /**
     * Stays null when no list was passed, which makes isNeedDaoHand return early.
     */
    ArrayList<BasicMessageEntity> list = null;
    /**
     * Holds the most recently drawn route overlay.
     */
    OverlayManager routeOverlay = null;

    /***
     * 路线规划
     */
    RoutePlanSearch mSearch = null;
    /**
     * 路况
     */
    CheckBox roadconditionCheckBox;
    RadioGroup trafficRadioGroup;

    @Override
    public void onCreate() {
        super.onCreate();
        isFirstLoc = false;
        roadconditionCheckBox = (CheckBox) findViewById(R.id.button_map_roadcondition);
        roadconditionCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        /** 加载传递参数 **/
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(NAVIGATEKEY_STRING)) {
                list = (ArrayList<BasicMessageEntity>) bundle.getSerializable(NAVIGATEKEY_STRING);
                addbasicMessageListOverlay(list);
                // The navigation flag is read only when a point list was passed; without the list
                // it keeps the base class's value.
                if (bundle.containsKey("isNeedDaoHang")) {
                    isNeedDaoHang = bundle.getBoolean("isNeedDaoHang");
                    if (isNeedDaoHang) {
                        toMyLocal();
                    }
                }
            }
        }
        // Created here and released in onDestroy; this activity receives every route result it
        // produces.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        typeMark = 1;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_navigate;
    }

    @Override
    public void isNeedDaoHand() {
        super.isNeedDaoHand();
        // 删除线路
        // 删除标签
        if (list == null || list.size() == 0) {
            return;
        }

        // Only the first point is the destination; with three points passed, routing goes to
        // list.get(0).
        BasicMessageEntity basicMessageEntity = list.get(0);
        LatLng endLatLng = new LatLng(basicMessageEntity.latitude, basicMessageEntity.longitude);

        /***
         * 清除
         */

        clearOverlay();

        // The start is read from the static AppConfig coordinates, so they must hold the current
        // position before routing.
        PlanNode stNode = PlanNode.withLocation(new LatLng(AppConfig.latitude, AppConfig.longitude));
        PlanNode enNode = PlanNode.withLocation(endLatLng);
        // The dialog opened here is closed by whichever route callback fires.
        showDialog();
        mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
        // Cleared so this request is made once per navigation request rather than on every later
        // call.
        isNeedDaoHang = false;

    }

    @Override
    public void onInfoWindowClickListener(Marker marker) {
        super.onInfoWindowClickListener(marker);
        clearOverlay();
        PlanNode stNode = PlanNode.withLocation(new LatLng(AppConfig.latitude, AppConfig.longitude));
        // Routes to the clicked marker's position instead of to the first list entry.
        PlanNode enNode = PlanNode.withLocation(marker.getPosition());
        showDialog();
        mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
    }

    /** 关闭提示信息 **/
    private void hideInfoWindow() {
        // Only hides when an info window has been created.
        if (mInfoWindow != null) {
            mBaiduMap.hideInfoWindow();
        }
    }

    /*******************************************************************************************************************
     * 设置路况
     ******************************************************************************************************************/
    private void setTraffic() {

        // Flips the map's current traffic state rather than reading the check box, then sets the
        // box to match. The user's click has already moved the box to the new state, so setChecked
        // usually sets the same value, and CompoundButton does not notify listeners when the state
        // is unchanged, so this does not loop.
        if (mBaiduMap.isTrafficEnabled()) {
            mBaiduMap.setTrafficEnabled(false);
            roadconditionCheckBox.setChecked(false);
            ToastShow("实时路况已关闭", false);
        } else {
            mBaiduMap.setTrafficEnabled(true);
            roadconditionCheckBox.setChecked(true);
            ToastShow("实时路况已开启", false);
        }

    }

    /**
     * 响应路况按钮
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            setTraffic();
        }
    };

    /***
     * 步行路线
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        closeDialog();
        // A null or failed result shows a toast, but the info window is still hidden below.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        hideInfoWindow();

        // An ambiguous start or end address returns here with no route drawn; other errors fall
        // through and draw nothing either.
        if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
            routeOverlay = overlay;
            // Only the first route line of the result is drawn.
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    /***
     * 公车线路
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        // Handled like the walking result, drawing the first transit line.
        closeDialog();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        hideInfoWindow();

        if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            TransitRouteOverlay overlay = new TransitRouteOverlay(mBaiduMap);
            routeOverlay = overlay;
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    /***
     * 驾车路线
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Same steps as the other two callbacks; this is the one the driving searches above lead
        // to.
        closeDialog();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        hideInfoWindow();

        if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            DrivingRouteOvelray overlay = new DrivingRouteOvelray(mBaiduMap);
            routeOverlay = overlay;
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }

    }

    @Override
    protected void onDestroy() {
        // 释放路线规划
        mSearch.destroy();
        super.onDestroy();

    }


}
