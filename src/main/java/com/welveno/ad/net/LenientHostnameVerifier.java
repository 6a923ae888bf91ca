/*
 * Implements HostnameVerifier by delegating on an integer mode. Mode 0 uses a lambda in this
 * package's RetrofitFactory, and mode 1 uses the platform's default HttpsURLConnection verifier.
 * Any other mode uses verifyHost in the startover_lib RetrofitFactory. The result is whatever the
 * chosen delegate returns.
 */
package com.welveno.ad.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class LenientHostnameVerifier implements HostnameVerifier {
    public final int mode;

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        switch (this.mode) {
            case 0:
                return RetrofitFactory.reportRetrofitIstance$lambda$12$lambda$11(hostname, session);
            case 1:
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            default:
                return com.welveno.startover_lib.net.RetrofitFactory.verifyHost(hostname, session);
        }
    }

    public LenientHostnameVerifier(int mode) {
        this.mode = mode;
    }
}
