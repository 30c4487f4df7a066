/*
 * Background job that fetches the basic app data, stores the social links and map coordinates in
 * AppRecord, and then posts the response on the default EventBus with code 200. A non-200 reply
 * posts a response holding that HTTP code, and cancellation posts -1. The job stays registered on
 * the bus while it runs so that a JobStopRequest with its tag can cancel the call. Network
 * throwables go to shouldReRunOnThrowable, which picks exponential backoff or cancellation.
 */
package app.water.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.water.api.NetworkService;
import app.water.config.AppRecord;
import app.water.events.JobStopRequest;
import app.water.jobs.base.BaseJob;
import app.water.models.basics.BasicsResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class BasicJob extends BaseJob {

    public static final String TAG = "BasicJob";

    Call<BasicsResponse> request;


    public BasicJob(int priority) {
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
        request = NetworkService.getInstance().getAPI().basic();
        Response<BasicsResponse> response = request.execute();
        try {
            if (response.code() == 200) {
                response.body().setCode(200);
                // The values are written before the post, so subscribers that read AppRecord when
                // the event arrives already see them.
                AppRecord.put("facebook", response.body().getAbout_app().getSocials().getFacebook());
                AppRecord.put("instagram", response.body().getAbout_app().getSocials().getInstagram());
                AppRecord.put("youtupe", response.body().getAbout_app().getSocials().getYoutupe());
                // Coordinates are stored as strings by concatenation, so a latitude of 30.05 is
                // stored as "30.05".
                AppRecord.put("latitude", "" + response.body().getAbout_app().getCoordinates().getLatitude());
                AppRecord.put("longitude", "" + response.body().getAbout_app().getCoordinates().getLongitude());
                EventBus.getDefault().post(response.body());
            } else
                EventBus.getDefault().post(new BasicsResponse(response.code()));
        } catch (Exception e) {
            // An exception while reading the body, such as a missing nested object, is only
            // logged: no event is posted and no retry follows.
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
        EventBus.getDefault().post(new BasicsResponse(-1));
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A runCount of 1, 2 or 3 gives a delay of 1000, 2000 or 4000 ms before the next run.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }
}
