// Stand-in for the Aliyun player SDK (com.aliyun.player), not served by any registry: information codes.
package com.aliyun.player.bean;

public enum InfoCode {
    Unknown, CurrentPosition, BufferedPosition, DirectComponentMSG, NetworkRetry
}
