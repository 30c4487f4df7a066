package app.water.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.water.config.AppConfig;
import app.water.events.NetworkStateEvent;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * While running, asks the server every few seconds on its own thread whether it answers, and posts
 * the result as a NetworkStateEvent on the default EventBus.
 */
public class PingService extends Service {

    private static final int PING_INTERVAL = 5000;
    private static final int PING_TIMEOUT = 5000;

    private volatile boolean running;
    private Thread pingThread;

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        pingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    boolean onLine = ping();
                    // No event once the service is stopped, even when the answer came after it.
                    if (running) {
                        EventBus.getDefault().post(new NetworkStateEvent(onLine));
                    }
                    try {
                        Thread.sleep(PING_INTERVAL);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "PingService");
        pingThread.start();
    }

    /**
     * Any HTTP answer from the server's base URL counts as online; only a failed request counts as
     * offline. The base URL follows the same rule as NetworkService.
     */
    private boolean ping() {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(System.getProperty("water.server.url", AppConfig.SERVER_URL));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(PING_TIMEOUT);
            connection.setReadTimeout(PING_TIMEOUT);
            connection.getResponseCode();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void onDestroy() {
        running = false;
        pingThread.interrupt();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
