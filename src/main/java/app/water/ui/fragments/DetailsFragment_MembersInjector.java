/*
 * Sets DetailsFragment's jobManager field from a Provider<JobManager>, calling get() on the
 * provider at each injection. The constructor and create only store the provider. injectMembers
 * rejects a null fragment with a NullPointerException, while the static injectJobManager sets the
 * field without that check.
 */
package app.water.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsFragment_MembersInjector implements MembersInjector<DetailsFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public DetailsFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<DetailsFragment> create(Provider<JobManager> jobManagerProvider) {
    return new DetailsFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(DetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(
      DetailsFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
