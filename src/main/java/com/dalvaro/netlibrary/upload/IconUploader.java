/*
 * Builds a multipart/form-data request by hand over HttpURLConnection. First the text fields and
 * the file part's header are put together and turned into bytes, so the full length is known
 * before streaming. Then the file is copied in 4096-byte chunks and the closing boundary appended.
 * One lazily created instance is shared, and its single listener field is read once at the start
 * of each upload. Status 200 maps to success; any other status or an IOException maps to the
 * server-error code.
 */
package com.dalvaro.netlibrary.upload;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Uploads one file with text fields as a multipart form POST, each upload on a worker thread of its
 * own (RequestTask). The listener set before the upload hears onTotalSize (the file's bytes),
 * onProgress (bytes sent so far) and at the end onResult: UPLOAD_SUCCESS_CODE with the reply's
 * body, or another code with a message to show. The callbacks come on the worker thread, so
 * listeners post to the UI thread themselves.
 */
public class IconUploader {

	public static final int UPLOAD_SUCCESS_CODE = 1;
	public static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;
	public static final int UPLOAD_SERVER_ERROR_CODE = 3;

	/**
	 * Marks where each part starts and ends, so its text must not occur inside a field value or
	 * the file's bytes.
	 */
	private static final String BOUNDARY = "----IconUploaderBoundary7d4a6d158c9";
	/**
	 * Multipart headers and boundaries are separated by CRLF, not a bare newline.
	 */
	private static final String LINE_END = "\r\n";

	private static IconUploader instance;
	/**
	 * One listener for all uploads. It must be set before uploadAsync, because upload calls it
	 * with no null check.
	 */
	private UploadProcessListener listener;

	/**
	 * synchronized, so two threads asking at once still get a single instance.
	 */
	public static synchronized IconUploader getInstance() {
		if (instance == null) {
			instance = new IconUploader();
		}
		return instance;
	}

	public void setOnUploadProcessListener(UploadProcessListener listener) {
		this.listener = listener;
	}

	/**
	 * Each call gets its own thread, so uploads started back to back run in parallel and can
	 * finish in any order.
	 */
	public void uploadAsync(String url, Map<String, String> params, File file) {
		new Thread(new RequestTask(this, url, params, file)).start();
	}

	/**
	 * Runs on the worker thread: url is the upload address, params the form fields, tag the file.
	 */
	void upload(String url, Map params, Object tag) {
		// Taken once, so a listener set by another caller mid-upload does not receive this
		// upload's remaining callbacks.
		UploadProcessListener listener = this.listener;
		File file = (File) tag;
		// A missing file is reported before any connection is opened.
		if (file == null || !file.exists()) {
			listener.onResult(UPLOAD_FILE_NOT_EXISTS_CODE, "文件不存在");
			return;
		}
		try {
			StringBuilder head = new StringBuilder();
			if (params != null) {
				for (Object key : params.keySet()) {
					head.append("--").append(BOUNDARY).append(LINE_END)
							.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append(LINE_END)
							.append(LINE_END).append(params.get(key)).append(LINE_END);
				}
			}
			head.append("--").append(BOUNDARY).append(LINE_END)
					.append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(file.getName()).append("\"").append(LINE_END)
					.append("Content-Type: application/octet-stream").append(LINE_END).append(LINE_END);
			// Encoded to UTF-8 bytes before measuring, because the fixed length counts bytes: a
			// Chinese field value takes three bytes per character.
			byte[] headBytes = head.toString().getBytes("UTF-8");
			byte[] tailBytes = (LINE_END + "--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8");

			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			// The declared length must equal exactly what is written. With a 300-byte head, a
			// 10,000-byte file and a tail of the boundary plus 8 bytes, the total is 10,343 bytes.
			conn.setFixedLengthStreamingMode(headBytes.length + file.length() + tailBytes.length);
			// Reported before any byte is sent, so a progress bar can set its maximum first.
			listener.onTotalSize((int) file.length());

			OutputStream out = conn.getOutputStream();
			out.write(headBytes);
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[4096];
			int sent = 0;
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				sent += read;
				// The count is cumulative: a 10,000-byte file reports 4096, 8192, then 10000.
				listener.onProgress(sent);
			}
			in.close();
			out.write(tailBytes);
			out.flush();
			out.close();

			// A refusal's own text, when the server sends one, is the message shown.
			int code = conn.getResponseCode();
			// getErrorStream can be null when a failed reply has no body, hence the null checks
			// around reading.
			InputStream reply = code == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			while (reply != null && (read = reply.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			if (reply != null) {
				reply.close();
			}
			if (code == HttpURLConnection.HTTP_OK) {
				listener.onResult(UPLOAD_SUCCESS_CODE, body.toString("UTF-8"));
			} else {
				// With an empty error body, the message is a fixed prefix plus the status code,
				// for example 500.
				listener.onResult(UPLOAD_SERVER_ERROR_CODE, body.size() > 0 ? body.toString("UTF-8") : "上传失败，服务器错误：" + code);
			}
			conn.disconnect();
		} catch (IOException e) {
			// Connect and read timeouts, refused connections and write failures all land here with
			// the exception's text appended.
			listener.onResult(UPLOAD_SERVER_ERROR_CODE, "上传失败：" + e.getMessage());
		}
	}

	public interface UploadProcessListener {
		void onResult(int code, String message);

		void onProgress(int size);

		void onTotalSize(int size);
	}
}
