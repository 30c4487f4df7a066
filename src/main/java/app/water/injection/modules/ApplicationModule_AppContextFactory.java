/*
 * Dagger factory that asks ApplicationModule for the Context on every get().
 */
package app.water.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the Context that appContext() gives, checked for null on every get().
 */
public final class ApplicationModule_AppContextFactory implements Factory<Context> {
    private final ApplicationModule module;

    public ApplicationModule_AppContextFactory(ApplicationModule module) {
        // Only checked when assertions are enabled; otherwise a null module fails at the first
        // get().
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(
                module.appContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call makes a new factory bound to the given module.
     */
    public static Factory<Context> create(ApplicationModule module) {
        return new ApplicationModule_AppContextFactory(module);
    }
}
