package com.solrino.sharedbox.dns;

/**
 * One resolved IP of a host, whether it came from the local cache, and the host's config.
 */
class DnsRecord {

    private final String ip;
    private final boolean fromLocal;
    private final HostConfig hostConfig;

    DnsRecord(String ip, boolean fromLocal, HostConfig hostConfig) {
        this.ip = ip;
        this.fromLocal = fromLocal;
        this.hostConfig = hostConfig;
    }

    String getIp() {
        return ip;
    }

    boolean isFromLocal() {
        return fromLocal;
    }

    HostConfig getHostConfig() {
        return hostConfig;
    }
}
