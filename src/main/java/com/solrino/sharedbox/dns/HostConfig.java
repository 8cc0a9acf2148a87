package com.solrino.sharedbox.dns;

/**
 * How DnsResolver treats one host: a strict host's resolved IPs are left out of
 * getAllAddresses.
 */
class HostConfig {

    private final boolean strict;

    HostConfig(boolean strict) {
        this.strict = strict;
    }

    boolean isStrict() {
        return strict;
    }
}
