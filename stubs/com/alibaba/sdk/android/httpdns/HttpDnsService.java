// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns), not served by any registry: the resolver. No HTTPDNS server is reached:
// the async lookups answer null / empty (nothing resolved yet), so callers use the system resolver.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public interface HttpDnsService {
    String getIpByHostAsync(String host);

    String[] getIpsByHostAsync(String host);

    void setPreResolveHosts(ArrayList<String> hosts);

    void setExpiredIPEnabled(boolean enabled);
}
