// Stand-in for ksoap2's SoapSerializationEnvelope: writes a SoapObject as a SOAP 1.1 envelope and keeps
// the text of the answer's result element.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** Properties in the method's namespace (default xmlns), as .NET services expect. */
	public boolean dotNet;
	private String response;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** Text of the first child of the body's response element, or null when it has none. */
	public Object getResponse() {
		return response;
	}

	@Override
	public String write() {
		SoapObject o = (SoapObject) bodyOut;
		String tag = dotNet ? o.name : "n0:" + o.name;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
		sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(o.namespace)).append("\">");
		for (String[] p : o.properties) {
			sb.append('<').append(p[0]).append('>').append(escape(p[1])).append("</").append(p[0]).append('>');
		}
		return sb.append("</").append(tag).append("></soap:Body></soap:Envelope>").toString();
	}

	@Override
	public void parse(InputStream in) throws IOException {
		response = null;
		Element body;
		try {
			body = child(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement(), "Body");
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("unreadable SOAP answer", e);
		}
		Element answer = body == null ? null : child(body, null);
		if (answer == null) {
			throw new IOException("SOAP answer without a body element");
		}
		if (local(answer).equals("Fault")) {
			Element s = child(answer, "faultstring");
			throw new IOException("SOAP fault: " + (s == null ? answer : s).getTextContent());
		}
		Element result = child(answer, null);
		response = result == null ? null : result.getTextContent();
	}

	/** First child element, of that local name unless name is null. */
	private static Element child(Element e, String name) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (name == null || name.equals(local(n)))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String local(Node n) {
		String s = n.getNodeName();
		return s.substring(s.indexOf(':') + 1);
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
