/*
 * Shows a static about screen from its layout and wires the top-bar back button to close it.
 */
package com.nortavo.WanLiXing;

/**
 * @{ # (一卡通)
 *
 * }@
 */
public class AboutCardActivity extends PublicActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_about_yikatong;
    }

    @Override
    public void onCreate() {
        // 标题栏
        breakTopBarClick();
    }
}
