// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns), not served by any registry: getService(ctx, accountId) = the resolver for an account.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HttpDns {
    private static final Map<String, HttpDnsService> SERVICES = new HashMap<>();

    public static synchronized HttpDnsService getService(Context context, String accountId) {
        HttpDnsService service = SERVICES.get(accountId);
        if (service == null) {
            service = new HttpDnsService() {
                @Override
                public String getIpByHostAsync(String host) {
                    return null;
                }

                @Override
                public String[] getIpsByHostAsync(String host) {
                    return new String[0];
                }

                // The hosts are dropped here, so nothing is resolved ahead; the SDK starts
                // resolving them in the background.
                @Override
                public void setPreResolveHosts(ArrayList<String> hosts) {
                }

                @Override
                public void setExpiredIPEnabled(boolean enabled) {
                }
            };
            SERVICES.put(accountId, service);
        }
        return service;
    }
}
