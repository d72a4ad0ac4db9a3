package com.solvito.tiku.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL with a GET.
 */
public class HttpDownload {
	private final String url;

	public HttpDownload(String url) {
		this.url = url;
	}

	/**
	 * The response body as UTF-8 text; throws when the request fails or the answer is an error.
	 */
	public String getContent() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Both limits are 10 s, so a server that stays silent makes getContent throw instead of
		// hanging.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			// disconnect runs whether the read succeeds or throws.
			connection.disconnect();
		}
	}
}
