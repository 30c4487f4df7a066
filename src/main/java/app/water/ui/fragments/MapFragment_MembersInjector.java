/*
 * Dagger member injector for MapFragment, with the same shape as the login and language injectors.
 * It keeps a JobManager provider and writes provider.get() into the fragment's jobManager field.
 */
package app.water.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public MapFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<MapFragment> create(Provider<JobManager> jobManagerProvider) {
    return new MapFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // A null fragment is rejected with a NullPointerException before any field is touched; the
    // static injectJobManager below skips this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(
      MapFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
