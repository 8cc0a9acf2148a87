/*
 * Callback with a single no-argument notification method for DNS updates.
 */
package com.solrino.sharedbox.dns;

public interface DnsUpdateListener {

    void onDnsUpdated();

}
