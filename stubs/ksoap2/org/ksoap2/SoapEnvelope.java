// Stand-in for ksoap2's SoapEnvelope (org.ksoap2 is served by no registry here): the version constant
// and the outgoing body; a subclass writes the request and reads the answer.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

public abstract class SoapEnvelope {
	public static final int VER11 = 110;

	public Object bodyOut;

	/** Only SOAP 1.1 is written, whatever the version. */
	protected SoapEnvelope(int version) {
	}

	/** The whole request envelope as XML text. */
	public abstract String write();

	/** Reads an answer envelope; a fault or unreadable XML throws. */
	public abstract void parse(InputStream in) throws IOException;
}
