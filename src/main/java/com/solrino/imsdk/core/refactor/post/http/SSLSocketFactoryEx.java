/*
 * Supplies TLS sockets whose server certificates are accepted if either the platform's default
 * trust store or a caller-supplied key store vouches for them. The constructor builds one TLS
 * SSLContext around KeyStoresTrustManagerEX. Every createSocket overload and cipher-suite query is
 * passed to that context's socket factory. The nested trust manager gathers the X509 managers from
 * each store, with the default store first.
 */
package com.solrino.imsdk.core.refactor.post.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLSocketFactoryEx extends SSLSocketFactory {
	SSLContext sslContext;

	public SSLSocketFactoryEx(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {

		sslContext = SSLContext.getInstance("TLS");
		// With no key managers, no client certificate is offered; a null SecureRandom lets the
		// context use its default source.
		sslContext.init(null,
				new TrustManager[] { new KeyStoresTrustManagerEX(truststore) },
				null);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();

	}

	@Override
	public Socket createSocket(String host, int port) throws IOException,
			UnknownHostException {
		return sslContext.getSocketFactory().createSocket(host, port);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost,
			int localPort) throws IOException, UnknownHostException {
		return sslContext.getSocketFactory().createSocket(host, port,
				localHost, localPort);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException, UnknownHostException {
		return sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
	}

	@Override
	public Socket createSocket(InetAddress address, int port)
			throws IOException {
		return sslContext.getSocketFactory().createSocket(address, port);
	}

	@Override
	public Socket createSocket(InetAddress address, int port,
			InetAddress localAddress, int localPort) throws IOException {
		return sslContext.getSocketFactory().createSocket(address, port,
				localAddress, localPort);
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return sslContext.getSocketFactory().getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return sslContext.getSocketFactory().getSupportedCipherSuites();
	}

	/**
	 * Merges several trust stores into one X509TrustManager. x509TrustManagers keeps the default
	 * store's managers ahead of the custom ones, and that order decides which manager checks
	 * client chains and which is tried first for servers.
	 */
	public static class KeyStoresTrustManagerEX implements X509TrustManager {
		protected ArrayList<X509TrustManager> x509TrustManagers = new ArrayList<X509TrustManager>();

		protected KeyStoresTrustManagerEX(final KeyStore... keyStores) {
			// 初始化信任库
			ArrayList<TrustManagerFactory> factories = new ArrayList<TrustManagerFactory>();

			try {
				// 默认信任库
				TrustManagerFactory original = TrustManagerFactory
						.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				// A null key store makes the factory load the platform default trust store.
				original.init((KeyStore) null);
				factories.add(original);

				for (KeyStore keyStore : keyStores) {
					TrustManagerFactory customFactory = TrustManagerFactory
							.getInstance(TrustManagerFactory
									.getDefaultAlgorithm());
					// A null key store here likewise yields the default trust managers, so they
					// can appear twice in the list.
					customFactory.init(keyStore);
					factories.add(customFactory);
				}

			} catch (Exception e) {
				// Any failure to look up or initialise a factory is rethrown unchecked, so
				// building the socket factory fails outright.
				throw new RuntimeException(e);
			}

			for (TrustManagerFactory tmf : factories) {
				for (TrustManager tm : tmf.getTrustManagers()) {
					if (tm instanceof X509TrustManager) {
						// 收集信任库中的X509信任管理器
						x509TrustManagers.add((X509TrustManager) tm);
					}
				}
			}

			// An empty list would leave no manager to check certificates against, so construction
			// stops here.
			if (this.x509TrustManagers.size() == 0) {
				throw new RuntimeException("Couldn't find any X509TrustManagers");
			}
		}

		/*
		 * Delegate to the default trust manager.
		 */
		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			// Client chains are checked only by the first manager, which comes from the default
			// store.
			x509TrustManagers.get(0).checkClientTrusted(chain, authType);
		}

		/*
		 * Loop over the trustmanagers until we find one that accepts our server
		 */
		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			// The first manager that accepts the chain ends the check. Each rejection is
			// swallowed, and only when all managers reject is a bare CertificateException thrown,
			// without the individual reasons.
			for (X509TrustManager tm : x509TrustManagers) {
				try {
					tm.checkServerTrusted(chain, authType);
					return;
				} catch (CertificateException e) {
					// ignore
				}
			}
			throw new CertificateException();
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			// Returns the union of every manager's accepted issuers, so duplicates can appear when
			// stores overlap.
			ArrayList<X509Certificate> list = new ArrayList<X509Certificate>();
			for (X509TrustManager tm : x509TrustManagers) {
				list.addAll(Arrays.asList(tm.getAcceptedIssuers()));
			}
			return list.toArray(new X509Certificate[list.size()]);
		}
	}

}
