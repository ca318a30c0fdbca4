package com.common.library.android.thread;

/**
 * Hooks of a BasicAsyncTask, called on the UI thread.
 */
public interface TaskCallBack<K, T, Z> {

	void onPreExecute();

	void onProgressUpdate(T... values);

	void onPostExecute(Z result);
}
