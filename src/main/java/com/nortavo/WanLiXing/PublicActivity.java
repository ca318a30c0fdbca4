/*
 * Gives the app's screens a log tag taken from the concrete class's canonical name, and a
 * back-button helper: breakTopBarClick looks up the Btnreturn button and makes a click on it
 * finish the activity.
 */
package com.nortavo.WanLiXing;

import android.view.View;
import android.widget.Button;

import com.nortavo.android.view.BasicActivity;

/**
 * @{ # 公共类
 * }@
 */
public abstract class PublicActivity extends BasicActivity {
    String TAG = getClass().getCanonicalName();
    Button breakButton;

    /**
     * @{# 标题栏事件
     * }@
     */
    public void breakTopBarClick() {
        // Needs a layout that contains Btnreturn; subclasses call this from their onCreate.
        breakButton = (Button) findViewById(R.id.Btnreturn);
        breakButton.setOnClickListener(breakClickListener);
    }

    View.OnClickListener breakClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
}
