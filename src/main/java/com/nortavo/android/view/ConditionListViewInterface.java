/*
 * Callback that receives the picker view with the chosen class and sort.
 */
package com.nortavo.android.view;

import android.view.View;

import com.nortavo.android.entity.WebClass;
import com.nortavo.android.entity.WebSort;

public interface ConditionListViewInterface {
	void onItemCondition(View view , WebClass webClass, WebSort webSort);

}
