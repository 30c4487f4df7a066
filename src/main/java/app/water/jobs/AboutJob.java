/*
 * Background job that fetches the about data over the network and posts the result on the default
 * EventBus: the body with code 200 on success, an About holding the HTTP code otherwise, or -1
 * when the job is cancelled. While it runs, the job is registered on the bus so that a
 * JobStopRequest carrying its tag can cancel the call in flight from the main thread. Throwables
 * from the call go to shouldReRunOnThrowable, which either backs off exponentially or cancels.
 */
package app.water.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.water.api.NetworkService;
import app.water.events.JobStopRequest;
import app.water.jobs.base.BaseJob;
import app.water.models.about.About;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class AboutJob extends BaseJob {

    public static final String TAG = "AboutJob";

    Call<About> request;


    public AboutJob(int priority) {
        // The job needs network, and using the tag as both group and single-instance id keeps
        // these jobs serial with at most one waiting copy.
        super(new Params(priority).requireNetwork()
                .groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));
    }


    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        if (isCancelled())
            return;
        // A failed run skips the final unregister, so a retry still finds the job registered, and
        // EventBus throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        request = NetworkService.getInstance().getAPI().about();
        // execute() sits outside the try, so network errors and a cancelled call reach the retry
        // logic instead of the catch.
        Response<About> response = request.execute();
        try {
            if (response.code() == 200) {
                response.body().setCode(200);
                EventBus.getDefault().post(response.body());
            } else
                EventBus.getDefault().post(new About(response.code()));
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), e.getMessage());
        }
        EventBus.getDefault().unregister(this);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest event) {
        Log.d(getClass().getName(), event.getJobTag());
        if (event.getJobTag().equals(TAG)) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {

            }
            if (this.request != null) {
                this.request.cancel();
                this.request = null;
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new About(-1));
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }
}
