/*
 * Tells the server which language this installation uses, reading the instance id and the language
 * from AppRecord when the job runs. The reply is ignored, and nothing is posted on the event bus
 * on success or on cancellation. Only an error thrown by the call leads to a retry.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class UpdateLanguageJob extends BaseJob {
    public static final String TAG = "UpdateLanguageJob";
    Call<BaseResponse> request;
    String language;

    public UpdateLanguageJob(int priority) {
        super(new Params(priority).requireNetwork().groupBy("UpdateLanguageJob").singleInstanceBy("UpdateLanguageJob").addTags("UpdateLanguageJob"));
        this.language = language;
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

            // Both values are read at run time, so a job queued before a language change still
            // sends the newest setting; missing values go out as empty strings.
            request = NetworkService.getInstance().getAPI().updateLanguage(AppRecord.get("instance.uuid",""), AppRecord.get("language",""));

            // The Response is discarded, so an error status such as 500 counts as success and is
            // not retried.
            request.execute();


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
    }

    @Override
    protected int getRetryLimit() {
        // Up to four runs, with the waits doubling from one second.
        return 4;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }
}
