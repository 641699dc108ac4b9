/*
 * Response holder copied field by field from a mutable Builder: status code, body text and the
 * Location header value.
 */
package net.jalvovia;

/** Ответ */
public class HttpResponse {
	public final int statusCode;
	public final String body;
	public final String location;

	public HttpResponse(Builder b) {
		this.statusCode = b.statusCode;
		this.body = b.body;
		this.location = b.location;
	}


	@Override
	public String toString() {
		// The location field is left out of this text.
		return "{code:" + statusCode + ", body:" + body + "}";
	}

	public static class Builder {
		public int statusCode;
		public String body;
		public String location;
	}
}
