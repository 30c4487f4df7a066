package app.water.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.water.Host;
import app.water.R;
import app.water.config.AppData;
import app.water.entities.HelloWordEntity;
import app.water.jobs.base.NetworkException;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.CartFragment;
import app.water.ui.fragments.OrdersFragment;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.birbit.android.jobqueue.callback.JobManagerCallback;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;

import io.realm.Realm;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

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
        System.setProperty("water.server.url", Host.server().baseUrl());
    }

    @Test
    public void aNetworkExceptionDecidesTheRetryAnyOtherFailureRetries() {
        OrderJob job = new OrderJob(1, new HashMap<>());
        RetryConstraint retry = job.shouldReRunOnThrowable(new NetworkException("busy", true), 1, 1);
        assertTrue(retry.shouldRetry());
        assertFalse(job.shouldReRunOnThrowable(new NetworkException("refused", false), 1, 1).shouldRetry());
        assertTrue(job.shouldReRunOnThrowable(new IOException("reset"), 1, 1).shouldRetry());
    }

    @Test
    public void anOrderThatReachesNoServerIsCancelledAndTheCartKept() throws IOException {
        Host.signUp(true);
        ApplicationActivity activity = Host.launchHome();
        Host.putInCart(1, "250", 1);
        Host.putInCart(2, "250", 2);
        activity.openCartFragment();
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof CartFragment, 5000));

        System.setProperty("water.server.url", Host.closedServerUrl());
        Host.click(Host.shown(activity).getView().findViewById(R.id.completeRippleView));
        // OrderJob runs once; its cancel posts code -1, which the cart shows as an error.
        assertEquals(activity.getString(R.string.ar_74), Host.alertText());
        assertEquals(2, Realm.getDefaultInstance().where(HelloWordEntity.class).findAll().size());
    }

    @Test
    public void ordersAreFetchedAgainAfterAFailedRun() throws IOException {
        String token = Host.signUp(true);
        Host.call("POST", "v1/orders", token, "notes=&total=500.0&products="
                + URLEncoder.encode("[{\"id\":\"1\",\"quantity\":\"2\",\"price\":\"250\"}]", StandardCharsets.UTF_8));
        AtomicInteger failed = new AtomicInteger();
        AppData.getInstance().getAppComponent().jobManager().addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onJobRun(Job job, int resultCode) {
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
        assertTrue(Host.shown(activity) instanceof OrdersFragment);
        View orders = Host.shown(activity).getView();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10000));
    }
}
