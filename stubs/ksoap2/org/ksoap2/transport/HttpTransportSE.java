// Stand-in for ksoap2's HttpTransportSE: POSTs the envelope to the url through HttpURLConnection (so the
// JVM's http.proxyHost/http.proxyPort apply) and has the envelope read the answer.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;

public class HttpTransportSE {
	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/** Sends the request; an HTTP status other than 200, a fault or an unreadable answer throws. */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		byte[] body = envelope.write().getBytes(StandardCharsets.UTF_8);
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try {
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			c.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			c.setFixedLengthStreamingMode(body.length);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body);
			}
			int code = c.getResponseCode();
			if (code == 500 && c.getErrorStream() != null) {
				envelope.parse(c.getErrorStream()); // throws with the fault's text
			}
			if (code != 200) {
				throw new IOException("HTTP " + code + " from " + url);
			}
			try (InputStream in = c.getInputStream()) {
				envelope.parse(in);
			}
		} finally {
			c.disconnect();
		}
	}
}
