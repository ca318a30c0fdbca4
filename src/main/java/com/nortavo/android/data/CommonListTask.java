/*
 * Runs one HTTP request in the background and returns the response body as a string, showing a
 * progress dialog before it and closing it afterwards when a ProgressInterface is set. The URL is
 * the server HTTP base plus the first parameter plus the query string built by addGetParameter.
 * With no parameters, the preset definedUrlString is used instead. The second parameter, when
 * present, is the POST body and is also passed to requestData.
 */
package com.nortavo.android.data;

import com.common.library.android.core.util.Usual;
import com.common.library.android.core.util.http.HttpFastUtil;
import com.common.library.android.thread.BasicAsyncTask;
import com.nortavo.tools.LogUntil;
import com.nortavo.android.until.AppConfig;
import com.nortavo.android.view.progress.ProgressInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CommonListTask extends BasicAsyncTask<String, Integer, String> {

	ProgressInterface progressInterface;

	String methodString = "GET";

	String definedUrlString;

	/**
	 * Starts empty and is filled by addGetParameter; inBackGround reads it, so every parameter
	 * must be added before the task is executed.
	 */
	String getParameterString = "";

	public CommonListTask() {
		super();
	}

	public CommonListTask(ProgressInterface progressInterface) {
		super();
		this.progressInterface = progressInterface;
	}

	public CommonListTask(String methodString) {
		super();
		this.methodString = methodString;
	}

	@Override
	public String inBackGround(String... params) {
		String urlString = definedUrlString;
		// Only this branch appends the query string; a definedUrlString URL is used exactly as it
		// was set.
		if (params.length > 0) {
			urlString = AppConfig.SERVERURL_HTTP_STRING + params[0]
					+ getParameterString;
			if (progressInterface != null)
				progressInterface.requestData(urlString,
						params.length > 1 ? params[1]
								: "");
		}
		LogUntil.LogE(getClass().getCanonicalName(), urlString);
		String resultString = "";
		try {
			// The comparison is case-sensitive: any value other than exactly GET, such as get,
			// sends a POST.
			if (methodString.equals("GET"))
				resultString = HttpFastUtil.f_httpGetString(urlString, false);
			else
				resultString = HttpFastUtil.f_httpPostString(urlString,
						params.length > 1 ? params[1]
								: "", false);
			LogUntil.LogW(getClass().getCanonicalName(), "resultString="
					+ resultString);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultString;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (progressInterface != null)
			progressInterface.closeDialog();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (progressInterface != null)
			progressInterface.showDialog();
	}

	/**
	 * Example: adding (action, getHotelList) and then (page, 1) yields
	 * ?action=getHotelList&page=1.
	 */
	public void addGetParameter(String key, String values) {
		if (Usual.f_isNullOrEmpty(this.getParameterString))
			this.getParameterString = "?";
		else
			this.getParameterString += "&";
		this.getParameterString += key + "=" + encode(values);
	}

	/** A value as a query string or form body carries it: UTF-8, with &, =, + and spaces escaped. */
	public static String encode(String value) {
		// String.valueOf turns a null value into the text null before it is encoded.
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public ProgressInterface getProgressInterface() {
		return progressInterface;
	}

	public void setProgressInterface(ProgressInterface progressInterface) {
		this.progressInterface = progressInterface;
	}

	public String getDefinedUrlString() {
		return definedUrlString;
	}

	public void setDefinedUrlString(String definedUrlString) {
		this.definedUrlString = definedUrlString;
	}

	public String getMethodString() {
		return methodString;
	}

	public void setMethodString(String methodString) {
		this.methodString = methodString;
	}

}
