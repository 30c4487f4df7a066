/*
 * Shows an about page: a localized title, a version label and an HTML body read from a Realm
 * Setting row chosen by the app language. When its view is built, it registers on the default
 * EventBus, queues a SettingsJob and fills the labels and body through a language callback. Any
 * later List<Setting> event rereads the row. Between onResume and onPause it is the activity's
 * ApplicationListener, so the activity can stop or restart the job. The JobManager must be
 * injected in onCreate before onCreateView queues work, and onDestroy cancels SettingsJob work and
 * hides the progress dialog.
 */
package app.water.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.water.R;
import app.water.config.AppConfig;
import app.water.config.AppData;
import app.water.config.AppFactory;
import app.water.config.AppLanguage;
import app.water.entities.HelloWordEntity;
import app.water.events.JobStopRequest;
import app.water.jobs.waterapp.SettingsJob;
import app.water.models.water.settings.Setting;
import app.water.tools.Device;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.pixplicity.easyprefs.library.Prefs;
import com.victor.loading.rotate.RotateLoading;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutFragment extends Fragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener {

    public static final String ARG_SEARCH = "search";

    //Views <-------------------------------------------------------------------------------------------------------------------->
    @BindView(R.id.contentTextView)
    TextView contentTextView;
    @BindView(R.id.versionTextView)
    TextView versionTextView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;

    /**
     * Set when onCreate calls inject. fetchDataFromServer and onShouldStop both use it, so it must
     * not be read before onCreate.
     */
    @Inject
    JobManager jobManager;

    //Variables <---------------------------------------------------------------------------------------------------------------->
    Unbinder unbinder;
    /**
     * Created only in onCreateView and null until then. That is why showProgress and
     * stopProgresses check it: onDestroy can follow a create that built no view.
     */
    Dialog dialog;
    boolean isConnectionWithServer;

    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    //Override Methods <--------------------------------------------------------------------------------------------------------->
    @Override
    public void onResume() {
        // The fragment is the activity's listener only while resumed. onPause and onBackPressed
        // set the listener back to null.
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        Bundle b = getArguments();
        if (b != null) {
            if (b.containsKey(ARG_SEARCH)) {
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView, because fetchDataFromServer there
        // queues work on jobManager.
        AppData.getInstance().getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.about_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered for the life of the view and unregistered in onDestroyView, so onMessageEvent
        // writes only to a bound contentTextView. EventBus throws if the same subscriber is
        // registered twice without an unregister.
        EventBus.getDefault().register(this);
        // addJobInBackground returns at once, so the Realm reads below show whatever row is stored
        // now. If a List<Setting> is posted later, onMessageEvent refreshes the text.
        fetchDataFromServer();
        backRippleView.setOnRippleCompleteListener(this);

        // Each callback sets the version label as a localized string followed by " 1.4", sets the
        // title, and renders its own language's about row as HTML.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                versionTextView.setText(getResources().getString(R.string.ar_75) + " 1.4");
                titleTextView.setText(getResources().getString(R.string.ar_53));
                //fill data
                Realm realm = Realm.getDefaultInstance();
                try {
                    // findFirst yields null when no row has that name. The NullPointerException
                    // from getValue is caught below, and the body keeps its previous text.
                    Setting data = realm.where(Setting.class).equalTo("name", "about").findFirst();
                    contentTextView.setText(Html.fromHtml(data.getValue()));
                } catch (Exception e) {
                }
                // Placed after the try so that each getDefaultInstance is paired with a close. It
                // is reached on failure too, because the catch swallows every Exception.
                realm.close();

            }

            @Override
            public void onEnglish() {
                versionTextView.setText(getResources().getString(R.string.en_75) + " 1.4");
                titleTextView.setText(getResources().getString(R.string.en_53));
                //fill data
                Realm realm = Realm.getDefaultInstance();
                try {
                    Setting data = realm.where(Setting.class).equalTo("name", "en_about").findFirst();
                    contentTextView.setText(Html.fromHtml(data.getValue()));
                } catch (Exception e) {
                }
                realm.close();

            }

            @Override
            public void onKurdish() {
                titleTextView.setText(getResources().getString(R.string.ku_53));
                versionTextView.setText(getResources().getString(R.string.ku_75) + " 1.4");
                //fill data
                Realm realm = Realm.getDefaultInstance();
                try {
                    Setting data = realm.where(Setting.class).equalTo("name", "ku_about").findFirst();
                    contentTextView.setText(Html.fromHtml(data.getValue()));
                } catch (Exception e) {
                }
                realm.close();

            }
        });

        dialog = Device.getProgressDialog(getActivity());

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });

        // An exception from stopping the spinner is printed, and the view is still returned.
        try {
            progressBar.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Shows the dialog only when it exists and is not already visible, so a second call while it
     * is shown does nothing.
     */
    public void showProgress() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }


    /**
     * Runs on the main thread for any posted List<Setting>. It ignores the payload and rereads the
     * about row of the current language from Realm.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<Setting> event) {
        //fill data
        Realm realm = Realm.getDefaultInstance();
        try {
            // The row of the current language, as onCreateView reads it: "about", "en_about" or
            // "ku_about".
            String language = Prefs.getString("language", AppConfig.DEFAULT_LANGUAGE);
            Setting data = realm.where(Setting.class).equalTo("name", language.equals("ar") ? "about" : language + "_about").findFirst();
            // A stored code such as "fr" would give "fr_about". With no such row, findFirst
            // returns null, the exception is swallowed and the old text stays. With no stored
            // preference, AppConfig.DEFAULT_LANGUAGE is used.
            contentTextView.setText(Html.fromHtml(data.getValue()));
        } catch (Exception e) {
        }
        realm.close();

    }

    /**
     * Marks the fragment as waiting and queues a SettingsJob at the activity's shared priority. No
     * result is available when this returns.
     */
    public void fetchDataFromServer() {
        isConnectionWithServer = true;
        jobManager.addJobInBackground(new SettingsJob(ApplicationActivity.getPriority()));
    }

    @Override
    public void onDestroy() {
        // Stops background work, then hides the dialog. onShouldStop catches its own exceptions,
        // so a failure there does not skip stopProgresses.
        super.onDestroy();
        onShouldStop();
        stopProgresses();
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Dispatches on the tapped view's id: the cart id opens the cart through the activity, and
        // the back id hands off to the activity's back handling. Any other id does nothing.
        switch (rippleView.getId()) {
            case R.id.cartRippleView:
                ((ApplicationActivity) getActivity()).openCartFragment();
                break;
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbinding, so no event handler runs against views that are about to
        // be nulled.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Drops the listener registration first, so this fragment is no longer the activity's listener
     * during the activity's own back handling.
     */
    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    /**
     * Cancels the dialog only while it is showing. Cancelling also runs the cancel listener set in
     * onCreateView.
     */
    public void stopProgresses() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }

    @Override
    public void onShouldStop() {
        // Cancels every job tagged SettingsJob.TAG and posts a JobStopRequest naming that tag for
        // any subscriber that acts on it. Any exception is ignored.
        try {
            isConnectionWithServer = false;
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, SettingsJob.TAG);
            EventBus.getDefault().post(new JobStopRequest(SettingsJob.TAG));
        } catch (Exception e) {
        }
    }

    @Override
    public void onShouldRestart() {
        fetchDataFromServer();
    }


    public void fillData(RealmResults<HelloWordEntity> data) {
    }

}
