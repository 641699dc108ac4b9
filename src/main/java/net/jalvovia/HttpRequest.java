/*
 * Request description built from a Builder. The builder parses the address into a URI, and the
 * request stores it back as a string together with the headers map and the redirect flag.
 */
package net.jalvovia;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

/** Запрос */
public class HttpRequest {
	/** Адрес */
	public final String url;

	/** Дополнительные заголовки */
	public final Map<String, String> headers;

	/** Следовать по редиректам автоматически */
	public final boolean followRedirects;

	public HttpRequest(Builder b) {
		// Needs setUrl to have been called first, since uri is null otherwise.
		this.url = b.uri.toString();
		this.headers = b.headers;
		this.followRedirects = b.followRedirects;
	}

	public static class Builder {
		/** Адрес */
		public URI uri;

		/** Дополнительные заголовки */
		public Map<String, String> headers;

		/** Следовать по редиректам автоматически */
		public boolean followRedirects = true;


		/** Установить  адрес */
		public Builder setUrl(String url) {
			try {
				uri = new URI(url);
			} catch (URISyntaxException e) {
				// Invalid URI syntax surfaces as an unchecked IllegalArgumentException that
				// carries the rejected input.
				throw new IllegalArgumentException("unexpected url: " + url);
			}
			return this;
		}
	}
}
