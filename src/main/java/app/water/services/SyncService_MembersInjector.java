/*
 * Sets SyncService's jobManager field from a JobManager provider. SyncService reads that field in
 * onStartCommand, so the field must be set before the service handles its first start.
 */
package app.water.services;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  private final Provider<JobManager> jobManagerProvider;

  public SyncService_MembersInjector(Provider<JobManager> jobManagerProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider first shows up
    // at the first injection.
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<SyncService> create(Provider<JobManager> jobManagerProvider) {
    return new SyncService_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(SyncService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Does the same assignment as injectMembers, but without the null check on instance.
   */
  public static void injectJobManager(
      SyncService instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
