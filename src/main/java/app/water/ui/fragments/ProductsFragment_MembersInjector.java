/*
 * Fills ProductsFragment's jobManager field from a Provider, calling get on it for every
 * injection. injectMembers rejects a null fragment with a NullPointerException, while the static
 * injectJobManager does the same assignment with no null check.
 */
package app.water.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsFragment_MembersInjector implements MembersInjector<ProductsFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public ProductsFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    // This check only runs when JVM assertions are enabled; otherwise a null provider fails later,
    // in get.
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<ProductsFragment> create(Provider<JobManager> jobManagerProvider) {
    return new ProductsFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(ProductsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(
      ProductsFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
