/*
 * Wraps Android's AsyncTask so a subclass only supplies the background work through inBackGround,
 * while the UI-thread hooks forward to an optional TaskCallBack. doInBackground delegates to
 * inBackGround. onPreExecute, onProgressUpdate and onPostExecute each call the superclass and then
 * the callback when one is set. onPreExecute runs as execute is called, so the callback must be
 * set before execute for it to see that hook.
 */
package com.common.library.android.thread;

import android.os.AsyncTask;

/**
 * @{ # 基本异步加载类
 * }@
 */
public abstract class BasicAsyncTask<K, T, Z> extends AsyncTask<K, T, Z> {
    /**
     * @{# 回调函数
     * }@
     */
    TaskCallBack<K, T, Z> taskCallBack;

    @Override
    protected void onPostExecute(final Z result) {
        super.onPostExecute(result);
        // The callback is optional; each hook checks for null so a task without one still runs.
        if (taskCallBack != null) {
            taskCallBack.onPostExecute(result);
        }
    }

    @Override
    protected void onProgressUpdate(final T... values) {
        super.onProgressUpdate(values);
        if (taskCallBack != null) {
            taskCallBack.onProgressUpdate(values);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (taskCallBack != null) {
            taskCallBack.onPreExecute();
        }
    }

    @Override
    protected Z doInBackground(final K... params) {
        // Runs on the background thread; the value returned here is what onPostExecute later
        // receives.
        return inBackGround(params);
    }

    public TaskCallBack<K, T, Z> getTaskCallBack() {
        return taskCallBack;
    }

    public void setTaskCallBack(final TaskCallBack<K, T, Z> taskCallBack) {
        this.taskCallBack = taskCallBack;
    }

    /**
     * @{# 子类实现方法
     * }@
     */
    public abstract Z inBackGround(final K... params);
}
