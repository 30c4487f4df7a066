/*
 * Sets the fragment's jobManager from a Dagger provider, calling the provider's get on every
 * injection.
 */
package app.water.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailsFragment_MembersInjector
        implements MembersInjector<OrderDetailsFragment> {
    private final Provider<JobManager> jobManagerProvider;

    /**
     * The assert checks the provider only when Java assertions are enabled.
     */
    public OrderDetailsFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
        assert jobManagerProvider != null;
        this.jobManagerProvider = jobManagerProvider;
    }

    public static MembersInjector<OrderDetailsFragment> create(
            Provider<JobManager> jobManagerProvider) {
        return new OrderDetailsFragment_MembersInjector(jobManagerProvider);
    }

    @Override
    public void injectMembers(OrderDetailsFragment instance) {
        // A null fragment fails here with a clear message instead of failing on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.jobManager = jobManagerProvider.get();
    }

    /**
     * Static variant with no null check on the instance.
     */
    public static void injectJobManager(
            OrderDetailsFragment instance, Provider<JobManager> jobManagerProvider) {
        instance.jobManager = jobManagerProvider.get();
    }
}
