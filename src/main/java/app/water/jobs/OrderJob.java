/*
 * Submits an order with the caller's parameter map and reports the outcome on the event bus as a
 * BaseResponse or a LoginEvent. onRun registers for stop requests, runs the call synchronously and
 * unregisters, and stopRequest cancels the in-flight call from the main thread. A job that is
 * given up posts a BaseResponse with code -1, so listeners also hear about that case.
 */
package app.water.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.water.api.NetworkService;
import app.water.events.JobStopRequest;
import app.water.events.LoginEvent;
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

public class OrderJob extends BaseJob {
    public static final String TAG = "OrderJob";
    Map<String, String> data;
    Call<BaseResponse> request;

    public OrderJob(int priority, Map<String, String> data) {
        super(new Params(priority).requireNetwork().groupBy("OrderJob").singleInstanceBy("OrderJob").addTags("OrderJob"));
        this.data = data;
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

            request = NetworkService.getInstance().getAPI().orders(data);

            Response<BaseResponse> response = request.execute();

            try {
                if (response.code() == 200) {
                    // Success is marked by setting code 200 on the body itself; a null body throws
                    // here and is only logged, so nothing is posted.
                    response.body().setCode(200);

                    EventBus.getDefault().post(response.body());

                } else if(response.code()==401){
                    // A 401 asks the app to log in again instead of reporting a failure code.
                    EventBus.getDefault().post(new LoginEvent());
                }else {
                    // Any other status is posted as a new BaseResponse holding that status, for
                    // example 500.
                    EventBus.getDefault().post(new BaseResponse(response.code()));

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
        EventBus.getDefault().post(new BaseResponse(-1));
    }

    @Override
    protected int getRetryLimit() {
        // With a limit of one, the job gets a single run and a failure is not retried, so it goes
        // on to onCancel.
        return 1;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }
}
