package app.water.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.water.api.NetworkService;
import app.water.events.JobStopRequest;
import app.water.jobs.base.BaseJob;
import app.water.models.categories.SubCategoriesResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class ViewCategoriesJob extends BaseJob {

    public static final String TAG = "CategoriesJob";
    Call<SubCategoriesResponse> request;
    private String id;

    public ViewCategoriesJob(@Priority int priority, String id) {

        // Shares group and tag "CategoriesJob" with CategoriesJob and SubCategoriesJob, so these
        // jobs run one at a time and one JobStopRequest with that tag stops whichever of them is
        // registered. The single-instance id adds the category id, so a queued category list does
        // not drop this job.
        super(new Params(priority).requireNetwork().groupBy(TAG)
                .singleInstanceBy(TAG + id)
                .addTags(TAG));
        this.id = id;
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
        Call<SubCategoriesResponse> call = request = NetworkService.getInstance().getAPI().categories(id);
        Response<SubCategoriesResponse> response = call.execute();
        try {
            // Only 200 counts as success. Any other code, other 2xx included, is posted as a
            // response carrying that code.
            if (response.code() == 200) {
                response.body().setCode(200);
                EventBus.getDefault().post(response.body());
            } else {
                EventBus.getDefault().post(new SubCategoriesResponse(response.code()));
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
        // Posts code -1 so subscribers still get an answer when the job is cancelled or runs out
        // of retries.
        EventBus.getDefault().post(new SubCategoriesResponse(-1));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A stop request leaves the bus before it cancels the call, so the failure it causes is
        // not retried.
        return shouldRetry(throwable) && EventBus.getDefault().isRegistered(this) ? RetryConstraint.createExponentialBackoff
                (runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }

    /**
     * Takes effect on the next onRun, since the request is built there.
     */
    public void setId(String id) {
        this.id = id;
    }
}
