/*
 * Wraps the HttpsURLConnection default HostnameVerifier in a class of its own. verify is delegated
 * unchanged, so its answer is exactly the captured verifier's for the same hostname and session.
 */
package com.dalvaro.memoryrace.numbers;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Every check goes to the platform default verifier captured when this class loads. Later changes
 * to the default are not seen here.
 */
final class PlatformHostnameVerifier implements HostnameVerifier {

    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
