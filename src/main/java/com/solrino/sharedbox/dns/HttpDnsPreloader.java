/*
 * Resolves every host in DnsStrategyManager's host table through the HttpDNS service and reports
 * the host-to-IP map to a ResultListener. onComplete builds the service, then polls on a pool
 * thread. Each pass re-reads the table and queries each host. A pass succeeds only when all hosts
 * have an address; otherwise polling repeats up to MAX_RETRIES times before reporting failure.
 */
package com.solrino.sharedbox.dns;

import android.text.TextUtils;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;

import app.appinit.AppResources;
import app.callback.LoadCallback;
import app.callback.ResultListener;
import com.solrino.base.network.dns.DnsStrategyManager;
import com.solrino.base.threadpool.ThreadPoolManager;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HttpDnsPreloader implements LoadCallback {

    private static final int MAX_RETRIES = 10;

    public static HttpDnsService getHttpDnsService() {
        return HttpDns.getService(AppResources.getInstance().getContext(), DnsStrategyManager.getInstance().getLocalIp());
    }

    @Override
    public void onComplete(ResultListener resultListener) {
        HttpDnsService providerHttpDnsService = getHttpDnsService();
        // If no service can be built, the listener is never called.
        if (null == providerHttpDnsService) {
            return;
        }

        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < MAX_RETRIES; i++) {
                    // The table is re-read on each pass, so hosts added in the meantime are
                    // included; a null table ends with failure at once.
                    ConcurrentHashMap<String, String> hostToIp = DnsStrategyManager.getInstance().getHostToIp();
                    if (null == hostToIp) {
                        resultListener.onResult(false, null);
                        return;
                    }

                    ConcurrentHashMap<String, String> hostIpMap = new ConcurrentHashMap<>();
                    Set<String> hostSet = hostToIp.keySet();
                    int totalHostCount = hostSet.size();
                    int resolvedCount = 0;

                    for (String host : hostSet) {
                        String ipAddress = providerHttpDnsService.getIpByHostAsync(host);
                        if (TextUtils.isEmpty(ipAddress)) {
                            // An unresolved host is skipped so later hosts still get their lookup
                            // started; the pass is then incomplete.
                            continue;
                        }
                        hostIpMap.put(host, ipAddress);
                        resolvedCount++;
                    }

                    // An empty table gives 0 == 0, so it succeeds on the first pass with an empty
                    // map.
                    if (resolvedCount == totalHostCount) {
                        resultListener.onResult(true, hostIpMap);
                        return;
                    }

                    // The 300 ms pause follows every incomplete pass, including the last, so full
                    // failure takes ten passes and about 3 s of sleeping. An interrupt is
                    // swallowed and polling continues.
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                resultListener.onResult(false, null);
            }
        });
    }
}
