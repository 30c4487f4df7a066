/*
 * Fills an AboutFragment's jobManager field from a JobManager provider, either through the
 * MembersInjector contract or through the static injectJobManager.
 */
package app.water.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public AboutFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, at the first get.
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<AboutFragment> create(Provider<JobManager> jobManagerProvider) {
    return new AboutFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(
      AboutFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
