/*
 * Background job that asks the server to delete an order, sending the saved token with the given
 * form data. It posts a BaseResponse on the default EventBus: code 200 on success, the HTTP code
 * otherwise, or -1 on cancellation. The job stays on the bus while it runs so that a
 * JobStopRequest with its tag can cancel the call, and network throwables go to
 * shouldReRunOnThrowable.
 */
package app.water.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.water.api.NetworkService;
import app.water.config.AppRecord;
import app.water.events.JobStopRequest;
import app.water.jobs.base.BaseJob;
import app.water.models.BaseResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class DeleteOrderJob extends BaseJob {

    public static final String TAG = "DeleteOrderJob";

    Call<BaseResponse> request;

    /**
     * Request fields passed unchanged to ordersDelete; the job holds the caller's map reference
     * rather than a copy of it.
     */
    Map<String, String> data;


    public DeleteOrderJob(int priority, Map<String, String> data) {
        // The single-instance id is the tag, not the data, so two deletes with different maps
        // count as the same instance.
        super(new Params(priority).requireNetwork()
                .groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));
        this.data = data;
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
        // AppRecord's default "" is sent when no token has been stored.
        request = NetworkService.getInstance().getAPI().ordersDelete(AppRecord.get("token", ""), data);
        Response<BaseResponse> response = request.execute();
        try {
            if (response.code() == 200) {
                response.body().setCode(200);
                EventBus.getDefault().post(response.body());
            } else
                EventBus.getDefault().post(new BaseResponse(response.code()));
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
        // The value -1 marks cancellation and stays apart from any HTTP status a subscriber may
        // see.
        EventBus.getDefault().post(new BaseResponse(-1));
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
