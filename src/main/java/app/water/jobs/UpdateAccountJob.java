/*
 * Sends updated account fields. On a 200 reply it saves the returned account data and posts the
 * response on the event bus; any other status posts an empty AppAccountResponse. It uses the
 * RegistrationsJob tag, group and single-instance key, so the queue groups it with registration,
 * and a stop request for registrations also cancels this call.
 */
package app.water.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.water.api.NetworkService;
import app.water.config.DataStorage;
import app.water.events.JobStopRequest;
import app.water.jobs.base.BaseJob;
import app.water.models.account.AppAccountResponse;
import app.water.models.account.AppAccountResponseData;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateAccountJob extends BaseJob {
    public static final String TAG = "RegistrationsJob";
    Map<String, String> dataParameters;
    Call<AppAccountResponse> request;

    public UpdateAccountJob(int priority, Map<String, String> dataParameters) {
        super(new Params(priority).requireNetwork().groupBy("RegistrationsJob").singleInstanceBy("RegistrationsJob").addTags("RegistrationsJob"));
        this.dataParameters = dataParameters;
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

            request = NetworkService.getInstance().getAPI().updateAccount(dataParameters);
            Response<AppAccountResponse> response = request.execute();


            // Without a try, a null body or a conversion error escapes as a throwable and is
            // retried like a network failure, up to four runs.
            if (response.code() == 200) {
                Gson gson = new Gson();
                // This uses the same JSON round trip as registration, turning getData's result
                // into an AppAccountResponseData; no token is stored here.
                AppAccountResponseData accountData = gson.fromJson(gson.toJsonTree(response.body().getData()).getAsJsonObject(), AppAccountResponseData.class);

                DataStorage.getInstance().saveAppAccount(accountData);
                response.body().setCode(200);

                EventBus.getDefault().post(response.body());

            } else {
                // The status code is not carried over, so listeners see the same empty response
                // for a server error as for a job that was given up.
                EventBus.getDefault().post(new AppAccountResponse());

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
        EventBus.getDefault().post(new AppAccountResponse());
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
