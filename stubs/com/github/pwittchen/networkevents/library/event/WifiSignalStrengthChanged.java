/*
 * Stand-in for networkevents' WifiSignalStrengthChanged: posted by NetworkEvents when a Wi-Fi scan
 * finished, with the scan results.
 */
package com.github.pwittchen.networkevents.library.event;

import android.net.wifi.ScanResult;

import java.util.List;

public class WifiSignalStrengthChanged {
    private final List<ScanResult> wifiScanResults;

    public WifiSignalStrengthChanged(List<ScanResult> wifiScanResults) {
        this.wifiScanResults = wifiScanResults;
    }

    public List<ScanResult> getWifiScanResults() {
        return wifiScanResults;
    }
}
