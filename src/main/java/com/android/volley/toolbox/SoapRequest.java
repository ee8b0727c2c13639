/*
 * Sends one SOAP 1.1 call over Volley and turns the reply into a listener callback. Volley asks
 * getHeaders, getBodyContentType and getBody for the POST. It then hands the reply to
 * parseNetworkResponse on success or to parseNetworkError on an error status. Both of these run
 * readBody, which walks the XML with a pull parser to the first element inside the envelope's Body
 * and rebuilds it as nested SoapObjects through readObject.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalvaro.netlibrary.parser.SoapResponseParser;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A SOAP 1.1 call sent through Volley: the request object is posted in an envelope with its
 * SOAPAction, and the reply's body element is read by SoapResponseParser. Faults and replies that
 * do not parse reach the listener as SoapResponseError.
 *
 * @param <T> what SoapResponseParser makes of the reply (null when the reply holds nothing)
 */
public class SoapRequest<T> extends Request<T> {

    public interface RequestListener<T> {
        void onResponse(T response);

        void onErrorResponse(VolleyError error);
    }

    /**
     * Namespace of the SOAP 1.1 envelope, used both to write the envelope and to recognise its
     * Body in replies.
     */
    private static final String ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    private final String soapAction;
    private final SoapObject request;
    private final RequestListener<T> listener;

    public SoapRequest(String url, String soapAction, SoapObject request, RequestListener<T> listener) {
        // Volley reports errors straight to the listener's onErrorResponse, so one object receives
        // both outcomes.
        super(Method.POST, url, listener::onErrorResponse);
        this.soapAction = soapAction;
        this.request = request;
        this.listener = listener;
        // every method of one service shares the URL, which is all a cache key holds
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", soapAction);
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "text/xml; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // The request object becomes the only child of Body, named after it and declaring its
        // namespace as the default, so the property elements inherit it. Only the namespace and
        // the values are escaped.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENVELOPE_NS).append("\"><soap:Body>")
                .append('<').append(request.getName()).append(" xmlns=\"").append(escape(request.getNamespace())).append("\">");
        for (int i = 0; i < request.getPropertyCount(); i++) {
            Object value = request.getProperty(i);
            // Null properties are left out entirely, not written as empty elements.
            if (value != null) {
                String name = request.getPropertyName(i);
                xml.append('<').append(name).append('>').append(escape(value.toString())).append("</").append(name).append('>');
            }
        }
        xml.append("</").append(request.getName()).append("></soap:Body></soap:Envelope>");
        return xml.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            SoapObject body = readBody(response.data);
            if ("Fault".equals(body.getName())) {
                return Response.error(new SoapResponseError(response, faultString(body)));
            }
            // No cache entry is given, in line with caching being off. The cast is unchecked, so a
            // mismatched T fails only where the listener uses the result.
            return Response.success((T) new SoapResponseParser().parseResponse(body), null);
        } catch (Exception e) {
            // Any parse or conversion failure, including a missing Body, becomes
            // SoapResponseError; its text is the exception message, which may be null.
            return Response.error(new SoapResponseError(response, e.getMessage()));
        }
    }

    /** A fault comes with an error status (500): it is read from the body all the same. */
    @Override
    protected VolleyError parseNetworkError(VolleyError error) {
        // Errors without a body, such as timeouts, pass through unchanged.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                SoapObject body = readBody(error.networkResponse.data);
                if ("Fault".equals(body.getName())) {
                    return new SoapResponseError(error.networkResponse, faultString(body));
                }
            } catch (Exception ignored) {
                // not a SOAP reply: the error stays as it is
            }
        }
        return error;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    private static String faultString(SoapObject fault) {
        return fault.hasProperty("faultstring") ? fault.getProperty("faultstring").toString() : null;
    }

    /** The first element inside the envelope's Body, with its children as properties. */
    private static SoapObject readBody(byte[] data) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // Needed so that getNamespace returns the URI compared with ENVELOPE_NS and getName gives
        // local names, so soap:Fault matches "Fault".
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new ByteArrayInputStream(data), "utf-8");
        boolean inBody = false;
        // Only start tags count, and inBody is true just after the Body start tag. For
        // <Envelope><Header><h/></Header><Body><R/></Body></Envelope>, the tags Envelope, Header
        // and h leave it false, Body sets it, and R is read and returned.
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if (inBody) {
                return readObject(parser, new StringBuilder());
            }
            inBody = "Body".equals(parser.getName()) && ENVELOPE_NS.equals(parser.getNamespace());
        }
        // Reached when there is no Body or the Body holds no child element, e.g. <Body/>.
        throw new XmlPullParserException("no SOAP body");
    }

    /** Reads the element the parser is on; a child with no elements of its own becomes its text. */
    private static SoapObject readObject(XmlPullParser parser, StringBuilder text) throws XmlPullParserException, IOException {
        SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
        // Stops at this element's own end tag, because the end tags of its children are consumed
        // by the recursive calls.
        for (int event = parser.next(); event != XmlPullParser.END_TAG && event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                StringBuilder childText = new StringBuilder();
                SoapObject child = readObject(parser, childText);
                // A child with nested elements is added as a SoapObject, a leaf as its text.
                // <R><Id>7</Id><P><X/></P></R> gives Id = "7" and P holding X = "". Attributes are
                // never read.
                object.addProperty(child.getName(), child.getPropertyCount() > 0 ? child : childText.toString());
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return object;
    }

    private static String escape(String text) {
        // & is replaced first so the ampersands of the entities added afterwards are not escaped
        // again: a<b&c becomes a&lt;b&amp;c.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
