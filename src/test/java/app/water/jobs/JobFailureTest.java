/*
 * Checks how the app's queued jobs fail: the retry decision for a NetworkException against other
 * exceptions, a stop request ending a hung call, a job that gives up leaving EventBus, an order
 * that reaches no server keeping the cart, and the orders screen recovering on retry. Tests point
 * jobs at a silent socket or a closed server through the water.server.url property, and wait on
 * JobManager callbacks with Host.idleUntil. close puts the property back to Host's test server
 * after each test.
 */
package app.water.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.water.Host;
import app.water.R;
import app.water.config.AppData;
import app.water.entities.HelloWordEntity;
import app.water.events.JobStopRequest;
import app.water.jobs.base.BaseJob;
import app.water.jobs.base.NetworkException;
import app.water.jobs.waterapp.CategoriesJob;
import app.water.jobs.waterapp.SubCategoriesJob;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.CartFragment;
import app.water.ui.fragments.OrdersFragment;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.RetryConstraint;
import com.birbit.android.jobqueue.callback.JobManagerCallback;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;

import io.realm.Realm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JobFailureTest {

    @After
    public void close() {
        Host.close();
        // Jobs read the server URL from this property, so a test that pointed it elsewhere must
        // not carry that into the next test.
        System.setProperty("water.server.url", Host.server().baseUrl());
    }

    @Test
    public void aNetworkExceptionDecidesTheRetryAnyOtherFailureRetries() {
        // The job is never queued; only its retry decision is asked, with a run count and a
        // maximum of 1.
        OrderJob job = new OrderJob(1, new HashMap<>());
        // The flag passed to NetworkException decides: true retries, false gives up. An
        // IOException that is not a NetworkException is retried.
        RetryConstraint retry = job.shouldReRunOnThrowable(new NetworkException("busy", true), 1, 1);
        assertTrue(retry.shouldRetry());
        assertFalse(job.shouldReRunOnThrowable(new NetworkException("refused", false), 1, 1).shouldRetry());
        assertTrue(job.shouldReRunOnThrowable(new IOException("reset"), 1, 1).shouldRetry());
    }

    @Test
    public void aStopRequestEndsTheRunningCallForGood() throws IOException {
        Host.launchHome();
        List<Integer> results = new CopyOnWriteArrayList<>();
        JobManager jobs = AppData.getInstance().getAppComponent().jobManager();
        jobs.addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onJobRun(Job job, int resultCode) {
                if (job instanceof CategoriesJob) {
                    results.add(resultCode);
                }
            }
        });
        // A server that takes the request and never answers, so the call is still running.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            // Bounds each accept to 10 s, so a job that never connects fails the test instead of
            // hanging it.
            silent.setSoTimeout(10000);
            System.setProperty("water.server.url", "http://127.0.0.1:" + silent.getLocalPort() + "/api/");
            jobs.addJobInBackground(new CategoriesJob(BaseJob.UI_HIGH));
            List<Socket> calls = new ArrayList<>();
            // The job may open more than one connection before the categories request. Every
            // socket is kept open and unanswered until the end, and the loop stops at the first
            // socket whose request line is the categories GET.
            do {
                calls.add(silent.accept());
            } while (!new BufferedReader(new InputStreamReader(calls.get(calls.size() - 1).getInputStream()))
                    .readLine().startsWith("GET /api/v1/categories "));
            // What a screen posts when the connection is lost.
            EventBus.getDefault().post(new JobStopRequest(CategoriesJob.TAG));
            // The callback records the result of the job's run; waiting for the first recorded
            // result shows that the stop request ended the running call.
            assertTrue(Host.idleUntil(() -> !results.isEmpty(), 10000));
            for (Socket call : calls) {
                call.close();
            }
        }
        // Cancelled via shouldReRun means the job chose not to retry after the stop, so it does
        // not run again.
        assertEquals(JobManagerCallback.RESULT_CANCEL_CANCELLED_VIA_SHOULD_RE_RUN, (int) results.get(0));
    }

    @Test
    public void aJobThatFailsForGoodLeavesTheBus() throws IOException {
        Host.launchHome();
        List<Job> cancelled = new CopyOnWriteArrayList<>();
        JobManager jobs = AppData.getInstance().getAppComponent().jobManager();
        jobs.addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onJobCancelled(Job job, boolean byCancelRequest, Throwable throwable) {
                cancelled.add(job);
            }
        });
        // Host.closedServerUrl gives an address where every request of the job fails.
        System.setProperty("water.server.url", Host.closedServerUrl());
        SubCategoriesJob job = new SubCategoriesJob(BaseJob.UI_HIGH, "2");
        jobs.addJobInBackground(job);
        // Four runs, 1, 2 and 4 s apart, then the job gives up.
        assertTrue(Host.idleUntil(() -> cancelled.contains(job), 15000));
        // Once cancelled, the job must be unregistered from EventBus, or it would keep receiving
        // events it can no longer act on.
        assertFalse(EventBus.getDefault().isRegistered(job));
    }

    @Test
    public void anOrderThatReachesNoServerIsCancelledAndTheCartKept() throws IOException {
        Host.signUp(true);
        ApplicationActivity activity = Host.launchHome();
        // Two rows, so the cart can be counted again after the failure.
        Host.putInCart(1, "250", 1);
        Host.putInCart(2, "250", 2);
        activity.openCartFragment();
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof CartFragment, 5000));

        System.setProperty("water.server.url", Host.closedServerUrl());
        Host.click(Host.shown(activity).getView().findViewById(R.id.completeRippleView));
        // OrderJob runs once; its cancel posts code -1, which the cart shows as an error.
        assertEquals(activity.getString(R.string.ar_74), Host.alertText());
        // Both rows are still stored: a failed order leaves the cart as it was.
        assertEquals(2, Realm.getDefaultInstance().where(HelloWordEntity.class).findAll().size());
    }

    @Test
    public void ordersAreFetchedAgainAfterAFailedRun() throws IOException {
        String token = Host.signUp(true);
        // An order is placed directly on the test server first, so the orders list has exactly one
        // entry to show once a fetch succeeds.
        Host.call("POST", "v1/orders", token, "notes=&total=500.0&products="
                + URLEncoder.encode("[{\"id\":\"1\",\"quantity\":\"2\",\"price\":\"250\"}]", StandardCharsets.UTF_8));
        AtomicInteger failed = new AtomicInteger();
        AppData.getInstance().getAppComponent().jobManager().addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onJobRun(Job job, int resultCode) {
                // Counts only failures that will retry, so the wait below ends after the first
                // failed fetch and before its retry.
                if (job instanceof GetOrdersJob && resultCode == JobManagerCallback.RESULT_FAIL_WILL_RETRY) {
                    failed.incrementAndGet();
                }
            }
        });
        ApplicationActivity activity = Host.launchHome();

        System.setProperty("water.server.url", Host.closedServerUrl());
        activity.openOrdersFragment();
        assertTrue(Host.idleUntil(() -> failed.get() == 1, 10000));
        // The server is back before the retry, which lists the order.
        System.setProperty("water.server.url", Host.server().baseUrl());
        // The screen is still the orders list; the retry fills its RecyclerView without the screen
        // being reopened.
        assertTrue(Host.shown(activity) instanceof OrdersFragment);
        View orders = Host.shown(activity).getView();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10000));
    }
}
