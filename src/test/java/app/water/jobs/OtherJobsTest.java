package app.water.jobs;

import app.water.Host;
import app.water.config.AppData;
import app.water.config.AppRecord;
import app.water.jobs.waterapp.CategoriesJob;
import app.water.models.BaseResponse;
import app.water.models.about.About;
import app.water.models.basics.BasicsResponse;
import app.water.models.categories.SubCategoriesResponse;
import app.water.models.foods.Food;
import app.water.ui.activities.base.BaseActivity;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.callback.JobManagerCallback;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Runs single jobs on the app's JobManager against the test server and checks what they post on
 * EventBus and store in AppRecord. Answers is registered on the default bus before each test and
 * collects every posted event of its subscribed types. answer queues a job and waits until find
 * sees a matching event, then returns it. The tests cover the about, basics, foods and subcategory
 * answers, a subcategory request queued behind a failed category list, and a gift serial refused
 * on its second claim.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest {

    /** Collects what the jobs post. */
    public static class Answers {
        /**
         * Copy-on-write because events are added from the posting job threads while the test
         * thread scans them.
         */
        final List<Object> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(About event) {
            events.add(event);
        }

        @Subscribe
        public void on(BasicsResponse event) {
            events.add(event);
        }

        @Subscribe
        public void on(BaseResponse event) {
            events.add(event);
        }

        @Subscribe
        public void on(Food event) {
            events.add(event);
        }

        @Subscribe
        public void on(SubCategoriesResponse event) {
            events.add(event);
        }
    }

    private final Answers answers = new Answers();

    @Before
    public void listen() {
        // The home screen is launched first, so the app and its job manager are set up before any
        // job is queued.
        Host.launchHome();
        EventBus.getDefault().register(answers);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(answers);
        // Restores the test server URL in case a test pointed the jobs at a closed one.
        System.setProperty("water.server.url", Host.server().baseUrl());
    }

    @Test
    public void queuedJobsPostTheServersAnswers() {
        // Any event of the type matches, so the first one posted is returned.
        About about = answer(new AboutJob(BaseActivity.getPriority()), About.class, e -> true);
        assertEquals(200, about.getCode());
        assertEquals("We bring drinking water to your door.", about.getResponse().getEn_content());

        assertEquals(200, answer(new BasicJob(BaseActivity.getPriority()), BasicsResponse.class, e -> true).getCode());
        // BasicJob stores the coordinates and the Facebook link it received in AppRecord.
        assertEquals("33.3128", AppRecord.get(AppRecord.LAT, ""));
        assertEquals("44.3615", AppRecord.get(AppRecord.LONG, ""));
        assertEquals("https://facebook.example/water", AppRecord.get(AppRecord.FACEBOOK, ""));

        assertEquals(200, answer(new FoodsJob(BaseActivity.getPriority(), "2"), Food.class, e -> true).getCode());
        assertEquals(200, answer(new ViewCategoriesJob(BaseActivity.getPriority(), "2"), SubCategoriesResponse.class, e -> true).getCode());
    }

    @Test
    public void aCategoryListWaitingToRetryDropsNoCategoryRequest() throws IOException {
        JobManager jobs = AppData.getInstance().getAppComponent().jobManager();
        CountDownLatch failed = new CountDownLatch(1);
        jobs.addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onJobRun(Job job, int resultCode) {
                // Counts down on the first failed run that will be retried, which leaves the
                // category job waiting in the queue.
                if (job instanceof CategoriesJob && resultCode == JobManagerCallback.RESULT_FAIL_WILL_RETRY) {
                    failed.countDown();
                }
            }
        });
        System.setProperty("water.server.url", Host.closedServerUrl());
        jobs.addJobInBackground(new CategoriesJob(BaseActivity.getPriority()));
        assertTrue(Host.idleUntil(() -> failed.getCount() == 0, 10000));
        System.setProperty("water.server.url", Host.server().baseUrl());
        // The category list now waits for its retry; the request queued behind it still runs.
        assertEquals(200, answer(new ViewCategoriesJob(BaseActivity.getPriority(), "2"), SubCategoriesResponse.class, e -> true).getCode());
    }

    @Test
    public void aGiftSerialClaimedTwiceIsRefused() {
        // The serial is new to this run, so the first claim cannot clash with claims from earlier
        // runs against the same server.
        String serial = "SN" + System.nanoTime();
        BaseResponse first = answer(new GiftsJob(BaseActivity.getPriority(), "Ali", "07700000000", serial),
                BaseResponse.class, e -> "Gift claimed".equals(e.getMessage()));
        assertEquals(200, first.getCode());
        // Waiting for a 403 is the assertion: if the second claim were accepted, no match would
        // arrive and the wait would fail.
        answer(new GiftsJob(BaseActivity.getPriority(), "Omar", "07711111111", serial),
                BaseResponse.class, e -> e.getCode() == 403);
    }

    /** Queues the job on the app's job queue and waits for the first matching event it posts. */
    private <T> T answer(Job job, Class<T> type, Predicate<T> matches) {
        AppData.getInstance().getAppComponent().jobManager().addJobInBackground(job);
        // Events from earlier jobs stay in the list, so the predicate is what picks out this job's
        // answer.
        assertTrue(Host.idleUntil(() -> find(type, matches) != null, 10000));
        return find(type, matches);
    }

    private <T> T find(Class<T> type, Predicate<T> matches) {
        // Scans in posting order and returns the first match, or null when none has arrived yet.
        for (Object event : answers.events) {
            if (type.isInstance(event) && matches.test(type.cast(event))) {
                return type.cast(event);
            }
        }
        return null;
    }
}
