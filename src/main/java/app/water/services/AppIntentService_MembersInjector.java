/*
 * Dagger injector that sets AppIntentService's package-visible jobManager field from a provider.
 */
package app.water.services;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppIntentService_MembersInjector implements MembersInjector<AppIntentService> {
  private final Provider<JobManager> jobManagerProvider;

  public AppIntentService_MembersInjector(Provider<JobManager> jobManagerProvider) {
    // The assert runs only with assertions enabled; otherwise a null provider fails at the first
    // injection.
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<AppIntentService> create(Provider<JobManager> jobManagerProvider) {
    return new AppIntentService_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(AppIntentService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh provider.get() per injection; whether services share one JobManager depends on the
    // provider's scoping.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(
      AppIntentService instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
