/*
 * Dagger injector that sets ApplicationPresenter's package-visible jobManager field from a
 * provider.
 */
package app.water.mvp.presenter;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationPresenter_MembersInjector implements MembersInjector<ApplicationPresenter> {
  private final Provider<JobManager> jobManagerProvider;

  public ApplicationPresenter_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<ApplicationPresenter> create(
      Provider<JobManager> jobManagerProvider) {
    return new ApplicationPresenter_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(ApplicationPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each injection, so sharing one JobManager depends on the provider's
    // own scoping.
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Static form of the same assignment without the null check; a null instance throws when the
   * field is set.
   */
  public static void injectJobManager(
      ApplicationPresenter instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
