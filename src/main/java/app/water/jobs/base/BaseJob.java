/*
 * Gives the app's network jobs a shared two-level priority scale, checked at compile time through
 * the Priority annotation, and a retry test that takes a NetworkException's own answer and retries
 * any other throwable.
 */
package app.water.jobs.base;

import android.support.annotation.IntDef;

import app.water.injection.componentes.AppComponent;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseJob extends Job {

    public static final int BACKGROUND = 1;
    /**
     * UI_HIGH is 10, ten times BACKGROUND, and the job queue runs higher priority first, so UI
     * jobs run ahead of background jobs.
     */
    public static final int UI_HIGH = BACKGROUND * 10;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({BACKGROUND, UI_HIGH})
    public @interface Priority {
    }

    public BaseJob(Params params) {
        super(params);
    }

    protected boolean shouldRetry(Throwable throwable) {
        if (throwable instanceof NetworkException) {
            NetworkException exception = (NetworkException) throwable;
            return exception.shouldRetry();
        } else {
            return true;
        }
    }

    public void inject(AppComponent appComponent) {

    }
}
