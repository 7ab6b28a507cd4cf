/*
 * Sends crash data to a server over HTTP POST. requestServer turns name/value pairs into a
 * URL-encoded form and posts it from a new background thread, logging only the outcome. uploadFile
 * builds a multipart body in memory and posts it on the caller's thread, returning the status.
 * Both paths end in post, which writes the whole body, reads the status code and always
 * disconnects.
 */
package com.taltevel.helper.exception;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * Sends crash reports: their fields as a form, their files as multipart/form-data.
 */
public class UpdateLog {

	private static final String TAG = "UpdateLog";
	/**
	 * Used as both the connect timeout and the read timeout, so a dead server blocks for up to
	 * 15000 ms at each stage.
	 */
	private static final int TIMEOUT = 15 * 1000;

	/**
	 * Holds only the HTTP status code. The response body is never read.
	 */
	public static class Response {
		public int statusCode;
	}

	/**
	 * Posts the pairs as a form, on a thread of its own, as the crash file's upload is.
	 */
	public static void requestServer(final String url, List<BasicNameValuePair> pairs) {
		// The form is built on the caller's thread before the worker starts, so the pairs list is
		// only read here. '&' goes only between pairs: (a, "x y") and (b, null) give "a=x+y&b=".
		final StringBuilder form = new StringBuilder();
		for (BasicNameValuePair pair : pairs) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(encode(pair.getName())).append('=').append(encode(pair.getValue()));
		}
		// The thread is never joined and its failures are only logged, so the caller gets no
		// result and no error.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Response r = post(url, "application/x-www-form-urlencoded", form.toString().getBytes("utf-8"));
					Log.d(TAG, "requestServer status: " + r.statusCode);
				} catch (IOException e) {
					Log.d(TAG, "requestServer failed: " + e);
				}
			}
		}).start();
	}

	/**
	 * Posts the params and the file as multipart/form-data and returns the server's answer.
	 */
	public static Response uploadFile(String url, Map<String, String> params, String fileName, File file) throws IOException {
		// The same boundary string opens every part, and with a trailing "--" it also closes the
		// body.
		String boundary = "----UpdateLog" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Each param becomes its own form-data part, with its name and value written as they are.
		for (Map.Entry<String, String> param : params.entrySet()) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey() + "\"\r\n\r\n"
					+ param.getValue() + "\r\n").getBytes("utf-8"));
		}
		body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("utf-8"));
		// The whole file is read into memory. A missing or unreadable file throws IOException
		// before any connection is opened.
		body.write(Files.readAllBytes(file.toPath()));
		body.write(("\r\n--" + boundary + "--\r\n").getBytes("utf-8"));
		return post(url, "multipart/form-data; boundary=" + boundary, body.toByteArray());
	}

	private static String encode(String value) {
		try {
			// A null value is sent as an empty string. URL encoding turns a space into '+' and '='
			// into "%3D".
			return URLEncoder.encode(value == null ? "" : value, "utf-8");
		} catch (IOException e) {
			// UTF-8 is a charset every Java platform must support, so this wraps a checked
			// exception that cannot occur.
			throw new IllegalStateException(e);
		}
	}

	private static Response post(String url, String contentType, byte[] body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			// The body must be fully written and the stream closed before getResponseCode, which
			// sends the request and waits for the status.
			out.close();
			Response response = new Response();
			// An error status such as 500 is returned here as a number, not thrown.
			response.statusCode = connection.getResponseCode();
			return response;
		} finally {
			connection.disconnect();
		}
	}
}
