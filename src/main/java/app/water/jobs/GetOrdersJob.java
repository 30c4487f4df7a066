/*
 * Background job that fetches the order list and posts an OrdersResponse on the default EventBus:
 * the list wrapped on a 200 reply, the HTTP code otherwise, or -1 when cancelled. It registers on
 * the bus for the run so that a JobStopRequest carrying its TAG value can cancel the call. Its
 * retry decision also depends on the job still being on the bus.
 */
package app.water.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.water.api.NetworkService;
import app.water.events.JobStopRequest;
import app.water.jobs.base.BaseJob;
import app.water.models.orders.OrdersResponse;
import app.water.models.water.orders.Order;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class GetOrdersJob extends BaseJob {

    /**
     * Stop requests must carry this value, "OffersJob", to match in stopRequest.
     */
    public static final String TAG = "OffersJob";

    Call<List<Order>> request;


    public GetOrdersJob(int priority) {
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
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The call is kept in request so that stopRequest can cancel it, and a local copy is
        // executed so that clearing the field from the main thread does not affect this run.
        Call<List<Order>> call = request = NetworkService.getInstance().getAPI().orders();
        Response<List<Order>> response = call.execute();
        try {
            if (response.code() == 200) {
                // The list is wrapped instead of posted directly, so subscribers receive an
                // OrdersResponse in every case.
                EventBus.getDefault().post(new OrdersResponse(response.body()));
            } else
                EventBus.getDefault().post(new OrdersResponse(response.code()));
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
        EventBus.getDefault().post(new OrdersResponse(-1));
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Backoff doubles from 1000 ms: about 1 s, 2 s, 4 s.
        // A stop request leaves the bus before it cancels the call, so the failure it causes is
        // not retried.
        return shouldRetry(throwable) && EventBus.getDefault().isRegistered(this) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }
}
