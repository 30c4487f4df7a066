/*
 * Registers a new account: it sends the caller's parameters and, on success, saves the returned
 * token and account data before posting the response on the event bus. Any other status is posted
 * as an AppAccountResponse with that code. A job that is given up posts an empty
 * AppAccountResponse. A JobStopRequest with this class's tag cancels the in-flight call from the
 * main thread.
 */
package app.water.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.water.api.NetworkService;
import app.water.config.AppRecord;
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

public class RegistrationsJob extends BaseJob {
    public static final String TAG = "RegistrationsJob";
    Map<String, String> dataParameters;
    Call<AppAccountResponse> request;

    public RegistrationsJob(int priority, Map<String, String> dataParameters) {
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

            request = NetworkService.getInstance().getAPI().registrations(dataParameters);
            Response<AppAccountResponse> response = request.execute();

            // There is no try here, so a null body or a failed conversion throws and goes to the
            // retry decision like a network error.
            if (response.code() == 200) {
                Gson gson = new Gson();
                // The data is serialised to a JSON tree and read back, which turns whatever
                // structure getData returns into a typed AppAccountResponseData; a tree that is
                // not an object makes getAsJsonObject throw.
                AppAccountResponseData accountData = gson.fromJson(gson.toJsonTree(response.body().getData()).getAsJsonObject(), AppAccountResponseData.class);
                // The token is stored before the account and before the event, so listeners that
                // react to success find it already saved.
                AppRecord.put("token", response.body().getToken());

                DataStorage.getInstance().saveAppAccount(accountData);
                response.body().setCode(200);
                EventBus.getDefault().post(response.body());

            } else {
                EventBus.getDefault().post(new AppAccountResponse(response.code()));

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
        // A limit of one means a single run, so a failed registration is not repeated by the
        // queue.
        return 1;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }
}
