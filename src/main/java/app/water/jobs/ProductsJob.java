/*
 * Fetches the offers list and posts it wrapped in an OffersEvent. An empty OffersEvent stands for
 * a non-200 reply or a job that was given up. onRun registers on the event bus so a matching
 * JobStopRequest can cancel the synchronous call, and it unregisters when done.
 */
package app.water.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.water.api.NetworkService;
import app.water.events.JobStopRequest;
import app.water.events.OffersEvent;
import app.water.jobs.base.BaseJob;
import app.water.models.water.categories.subcategories.SubCategoriesProducts;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class ProductsJob extends BaseJob {
    public static final String TAG = "ProductsJob";
    /**
     * The two-argument constructor stores this map, but the offers call in onRun does not send it,
     * and the one-argument constructor leaves it null.
     */
    Map<String, String> data;
    Call<List<SubCategoriesProducts>> request;

    public ProductsJob(int priority, Map<String, String> data) {
        super(new Params(priority).requireNetwork().groupBy("ProductsJob").singleInstanceBy("ProductsJob").addTags("ProductsJob"));
        this.data = data;
    }

    public ProductsJob(int priority) {
        super(new Params(priority).requireNetwork().groupBy("ProductsJob").singleInstanceBy("ProductsJob").addTags("ProductsJob"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        if (!isCancelled()) {

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            // The same Call is stored in the field, so stopRequest cancels exactly the request
            // that is about to run.
            Call<List<SubCategoriesProducts>> call = request = NetworkService.getInstance().getAPI().offers();

            // Errors thrown by execute, including the one caused by cancel, bypass the try below
            // and reach shouldReRunOnThrowable.
            Response<List<SubCategoriesProducts>> response = call.execute();

            try {
                if (response.code() == 200) {

                    EventBus.getDefault().post(new OffersEvent(response.body()));

                } else {
                    EventBus.getDefault().post(new OffersEvent());

                }

            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), e.getMessage());

            }

            EventBus.getDefault().unregister(this);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest event) {
        Log.d(getClass().getName(), event.getJobTag());
        // Only stop requests with this class's tag act; others are just logged.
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
        // Posting an empty event tells listeners the offers will not arrive.
        EventBus.getDefault().post(new OffersEvent());
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Backoff starts at one second and doubles: 1 s, 2 s, 4 s across four runs.
        // A stop request leaves the bus before it cancels the call, so the failure it causes is
        // not retried.
        return shouldRetry(throwable) && EventBus.getDefault().isRegistered(this) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }
}
