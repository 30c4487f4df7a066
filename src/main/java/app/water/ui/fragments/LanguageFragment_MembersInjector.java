/*
 * Dagger member injector for LanguageFragment. It holds a JobManager provider and, on each
 * injection, writes provider.get() straight into the fragment's jobManager field, so that field
 * cannot be private and must stay in this package.
 */
package app.water.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageFragment_MembersInjector implements MembersInjector<LanguageFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public LanguageFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<LanguageFragment> create(Provider<JobManager> jobManagerProvider) {
    return new LanguageFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(LanguageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Static form for injecting one field; unlike injectMembers, it does not check instance for
   * null.
   */
  public static void injectJobManager(
      LanguageFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
