/*
 * Stand-in for networkevents' ConnectivityStatus: the states NetworkEvents reports. The two
 * Wi-Fi internet states are reported only when the internet check is enabled.
 */
package com.github.pwittchen.networkevents.library;

public enum ConnectivityStatus {
    UNKNOWN,
    WIFI_CONNECTED,
    WIFI_CONNECTED_HAS_INTERNET,
    WIFI_CONNECTED_HAS_NO_INTERNET,
    MOBILE_CONNECTED,
    OFFLINE
}
