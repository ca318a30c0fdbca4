package com.nortavo.WanLiXing.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the real TabHost run, so that its tabs start their child activities. */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {
}
