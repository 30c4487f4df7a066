/*
 * Dagger member injector for LoginFragment, called through the app component in
 * LoginFragment.onCreate. injectMembers rejects a null fragment with a NullPointerException and
 * otherwise sets its jobManager from the provider.
 */
package app.water.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public LoginFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<JobManager> jobManagerProvider) {
    return new LoginFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Static single-field form that sets jobManager without the null check done in injectMembers.
   */
  public static void injectJobManager(
      LoginFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
