/*
 * Shows the feedback screen from its layout, with the top-bar back button closing it.
 */
package com.nortavo.WanLiXing;

/**
 * @{ # (意见反馈)
 *
 * }@
 */
public class OpinionActivity extends PublicActivity {
    @Override
    public int getContentView() {
        return R.layout.activity_opinion;
    }

    @Override
    public void onCreate() {
        // 标题栏
        breakTopBarClick();
    }
}
