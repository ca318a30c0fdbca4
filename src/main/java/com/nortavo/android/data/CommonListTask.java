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

	String methoodString = "GET";

	String definedUrlString;

	String getParmeterString = "";

	public CommonListTask() {
		super();
	}

	public CommonListTask(ProgressInterface progressInterface) {
		super();
		this.progressInterface = progressInterface;
	}

	public CommonListTask(String methoodString) {
		super();
		this.methoodString = methoodString;
	}

	@Override
	public String inBackGround(String... paramArrayOfParams) {
		String urlString = definedUrlString;
		if (paramArrayOfParams.length > 0) {
			urlString = AppConfig.SERVERURL_HTTP_STRING + paramArrayOfParams[0]
					+ getParmeterString;
			if (progressInterface != null)
				progressInterface.requestData(urlString,
						paramArrayOfParams.length > 1 ? paramArrayOfParams[1]
								: "");
		}
		LogUntil.LogE(getClass().getCanonicalName(), urlString);
		String resultString = "";
		try {
			if (methoodString.equals("GET"))
				resultString = HttpFastUtil.f_httpGetString(urlString, false);
			else
				resultString = HttpFastUtil.f_httpPostString(urlString,
						paramArrayOfParams.length > 1 ? paramArrayOfParams[1]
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

	public void addGetParmeter(String key, String values) {
		if (Usual.f_isNullOrEmpty(this.getParmeterString))
			this.getParmeterString = "?";
		else
			this.getParmeterString += "&";
		this.getParmeterString += key + "=" + encode(values);
	}

	/** A value as a query string or form body carries it: UTF-8, with &, =, + and spaces escaped. */
	public static String encode(String value) {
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

	public String getMethoodString() {
		return methoodString;
	}

	public void setMethoodString(String methoodString) {
		this.methoodString = methoodString;
	}

}
