package com.nortavo.WanLiXing.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Lets the real TabSpec run (its content intent starts the tab's activity). */
@Implements(TabHost.TabSpec.class)
public class ShadowRealTabSpec {
}
