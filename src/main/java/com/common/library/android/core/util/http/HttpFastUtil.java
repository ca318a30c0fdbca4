package com.common.library.android.core.util.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP through HttpURLConnection (so the JVM's proxy settings apply); bodies are UTF-8. The
 * boolean flag is false at every caller and changes nothing here.
 */
public class HttpFastUtil {

	public static String f_httpGetString(String url, boolean flag) throws IOException {
		return request(url, null);
	}

	public static String f_httpPostString(String url, String body, boolean flag)
			throws IOException {
		return request(url, body == null ? "" : body);
	}

	private static String request(String url, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes(StandardCharsets.UTF_8));
				out.close();
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
