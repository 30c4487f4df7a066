package app.water.injection.modules;

import android.content.Context;

import app.water.config.AppData;
import app.water.mvp.presenter.ApplicationPresenter;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Application-wide bindings, all built on the Application object given to the constructor.
 */
@Module
public class ApplicationModule {

    private final AppData appData;

    public ApplicationModule(AppData appData) {
        this.appData = appData;
    }

    /**
     * The one job queue of the app, with the library's default configuration.
     */
    @Provides
    @Singleton
    public JobManager jobManager() {
        return new JobManager(new Configuration.Builder(appData).build());
    }

    @Provides
    @Singleton
    public Context appContext() {
        return appData;
    }

    @Provides
    @Singleton
    public ApplicationPresenter servicesPresenter() {
        return new ApplicationPresenter(appData);
    }
}
