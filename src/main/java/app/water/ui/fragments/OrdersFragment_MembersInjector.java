/*
 * Sets OrdersFragment's package-visible jobManager field from a Provider, either through an
 * instance built by create or through the static injectJobManager.
 */
package app.water.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersFragment_MembersInjector implements MembersInjector<OrdersFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public OrdersFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<OrdersFragment> create(Provider<JobManager> jobManagerProvider) {
    return new OrdersFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(OrdersFragment instance) {
    if (instance == null) {
      // Fails at once on a null fragment instead of on the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on each injection; whether every fragment shares one JobManager depends on the
    // provider's scope.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(
      OrdersFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
