package app.water.jobs.waterapp;

import android.support.annotation.Nullable;
import android.util.Log;

import app.water.api.NetworkService;
import app.water.events.JobStopRequest;
import app.water.events.SubCategoriesEvent;
import app.water.jobs.base.BaseJob;
import app.water.models.water.categories.subcategories.SubCategoriesProducts;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class SubCategoriesJob extends BaseJob {
    public static final String TAG = "CategoriesJob";
    Call<List<SubCategoriesProducts>> request;
    String categoryId;

    public SubCategoriesJob(@Priority int priority,String categoryId) {

        // TAG is "CategoriesJob", the same key as CategoriesJob and ViewCategoriesJob, so they
        // share one group, and a stop request for that tag reaches all three. The single-instance
        // id adds the category id, so a queued category list does not drop this job.
        super(new Params(priority).requireNetwork().groupBy(TAG)
                .singleInstanceBy(TAG + categoryId)
                .addTags(TAG));
        this.categoryId = categoryId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // A job cancelled before it starts returns without registering or calling the server.
        if (isCancelled()) return;

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Call<List<SubCategoriesProducts>> call = request = NetworkService.getInstance().getAPI().subCategories(categoryId);
        Response<List<SubCategoriesProducts>> response = call.execute();
        try {
            if (response.code() == 200) {
                EventBus.getDefault().post(new SubCategoriesEvent(response.body()));
            } else {
                // An empty SubCategoriesEvent marks failure for subscribers. onCancel posts the
                // same.
                EventBus.getDefault().post(new SubCategoriesEvent());
            }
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
            if (request != null) {
                request.cancel();
                request = null;
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new SubCategoriesEvent());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Backoff doubles from 1000 ms per run, and getRetryLimit caps the job at 4 runs.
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
