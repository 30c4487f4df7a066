package app.water.jobs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.water.Host;
import app.water.config.AppData;
import app.water.config.AppRecord;
import app.water.ui.activities.ApplicationActivity;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.callback.JobManagerCallback;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.FormBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checks the notification flow started by a launch. NotificationsJob shows each new server
 * notification once and records the highest id shown and a badge count in AppRecord.
 * UpdateLanguageJob sends the stored language with the instance id. A JobManager callback collects
 * every job that succeeded, and the helpers count, or pick the latest of, one job type from that
 * list, so each wait is on a job finishing.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /** The jobs that have run to success, in order. */
    private final List<Job> done = Collections.synchronizedList(new ArrayList<>());

    @After
    public void close() {
        Host.close();
    }

    @Test
    public void showsNewNotificationsOnceAndSendsTheLanguage() {
        // Registered before the launch, so no job that the launch starts is missed.
        AppData.getInstance().getAppComponent().jobManager().addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onJobRun(Job job, int resultCode) {
                if (resultCode == JobManagerCallback.RESULT_SUCCEED) {
                    done.add(job);
                }
            }
        });
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

        // The language as the language screen stores it (UpdateLanguageJob sends the stored one).
        AppRecord.put("language", "ar");
        // The launch starts SyncService: today's two Arabic notifications (ids 1 and 4) are shown.
        Host.launch();
        assertTrue(Host.idleUntil(() -> ran(NotificationsJob.class) == 1, 10000));
        assertEquals(2, notifications.size());
        Set<String> shown = new HashSet<>();
        for (Notification notification : notifications.getAllNotifications()) {
            shown.add(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("خصم على غالون 10 لتر اليوم", "التوصيل مجاني للطلبات فوق 5000")), shown);
        // 4 is the higher of the two ids shown, kept as the last notification seen.
        assertEquals(4, AppRecord.getInt("last.noti", -1));
        // A tap on one opens the app's activity.
        Intent tap = shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(ApplicationActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(3, AppRecord.getInt("app.badgeCount", 0));

        // AppIntentService sent this instance's language.
        assertTrue(Host.idleUntil(() -> ran(UpdateLanguageJob.class) == 1, 10000));
        // The job keeps its request, so the form body it posted can be read back field by field:
        // the first field is the instance id, the second the language.
        FormBody sent = (FormBody) ((UpdateLanguageJob) last(UpdateLanguageJob.class)).request.request().body();
        assertEquals("instance_uuid", sent.name(0));
        assertEquals(AppRecord.get("instance.uuid", ""), sent.value(0));
        assertEquals("ar", sent.value(1));

        // The next launch fetches the same ids again, and shows none of them a second time.
        Host.launch();
        assertTrue(Host.idleUntil(() -> ran(NotificationsJob.class) == 2, 10000));
        // Still two: ids already shown are not shown again, and the badge count does not grow.
        assertEquals(2, notifications.size());
        assertEquals(3, AppRecord.getInt("app.badgeCount", 0));
    }

    private int ran(Class<? extends Job> type) {
        // The list's own lock guards the stream, since a synchronizedList does not lock iteration
        // and the callback may add from a job thread.
        synchronized (done) {
            return (int) done.stream().filter(type::isInstance).count();
        }
    }

    private Job last(Class<? extends Job> type) {
        synchronized (done) {
            // The reduce keeps the last element, the most recent success of that type; get throws
            // if none has run.
            return done.stream().filter(type::isInstance).reduce((a, b) -> b).get();
        }
    }
}
