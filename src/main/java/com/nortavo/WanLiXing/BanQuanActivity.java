package com.nortavo.WanLiXing;

/**
 * @{ # (版权声明)
 *
 * }@
 */
public class BanQuanActivity extends PublicActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_banquan;
    }

    @Override
    public void onCreate() {
        // Only wires the back button, which finishes this screen.
        breakTopBarClick();
    }
}
