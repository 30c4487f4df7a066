/*
 * Stand-in for networkevents' NetworkEvents: while registered it listens for the system's
 * connectivity broadcasts and posts ConnectivityChanged with the status of ConnectivityManager's
 * active network; with enableWifiScan it also listens for Wi-Fi scan broadcasts and posts
 * WifiSignalStrengthChanged with the scan results. Everything is posted on the main thread.
 * With enableInternetCheck a Wi-Fi connection is first posted as WIFI_CONNECTED, then one request
 * to the check URL decides WIFI_CONNECTED_HAS_INTERNET (answer 204) or
 * WIFI_CONNECTED_HAS_NO_INTERNET. The check URL is PING_URL unless the system property
 * "networkevents.ping.url" names another (a machine without outside network uses a local one).
 */
package com.github.pwittchen.networkevents.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.github.pwittchen.networkevents.library.event.ConnectivityChanged;
import com.github.pwittchen.networkevents.library.event.WifiSignalStrengthChanged;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * register needs to come after enableWifiScan, because register and unregister both read
 * wifiScanEnabled to decide on the second receiver. registered is shared with the main-thread post
 * from the ping thread, so a check that ends after unregister posts nothing.
 */
public class NetworkEvents {

    private static final String PING_URL = "http://clients3.google.com/generate_204";
    private static final int PING_TIMEOUT_MS = 5000;

    private final Context context;
    private final BusWrapper busWrapper;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean wifiScanEnabled;
    private boolean internetCheckEnabled;
    private boolean registered;

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onConnectivityChanged();
        }
    };

    private final BroadcastReceiver wifiScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            busWrapper.post(new WifiSignalStrengthChanged(wifiManager.getScanResults()));
        }
    };

    public NetworkEvents(Context context, BusWrapper busWrapper) {
        this.context = context;
        this.busWrapper = busWrapper;
    }

    public NetworkEvents enableWifiScan() {
        wifiScanEnabled = true;
        return this;
    }

    public NetworkEvents enableInternetCheck() {
        internetCheckEnabled = true;
        return this;
    }

    public void register() {
        registered = true;
        context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (wifiScanEnabled) {
            context.registerReceiver(wifiScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
    }

    public void unregister() {
        registered = false;
        context.unregisterReceiver(connectivityReceiver);
        if (wifiScanEnabled) {
            context.unregisterReceiver(wifiScanReceiver);
        }
    }

    private void onConnectivityChanged() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            post(ConnectivityStatus.OFFLINE);
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            post(ConnectivityStatus.WIFI_CONNECTED);
            if (internetCheckEnabled) {
                checkInternet();
            }
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            post(ConnectivityStatus.MOBILE_CONNECTED);
        } else {
            post(ConnectivityStatus.UNKNOWN);
        }
    }

    private void checkInternet() {
        final String url = System.getProperty("networkevents.ping.url", PING_URL);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean online;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(PING_TIMEOUT_MS);
                    connection.setReadTimeout(PING_TIMEOUT_MS);
                    connection.setInstanceFollowRedirects(false);
                    online = connection.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT;
                    connection.disconnect();
                } catch (IOException e) {
                    online = false;
                }
                final ConnectivityStatus status = online
                        ? ConnectivityStatus.WIFI_CONNECTED_HAS_INTERNET
                        : ConnectivityStatus.WIFI_CONNECTED_HAS_NO_INTERNET;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (registered) {
                            post(status);
                        }
                    }
                });
            }
        }).start();
    }

    private void post(ConnectivityStatus status) {
        busWrapper.post(new ConnectivityChanged(status));
    }
}
