package com.solrino.base.imageloader;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * The TLS socket factory of the image client: the platform's default key and trust managers, so
 * certificates are checked as the system checks them (ImageHttpClient pairs it with the system
 * trust manager).
 */
public final class SslUtils {

    private SslUtils() {
    }

    public static SSLSocketFactory getSslSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("no TLS context", e);
        }
    }
}
