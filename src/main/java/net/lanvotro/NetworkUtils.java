/*
 * Classifies the active network and finds this device's IPv4 address, building on NetworkUtils2's
 * lookup of the active NetworkInfo. getNetworkType returns noneNet when no network is connected,
 * treats any non-mobile type as wifi, and sorts mobile subtypes into generations; getIpAddress
 * walks the system's network interfaces.
 */
package net.lanvotro;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The active network's type and this device's address; the connection checks are NetworkUtils2's.
 */
public class NetworkUtils extends NetworkUtils2 {

    /** The network a connection runs on, as ConnectionListener hears it. */
    public enum NetworkType {
        noneNet, wifi, Net2G, Net3G, Net4G
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NetworkType.noneNet;
        }
        // Any connected non-mobile type, such as Ethernet as well as Wi-Fi, reports wifi.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.wifi;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.Net2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return NetworkType.Net3G;
            // Every subtype not listed above, LTE and unknown or newer ones included, falls
            // through to Net4G.
            default:
                return NetworkType.Net4G;
        }
    }

    /** The first IPv4 address of an interface that is up and not loopback, or "" when there is none. */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces are visited in the order the system lists them, and the first IPv4
            // address of the first interface that is up and not loopback wins; IPv6 addresses are
            // skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // getNetworkInterfaces can return null, which makes Collections.list throw a
            // NullPointerException; both that and a SocketException give the empty string.
            return "";
        }
        return "";
    }
}
