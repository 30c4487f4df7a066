/*
 * Hands out ApplicationPresenter instances by asking the module it was built with; create() and
 * the constructor both wrap one module, and get() calls servicesPresenter() on every request.
 */
package app.water.injection.modules;

import app.water.mvp.presenter.ApplicationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ServicesPresenterFactory
        implements Factory<ApplicationPresenter> {
    private final ApplicationModule module;

    public ApplicationModule_ServicesPresenterFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ApplicationPresenter get() {
        // A null from servicesPresenter() throws here with this message instead of reaching the
        // caller.
        return Preconditions.checkNotNull(
                module.servicesPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApplicationPresenter> create(ApplicationModule module) {
        return new ApplicationModule_ServicesPresenterFactory(module);
    }
}
