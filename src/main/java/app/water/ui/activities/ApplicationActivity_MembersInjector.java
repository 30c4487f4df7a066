/*
 * Dagger MembersInjector that fills ApplicationActivity's jobManager and presenter fields from two
 * Providers. create() builds an instance holding both providers. injectMembers() rejects a null
 * activity, then calls get() on each provider, job manager first, and assigns the results straight
 * to the fields. The two static inject methods each set one field from a provider passed in, with
 * no null check on the activity.
 */
package app.water.ui.activities;

import app.water.mvp.presenter.ApplicationPresenter;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationActivity_MembersInjector implements MembersInjector<ApplicationActivity> {
  private final Provider<JobManager> jobManagerProvider;

  private final Provider<ApplicationPresenter> presenterProvider;

  public ApplicationActivity_MembersInjector(
      Provider<JobManager> jobManagerProvider, Provider<ApplicationPresenter> presenterProvider) {
    // These asserts only act when assertions are enabled; otherwise a null provider is stored and
    // fails at the first get().
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ApplicationActivity> create(
      Provider<JobManager> jobManagerProvider, Provider<ApplicationPresenter> presenterProvider) {
    return new ApplicationActivity_MembersInjector(jobManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ApplicationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectJobManager(
      ApplicationActivity instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectPresenter(
      ApplicationActivity instance, Provider<ApplicationPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
