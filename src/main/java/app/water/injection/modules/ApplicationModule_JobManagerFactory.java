package app.water.injection.modules;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns whatever jobManager() builds; get() calls it anew each time, so any sharing depends on
 * the scoping provider around this factory.
 */
public final class ApplicationModule_JobManagerFactory implements Factory<JobManager> {
    private final ApplicationModule module;

    public ApplicationModule_JobManagerFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public JobManager get() {
        return Preconditions.checkNotNull(
                module.jobManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<JobManager> create(ApplicationModule module) {
        return new ApplicationModule_JobManagerFactory(module);
    }
}
