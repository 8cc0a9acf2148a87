/*
 * Notified with the NetworkUtils network type on connect, and with no arguments on disconnect.
 */
package connection;

import net.lanvotro.NetworkUtils;

/**
 * 连接状态
 */
public interface ConnectionListener {

    void onConnect(NetworkUtils.NetworkType type);

    void onDisConnect();
}
