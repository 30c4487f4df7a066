package app.water.mvp.presenter;

import android.content.Context;
import android.content.Intent;

import app.water.config.AppData;
import app.water.config.AppFactory;
import app.water.mvp.views.ApplicationView;
import app.water.services.AppIntentService;
import app.water.services.SyncService;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Inject;

/**
 * Starts the application for the attached view and the background services. One instance is
 * shared through AppComponent.
 */
public class ApplicationPresenter {

    @Inject
    JobManager jobManager;

    private Context context;
    private ApplicationView view;

    /**
     * Built lazily by ApplicationModule, after AppData has set its component, so the component is
     * there to inject into this instance.
     */
    public ApplicationPresenter(AppData appData) {
        this.context = appData;
        appData.getAppComponent().inject(this);
    }

    public void attachView(ApplicationView view) {
        this.view = view;
    }

    /**
     * attachView must be called first. The view gets its language callback before its first
     * screen.
     */
    public void init() {
        AppFactory.determineAppLanguage(view);
        view.onStartApplication();

        context.startService(new Intent(context, SyncService.class));
        context.startService(new Intent(context, AppIntentService.class));
    }
}
