package com.solrino.base.network.dns;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/**
 * Answers a host with the ip the current strategy resolved for it, else with the system DNS.
 */
public class StrategyDns implements Dns {

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        DnsStrategyManager manager = DnsStrategyManager.getInstance();
        if (manager.isEnabled()) {
            String ip = manager.getResolvedIp(hostname);
            if (!TextUtils.isEmpty(ip) && !TextUtils.equals(ip, hostname)) {
                return Arrays.asList(InetAddress.getAllByName(ip));
            }
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
