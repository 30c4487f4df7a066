/*
 * Dagger injector that sets FavoritesFragment's jobManager field from a provider. injectMembers
 * rejects a null fragment before injecting, while the static injectJobManager sets the field
 * without that check.
 */
package app.water.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public FavoritesFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<FavoritesFragment> create(Provider<JobManager> jobManagerProvider) {
    return new FavoritesFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Reads the provider on every call, so each injection may receive whatever instance the
    // provider returns at that moment.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(
      FavoritesFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
