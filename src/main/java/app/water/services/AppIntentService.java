/*
 * IntentService whose worker thread turns each start into one queued UpdateLanguageJob, using the
 * priority BaseActivity reports.
 */
package app.water.services;

import android.app.IntentService;
import android.content.Intent;

import app.water.config.AppData;
import app.water.jobs.UpdateLanguageJob;
import app.water.ui.activities.base.BaseActivity;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Inject;

/**
 * Sends this install's language to the server: each intent queues an UpdateLanguageJob.
 */
public class AppIntentService extends IntentService {

    @Inject
    JobManager jobManager;

    public AppIntentService() {
        super("AppIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injected in onCreate, before any intent is handled, so jobManager is set when
        // onHandleIntent runs.
        AppData.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Returns at once; the job runs later on the queue.
        jobManager.addJobInBackground(new UpdateLanguageJob(BaseActivity.getPriority()));
    }
}
