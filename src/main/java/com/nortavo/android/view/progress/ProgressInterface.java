/*
 * Contract for showing and closing progress, plus a request hook.
 */
package com.nortavo.android.view.progress;

public interface ProgressInterface {
	void showDialog();

	void closeDialog();

	void requestData(String action, String xml);
}
