/*
 * Checks how the home activity's status line and its screens react to connectivity. One test sends
 * Robolectric connectivity broadcasts and uses an EventBus recorder to count the products answers
 * that arrive and the job stop requests sent. The other test leaves the ping service to set the
 * status and points the server URL system property at a server that does not answer. The recorder
 * is registered before the actions it counts and unregistered in a finally block, because the
 * default bus is a process-wide singleton.
 */
package app.water.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import app.water.Host;
import app.water.R;
import app.water.events.JobStopRequest;
import app.water.events.OffersEvent;
import app.water.services.PingService;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.ProductsFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {

    /** Records the products answers that reach the screens and the stop requests sent to jobs. */
    public static class Recorder {
        /**
         * Raised on the main thread by onAnswer, and only for events that carry data.
         */
        int answers;
        final List<String> stops = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onAnswer(OffersEvent event) {
            // Events with null data are skipped, so only answers that carry products are counted.
            if (event.getData() != null) {
                answers++;
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onStop(JobStopRequest request) {
            // Tags are kept in arrival order and duplicates stay, which is why the test checks
            // membership and not a count.
            stops.add(request.getJobTag());
        }
    }

    /** The system's active network changes and its connectivity broadcast goes out. */
    private static void network(NetworkInfo info) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        // Setting the shadow's active network alone changes nothing the app hears; the broadcast
        // is what its receivers react to. The 100 ms idle lets them run before the caller asserts.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.idleFor(100);
    }

    private static String status(ApplicationActivity activity) {
        return ((TextView) activity.findViewById(R.id.statusView)).getText().toString();
    }

    @Test
    public void networkEventsSetTheStatusAndStopOrRestartTheScreenInFront() {
        ApplicationActivity activity = Host.launchHome();
        // Only the network events speak here: the ping service is stopped as on pause.
        activity.stopService(new Intent(activity, PingService.class));
        Host.idleFor(100);
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        try {
            Host.click(Host.drawer(activity, R.id.productsMenuRippleView));
            assertTrue(Host.shown(activity) instanceof ProductsFragment);
            // One answer shows the products screen asked once before the connection drops. This
            // gives the later wait its baseline, where a second answer means a new request.
            assertTrue(Host.idleUntil(() -> recorder.answers == 1, 10000));

            network(null);
            assertEquals("No connection", status(activity));
            // Losing the network must send a stop request tagged with the products job's name.
            assertTrue(recorder.stops.contains("ProductsJob"));

            network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                    0, true, NetworkInfo.State.CONNECTED));
            assertEquals("Connected", status(activity));
            // The products screen asks again.
            assertTrue(Host.idleUntil(() -> recorder.answers == 2, 10000));
        } finally {
            EventBus.getDefault().unregister(recorder);
        }
    }

    @Test
    public void pingServiceAnswersSetTheStatus() throws Exception {
        // launch() is used instead of launchHome(), and the ping service is not stopped, because
        // its answers are what set the status here.
        ApplicationActivity activity = Host.launch().get();
        assertTrue(Host.idleUntil(() -> status(activity).equals("Connected"), 10000));

        // The current URL is saved so the finally block can restore it for the tests that follow.
        String url = System.getProperty("water.server.url");
        // The server stops answering: a mobile link without internet, then no link at all.
        System.setProperty("water.server.url", Host.closedServerUrl());
        try {
            // The 15-second limits leave the ping service time for unanswered pings while a mobile
            // network is still active.
            assertTrue(Host.idleUntil(() -> status(activity).equals("Connecting…"), 15000));
            // No broadcast is sent here, so the change to no connection has to come from the ping
            // service's own checks.
            shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            assertTrue(Host.idleUntil(() -> status(activity).equals("No connection"), 15000));
        } finally {
            System.setProperty("water.server.url", url);
        }
    }
}
