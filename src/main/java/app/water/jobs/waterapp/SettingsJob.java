/*
 * Downloads the settings list and replaces every stored Setting in the default Realm with it,
 * posting no result on the bus. The job joins the EventBus during a run only so that a
 * JobStopRequest tagged "SettingsJob" can cancel the live call. A non-200 response leaves the
 * stored settings unchanged.
 */
package app.water.jobs.waterapp;

import android.support.annotation.Nullable;
import android.util.Log;

import app.water.api.NetworkService;
import app.water.events.JobStopRequest;
import app.water.jobs.base.BaseJob;
import app.water.models.water.settings.Setting;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class SettingsJob extends BaseJob {

    public static final String TAG = "SettingsJob";
    Call<List<Setting>> request;

    public SettingsJob(@Priority int priority) {

        super(new Params(priority).requireNetwork().groupBy(TAG)
                .singleInstanceBy(TAG)
                .addTags(TAG));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        if (isCancelled()) return;

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Call<List<Setting>> call = request = NetworkService.getInstance().getAPI().settings();
        Response<List<Setting>> response = call.execute();
        try {
            if (response.code() == 200) {

                // A Realm instance belongs to the thread that opened it, so this job thread opens
                // and closes its own.
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(realm1 -> {
                    // Clearing the table in the same transaction as the copy drops settings the
                    // server no longer returns. copyToRealmOrUpdate then inserts or overwrites
                    // each row by primary key, and the whole swap is committed at once.
                    realm.delete(Setting.class);

                    realm.copyToRealmOrUpdate(response.body());
                });
                realm.close();
            }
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
            if (request != null) {
                request.cancel();
                request = null;
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Only leaves the bus. No failure event is posted, so a cancelled run shows up only as
        // unchanged stored settings.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A stop request leaves the bus before it cancels the call, so the failure it causes is
        // not retried.
        return shouldRetry(throwable) && EventBus.getDefault().isRegistered(this) ? RetryConstraint.createExponentialBackoff
                (runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }
}
