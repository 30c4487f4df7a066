/*
 * Defines a logout job for the priority job queue that needs network access and allows one queued
 * instance; its add, run and cancel hooks have empty bodies, so a run finishes at once.
 */
package app.water.jobs;

import android.support.annotation.Nullable;

import app.water.jobs.base.BaseJob;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class LogoutJob extends BaseJob {

    public LogoutJob(int priority) {
        super(new Params(priority).requireNetwork().groupBy("LogoutJob").singleInstanceBy("LogoutJob"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

    }



    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected int getRetryLimit() {
        return 3;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A retry limit of three gives at most two retries, after waits of 1 s and then 2 s, when
        // shouldRetry accepts the throwable.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }
}
