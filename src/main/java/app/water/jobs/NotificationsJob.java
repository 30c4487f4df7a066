/*
 * Polls the server for notifications and shows each new one as a system notification, updating the
 * launcher badge. The constructor fixes the query parameters. onRun registers on the event bus,
 * executes the call synchronously, turns unseen items into notifications and then unregisters.
 * While the call is in flight, a JobStopRequest with this job's tag reaches stopRequest, which
 * cancels the call. Progress lives in AppRecord under "last.noti", "app.badgeCount" and
 * "notification.num", so it carries over between runs.
 */
package app.water.jobs;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import app.water.R;
import app.water.api.NetworkService;
import app.water.config.AppRecord;
import app.water.events.JobStopRequest;
import app.water.jobs.base.BaseJob;
import app.water.models.notifications.NotificationsResponse;
import app.water.models.notifications.NotificationsResponseResponse;
import app.water.ui.activities.ApplicationActivity;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class NotificationsJob extends BaseJob {
    public static final String TAG = "NotificationsJob";
    /**
     * Query parameters for every run. The date is taken once, when the job is built, so a job that
     * waits in the queue past midnight still asks for the day it was created; the language falls
     * back to "ar".
     */
    Map<String, String> data = new HashMap<>();
    Call<NotificationsResponse> request;

    public NotificationsJob(int priority) {
        super(new Params(priority).requireNetwork().groupBy("NotificationsJob").singleInstanceBy("NotificationsJob").addTags("NotificationsJob"));


        SimpleDateFormat formatterDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date = formatterDate.format(new Date());
        data.put("date", date);
        data.put("lang", AppRecord.get("language", "ar"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        if (!isCancelled()) {

            // A run that threw inside execute skips the unregister at the end and stays
            // registered; this check keeps the retry from registering twice, which EventBus
            // rejects.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            request = NetworkService.getInstance().getAPI().notifications(AppRecord.get("token", ""), data);
            // execute sits outside the try, so network failures and cancellations propagate to
            // shouldReRunOnThrowable, while errors in handling the body are only logged.
            Response<NotificationsResponse> response = request.execute();
            try {
                if (response.code() == 200) {
                    for (NotificationsResponseResponse notification : response.body().getResponse()) {
                        // An id must rise past the stored high-water mark, which defaults to -1,
                        // so every item is new on the first run. The mark moves after each shown
                        // item, so list order matters: with 4 stored and ids 5, 3, 7, items 5 and
                        // 7 are shown and 3 is skipped.
                        if (notification.getId() > AppRecord.getInt("last.noti", -1)) {
                            createNotification(notification);
                            AppRecord.putInt("last.noti", notification.getId());

                        }
                    }

                }

            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), e.getMessage());
            }
            EventBus.getDefault().unregister(this);
        }
    }

    private void createNotification(NotificationsResponseResponse notification) {
        // The badge shows the stored count before storing one more, so the first notification
        // shows 1 and leaves 2 for the next.
        int badgeCount = AppRecord.getInt("app.badgeCount", 1);
        ShortcutBadger.applyCount(getApplicationContext(), badgeCount);
        badgeCount++;
        AppRecord.putInt("app.badgeCount", badgeCount);

        // The same counter serves as the PendingIntent request code and the notification id, so
        // each notification gets its own entry instead of replacing the last one.
        int notificationId = AppRecord.getInt("notification.num", 0);

        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, new Intent(getApplicationContext(), ApplicationActivity.class), 0);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(getApplicationContext(), getApplicationContext().getResources().getString(R.string.default_notification_channel_id))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                        .setContentText(notification.getMessage());

        mBuilder.setContentIntent(contentIntent);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        mBuilder.setAutoCancel(true);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);

        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(notificationId, mBuilder.build());
        AppRecord.putInt("notification.num", notificationId + 1);


        // Starts the image download on the AsyncTask executor; the job does not wait for it, and
        // the title passed is empty.
        new generatePictureStyleNotification(getApplicationContext(), "", notification.getMessage(), "https://homepages.cae.wisc.edu/~ece533/images/airplane.png").execute();
    }


    // Downloads the notification image; the result is not used yet.
    class generatePictureStyleNotification extends AsyncTask<String, Void, Bitmap> {

        private Context mContext;
        private String title, message, imageUrl;

        public generatePictureStyleNotification(Context context, String title, String message, String imageUrl) {
            super();
            this.mContext = context;
            this.title = title;
            this.message = message;
            this.imageUrl = imageUrl;
        }

        /**
         * Ignores its varargs and reads the URL given to the constructor; a malformed URL or any
         * I/O error yields null.
         */
        @Override
        protected Bitmap doInBackground(String... params) {

            InputStream in;
            try {
                URL url = new URL(this.imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                in = connection.getInputStream();
                Bitmap myBitmap = BitmapFactory.decodeStream(in);
                in.close();
                connection.disconnect();
                return myBitmap;

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Runs on the main thread while onRun blocks in execute; cancelling the call makes execute
     * throw, which sends the run to the retry decision. Unregistering first means no further stop
     * events reach this job, and errors from unregistering are swallowed.
     */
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
        // Unregistering here covers a run that threw before reaching its own unregister.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // With a limit of four, the wait is 1000 × 2^(runCount − 1) ms; a throwable that
        // shouldRetry rejects cancels the job.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }
}
