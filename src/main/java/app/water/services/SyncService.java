package app.water.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.water.config.AppData;
import app.water.jobs.NotificationsJob;
import app.water.ui.activities.base.BaseActivity;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Inject;

/**
 * Fetches notifications: every start queues a NotificationsJob. The job is single-instance by its
 * tag, so starts that come while one is queued add nothing.
 */
public class SyncService extends Service {

    @Inject
    JobManager jobManager;

    @Override
    public void onCreate() {
        super.onCreate();
        AppData.getInstance().getAppComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        jobManager.addJobInBackground(new NotificationsJob(BaseActivity.getPriority()));
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
