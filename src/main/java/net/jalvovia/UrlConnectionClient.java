/*
 * Performs plain GET requests over HttpURLConnection. When built, a Connection holds the timeouts
 * and installs a new CookieManager as the process-wide default cookie handler, accepting cookies
 * only from the original server. execute opens the connection and applies the timeouts, the
 * redirect flag and the headers. It then reads the status and the Location header, and reads the
 * body only for a 200 response. The connection is disconnected in every case.
 */
package net.jalvovia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Простейший HTTP-клиент, основанный на HttpUrlConnection */
public class UrlConnectionClient extends HttpClient {

	public class Connection {
		public Timeouts config;

		public Connection(Timeouts config) {
			this.config = config;

			CookieManager cm = new CookieManager();
			CookieHandler.setDefault(cm);
			((CookieManager)CookieHandler.getDefault()).setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
		}


		public HttpResponse execute(HttpRequest request) throws IOException {
			URL url = new URL(request.url);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			try {
				String method = "GET";

				// Configure the connection
				con.setConnectTimeout((int) config.connectTimeoutMs);
				con.setReadTimeout((int) config.readTimeoutMs);
				con.setRequestMethod(method);
				con.setInstanceFollowRedirects(request.followRedirects);

				// Set headers
				Map<String, String> headers = request.headers;
				if (headers != null) {
					for (Map.Entry<String, String> e : headers.entrySet()) {
						String key = e.getKey();
						String value = e.getValue();
						con.setRequestProperty(key, value);
					}
				}

				// Do the request and build the result
				con.connect();
				int status = con.getResponseCode();
				HttpResponse.Builder rb = new HttpResponse.Builder();
				rb.statusCode = status;
				rb.location = con.getHeaderField("Location");
				con.getHeaderField("Set-Cookie");
				con.getHeaderFields();
				// Only a 200 status reads the body; other codes, including redirects that were not
				// followed, return a null body together with the Location value.
				if (status == HttpURLConnection.HTTP_OK) {
					BufferedReader br = null;
					try {
						br = new BufferedReader(
										new InputStreamReader(con.getInputStream()), 1024);

						StringBuilder sb = new StringBuilder();
						String line;
						while ((line = br.readLine()) != null) {
							// readLine strips line terminators and the lines are joined without
							// separators, so a body of two lines "a" and "b" becomes "ab".
							sb.append(line);
						}
						rb.body = sb.toString();
					} finally {
						if (br != null) {
							br.close();
						}
					}
				}

				return new HttpResponse(rb);
			} finally {
				// Runs even when reading throws, so any IOException propagates only after the
				// disconnect.
				con.disconnect();
			}
		}
	}
}
