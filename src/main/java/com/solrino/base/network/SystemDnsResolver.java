/*
 * Resolves every host name through Dns.SYSTEM unchanged; a failed lookup throws
 * UnknownHostException to OkHttp.
 */
package com.solrino.base.network;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class SystemDnsResolver implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
