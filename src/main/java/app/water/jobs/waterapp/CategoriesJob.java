/*
 * Fetches the full category list over the network and posts it on the EventBus as a
 * CategoryResponse, or an empty one on a non-200 code or on cancellation. During a run the job
 * stays registered on the bus, so a JobStopRequest with its tag can cancel the live call. Leaving
 * the bus also tells shouldReRunOnThrowable not to retry the failure that follows.
 */
package app.water.jobs.waterapp;

import android.support.annotation.Nullable;
import android.util.Log;

import app.water.api.NetworkService;
import app.water.events.JobStopRequest;
import app.water.jobs.base.BaseJob;
import app.water.models.water.categories.Category;
import app.water.models.water.categories.CategoryResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class CategoriesJob extends BaseJob {

    public static final String TAG = "CategoriesJob";
    Call<List<Category>> request;

    public CategoriesJob(@Priority int priority) {

        // Single instance by the bare tag, so a second list job added while one is queued is
        // dropped. The group is shared with the category-id jobs, so they run one at a time.
        super(new Params(priority).requireNetwork().groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        if (isCancelled()) return;

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // request keeps the call so stopRequest, on the main thread, can cancel it while execute
        // blocks this job thread.
        Call<List<Category>> call = request = NetworkService.getInstance().getAPI().categories();
        Response<List<Category>> response = call.execute();
        try {
            if (response.code() == 200) {
                EventBus.getDefault().post(new CategoryResponse(response.body()));
            } else {
                EventBus.getDefault().post(new CategoryResponse());
            }
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), e.getMessage());
        }
        // If execute throws, this line is skipped and the job stays registered, which is what lets
        // shouldReRunOnThrowable retry.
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
            if (request != null) {
                request.cancel();
                request = null;
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        EventBus.getDefault().unregister(this);
        // The empty response tells listeners the load ended without data.
        EventBus.getDefault().post(new CategoryResponse());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Backoff doubles from 1000 ms: run 1 waits 1 s, run 2 waits 2 s, run 3 waits 4 s.
        // A stop request leaves the bus before it cancels the call, so the failure it causes is
        // not retried.
        return shouldRetry(throwable) && EventBus.getDefault().isRegistered(this) ? RetryConstraint.createExponentialBackoff
                (runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }
}
