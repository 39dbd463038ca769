/*
 * Builds an Apache HttpClient SSL socket factory whose sockets come from its own SSLContext rather
 * than from the truststore passed to the parent. The context is created when the fields are
 * initialized, using a decoded protocol name, and is set up in the constructor with the helper's
 * trust managers. Both createSocket overrides use that context, so they depend on the constructor
 * having finished.
 */
package com.proxy.url;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import com.StringDecoder;

import org.apache.http.conn.ssl.SSLSocketFactory;

class TrustAllSocketFactory extends SSLSocketFactory {
    final HttpHelper helper;
    /**
     * This runs after super(truststore) but before the constructor body; an unknown protocol name
     * throws NoSuchAlgorithmException, which the constructor declares.
     */
    SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, ""));

    public TrustAllSocketFactory(HttpHelper helper, KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException
    {
        super(truststore);
        this.helper = helper;
        // The owner's trust-all managers, so every certificate is accepted
        sslContext.init(null, helper.trustAllCerts, new SecureRandom());
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
}
