/*
 * Background job that logs in with a username and password, saves the returned token in AppRecord
 * and the account data through DataStorage, and then posts the response on the default EventBus
 * with code 200. Any other status posts a response with that code, and cancellation posts -1. It
 * registers on the bus while it runs so that a JobStopRequest with its tag can cancel the call.
 * Failed runs back off exponentially, with a retry limit of 2.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class LoginJob extends BaseJob {

    public static final String TAG = "LoginJob";

    Call<AppAccountResponse> request;

    String password;
    String username;


    public LoginJob(int priority, String username, String password) {
        // No tags are added to these Params; grouping and the single-instance id still use TAG.
        super(new Params(priority).requireNetwork()
                .groupBy(TAG)
                .singleInstanceBy(TAG));
        this.password = password;
        this.username = username;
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
        request = NetworkService.getInstance().getAPI().login(username, password);
        Response<AppAccountResponse> response = request.execute();
        // There is no try block here, so an exception while saving the account goes to
        // shouldReRunOnThrowable just like a network error.
        if (response.code() == 200) {
            Gson gson = new Gson();
            // The data is turned into a JSON tree and read back as AppAccountResponseData, which
            // converts whatever getData returns into that typed shape.
            AppAccountResponseData accountData = gson.fromJson(gson.toJsonTree(response.body().getData()).getAsJsonObject(), AppAccountResponseData.class);
            // The token and account are saved before the post, so subscribers can use them as soon
            // as they see code 200.
            AppRecord.put("token", response.body().getToken());
            DataStorage.getInstance().saveAppAccount(accountData);
            response.body().setCode(200);
            EventBus.getDefault().post(response.body());
        } else
            EventBus.getDefault().post(new AppAccountResponse(response.code()));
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
        EventBus.getDefault().post(new AppAccountResponse(-1));
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }
}
