/*
 * Background job that downloads the governorate list, numbers each entry, and replaces the three
 * governorate-related Realm tables with the list in one transaction. It posts no event on success,
 * failure or cancellation, so consumers read the data from Realm. While it runs, the job is
 * registered on the default EventBus so that a JobStopRequest with its tag can cancel the call.
 * Network throwables go to shouldReRunOnThrowable.
 */
package app.water.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.water.api.NetworkService;
import app.water.events.JobStopRequest;
import app.water.jobs.base.BaseJob;
import app.water.models.water.governorates.GovernorateResponse;
import app.water.models.water.governorates.GovernorateResponseAreas;
import app.water.models.water.governorates.GovernorateResponseGovernorate;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class CitiesJob extends BaseJob {

    public static final String TAG = "CitiesJob";

    Call<List<GovernorateResponse>> request;


    public CitiesJob(int priority) {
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
        request = NetworkService.getInstance().getAPI().governorate();
        Response<List<GovernorateResponse>> response = request.execute();
        try {
            if (response.code() == 200) {
                // Ids follow reply order starting at 0, so the third governorate in the reply gets
                // id 2.
                long index = 0L;
                for (GovernorateResponse temp : response.body()) {
                    temp.setId(index);
                    index++;

                }


                // The instance is opened on the job thread and closed after the synchronous
                // transaction; a non-200 reply leaves the stored data untouched.
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // All three tables are emptied first so parents, areas and governorates
                        // missing from the new reply do not linger.
                        realm.delete(GovernorateResponseAreas.class);
                        realm.delete(GovernorateResponseGovernorate.class);
                        realm.delete(GovernorateResponse.class);
                        // copyToRealmOrUpdate writes the whole list, including the nested objects
                        // reachable from each entry.
                        realm.copyToRealmOrUpdate(response.body());
                    }
                });
                realm.close();
            }
        } catch (Exception e) {
            // Exceptions while storing are logged here; Realm rolls back a transaction that
            // throws, so the previous tables stay in place.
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
        // This only leaves the bus; callers get no cancellation event from this job.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Backoff starts at 1000 ms and doubles with each failed run.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }
}
