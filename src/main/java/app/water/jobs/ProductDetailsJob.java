/*
 * Loads the details of one product by id and posts the result on the event bus as a
 * ProductDetailsResponse. The call runs synchronously inside onRun, with the job registered on the
 * bus so stopRequest can cancel it. A job that is given up posts a response with code -1.
 */
package app.water.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.water.api.NetworkService;
import app.water.events.JobStopRequest;
import app.water.jobs.base.BaseJob;
import app.water.models.products.ProductDetailsResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class ProductDetailsJob extends BaseJob { public static final String TAG="ProductDetailsJob";
    String id;
    Call<ProductDetailsResponse> request;

    public ProductDetailsJob(int priority, String id) {
        super(new Params(priority).requireNetwork().groupBy("ProductDetailsJob").singleInstanceBy("ProductDetailsJob").addTags("ProductDetailsJob"));
        this.id = id;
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

            request = NetworkService.getInstance().getAPI().products(id);
            Response<ProductDetailsResponse> response = request.execute();

            try {
                if (response.code() == 200) {
                    // Success and failure share one type: code 200 is set on the parsed body, and
                    // any other status becomes a new response carrying that code, such as 404.
                    response.body().setCode(200);

                    EventBus.getDefault().post(response.body());

                } else {
                    EventBus.getDefault().post(new ProductDetailsResponse(response.code()));

                }

            } catch (Exception e) {
                // Errors while handling the body, such as a null body on a 200, are logged and
                // swallowed, so no event follows.
                Log.d(getClass().getSimpleName(), e.getMessage());

            }

            EventBus.getDefault().unregister(this);
        }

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
        // Posting -1 gives a screen waiting for details a result even when the job is given up
        // rather than finished.
        EventBus.getDefault().post(new ProductDetailsResponse(-1));

    }

    @Override
    protected int getRetryLimit() {
        // Up to four runs, with the backoff doubling from one second.
        return 4;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }
}
