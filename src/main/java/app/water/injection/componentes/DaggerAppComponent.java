/*
 * Implements AppComponent as the root graph, built from an ApplicationModule instance. initialize
 * wraps the module's three factories in DoubleCheck providers. As a result, the job manager,
 * context and presenter are each created on first request, and this component returns that same
 * instance afterwards. Those cached providers then go to the members injectors, so every fragment,
 * service and presenter injected by one component shares one JobManager. Call order is builder(),
 * applicationModule(...), build(), then the provision or inject methods.
 */
package app.water.injection.componentes;

import android.content.Context;

import app.water.injection.modules.ApiModule;
import app.water.injection.modules.ApplicationModule;
import app.water.injection.modules.ApplicationModule_AppContextFactory;
import app.water.injection.modules.ApplicationModule_JobManagerFactory;
import app.water.injection.modules.ApplicationModule_ServicesPresenterFactory;
import app.water.mvp.presenter.ApplicationPresenter;
import app.water.mvp.presenter.ApplicationPresenter_MembersInjector;
import app.water.services.AppIntentService;
import app.water.services.AppIntentService_MembersInjector;
import app.water.services.SyncService;
import app.water.services.SyncService_MembersInjector;
import app.water.ui.fragments.AboutFragment;
import app.water.ui.fragments.AboutFragment_MembersInjector;
import app.water.ui.fragments.CartFragment;
import app.water.ui.fragments.CartFragment_MembersInjector;
import app.water.ui.fragments.CompaniesFragment;
import app.water.ui.fragments.CompaniesFragment_MembersInjector;
import app.water.ui.fragments.CreateAccountFragment;
import app.water.ui.fragments.CreateAccountFragment_MembersInjector;
import app.water.ui.fragments.DetailsFragment;
import app.water.ui.fragments.DetailsFragment_MembersInjector;
import app.water.ui.fragments.HomeFragment;
import app.water.ui.fragments.LoginFragment;
import app.water.ui.fragments.LoginFragment_MembersInjector;
import app.water.ui.fragments.MapFragment;
import app.water.ui.fragments.MapFragment_MembersInjector;
import app.water.ui.fragments.OrderDetailsFragment;
import app.water.ui.fragments.OrderDetailsFragment_MembersInjector;
import app.water.ui.fragments.OrdersFragment;
import app.water.ui.fragments.OrdersFragment_MembersInjector;
import app.water.ui.fragments.ProductsFragment;
import app.water.ui.fragments.ProductsFragment_MembersInjector;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * DoubleCheck-wrapped, so the module's JobManager factory runs at most once per component
   * instance.
   */
  private Provider<JobManager> jobManagerProvider;

  private Provider<Context> appContextProvider;

  /**
   * Backs app() and is cached like the other two providers.
   */
  private Provider<ApplicationPresenter> servicesPresenterProvider;

  /**
   * Each injector is built once in initialize and reused for every inject call of its type.
   */
  private MembersInjector<CompaniesFragment> companiesFragmentMembersInjector;

  private MembersInjector<OrderDetailsFragment> orderDetailsFragmentMembersInjector;

  private MembersInjector<AboutFragment> aboutFragmentMembersInjector;

  private MembersInjector<AppIntentService> appIntentServiceMembersInjector;

  private MembersInjector<SyncService> syncServiceMembersInjector;

  private MembersInjector<OrdersFragment> ordersFragmentMembersInjector;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private MembersInjector<CreateAccountFragment> createAccountFragmentMembersInjector;

  private MembersInjector<ProductsFragment> productsFragmentMembersInjector;

  private MembersInjector<MapFragment> mapFragmentMembersInjector;

  private MembersInjector<DetailsFragment> detailsFragmentMembersInjector;

  private MembersInjector<CartFragment> cartFragmentMembersInjector;

  private MembersInjector<ApplicationPresenter> applicationPresenterMembersInjector;

  /**
   * Reached only via Builder.build, after the module has been checked as non-null.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Providers come first because the injector factories below capture these field values;
    // creating an injector earlier would pass it null. Each factory gets
    // builder.applicationModule, the instance build() verified.
    this.jobManagerProvider =
        DoubleCheck.provider(ApplicationModule_JobManagerFactory.create(builder.applicationModule));

    this.appContextProvider =
        DoubleCheck.provider(ApplicationModule_AppContextFactory.create(builder.applicationModule));

    // The cache is per component: building a second DaggerAppComponent yields a second presenter,
    // while repeated app() calls on one component return the same one.
    this.servicesPresenterProvider =
        DoubleCheck.provider(
            ApplicationModule_ServicesPresenterFactory.create(builder.applicationModule));

    // All injectors share the single cached jobManagerProvider, so, for example, CompaniesFragment
    // and SyncService receive the same JobManager instance.
    this.companiesFragmentMembersInjector =
        CompaniesFragment_MembersInjector.create(jobManagerProvider);

    this.orderDetailsFragmentMembersInjector =
        OrderDetailsFragment_MembersInjector.create(jobManagerProvider);

    this.aboutFragmentMembersInjector = AboutFragment_MembersInjector.create(jobManagerProvider);

    this.appIntentServiceMembersInjector =
        AppIntentService_MembersInjector.create(jobManagerProvider);

    this.syncServiceMembersInjector = SyncService_MembersInjector.create(jobManagerProvider);

    this.ordersFragmentMembersInjector =
        OrdersFragment_MembersInjector.create(jobManagerProvider);

    this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(jobManagerProvider);

    this.createAccountFragmentMembersInjector =
        CreateAccountFragment_MembersInjector.create(jobManagerProvider);

    this.productsFragmentMembersInjector =
        ProductsFragment_MembersInjector.create(jobManagerProvider);

    this.mapFragmentMembersInjector = MapFragment_MembersInjector.create(jobManagerProvider);

    this.detailsFragmentMembersInjector =
        DetailsFragment_MembersInjector.create(jobManagerProvider);

    this.cartFragmentMembersInjector = CartFragment_MembersInjector.create(jobManagerProvider);

    // No ApplicationActivity injector exists here; that overload is declared only on
    // ActivityComponent.
    this.applicationPresenterMembersInjector =
        ApplicationPresenter_MembersInjector.create(jobManagerProvider);
  }

  @Override
  public JobManager jobManager() {
    // Runs the module factory on the first call only; later calls return the cached JobManager.
    return jobManagerProvider.get();
  }

  @Override
  public Context appContext() {
    return appContextProvider.get();
  }

  @Override
  public ApplicationPresenter app() {
    return servicesPresenterProvider.get();
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    // HomeFragment has no injector field; this overload sets no members.
    MembersInjectors.<HomeFragment>noOp().injectMembers(homeFragment);
  }

  @Override
  public void inject(CompaniesFragment companiesFragment) {
    // Delegates to the injector built in initialize; the overloads below follow the same pattern.
    companiesFragmentMembersInjector.injectMembers(companiesFragment);
  }

  @Override
  public void inject(OrderDetailsFragment orderDetailsFragment) {
    orderDetailsFragmentMembersInjector.injectMembers(orderDetailsFragment);
  }

  @Override
  public void inject(AboutFragment aboutFragment) {
    aboutFragmentMembersInjector.injectMembers(aboutFragment);
  }

  @Override
  public void inject(AppIntentService appIntentService) {
    appIntentServiceMembersInjector.injectMembers(appIntentService);
  }

  @Override
  public void inject(SyncService syncService) {
    syncServiceMembersInjector.injectMembers(syncService);
  }

  @Override
  public void inject(OrdersFragment ordersFragment) {
    ordersFragmentMembersInjector.injectMembers(ordersFragment);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  @Override
  public void inject(CreateAccountFragment createAccountFragment) {
    createAccountFragmentMembersInjector.injectMembers(createAccountFragment);
  }

  @Override
  public void inject(ProductsFragment productsFragment) {
    productsFragmentMembersInjector.injectMembers(productsFragment);
  }

  @Override
  public void inject(MapFragment mapFragment) {
    mapFragmentMembersInjector.injectMembers(mapFragment);
  }

  @Override
  public void inject(DetailsFragment detailsFragment) {
    detailsFragmentMembersInjector.injectMembers(detailsFragment);
  }

  @Override
  public void inject(CartFragment cartFragment) {
    cartFragmentMembersInjector.injectMembers(cartFragment);
  }

  @Override
  public void inject(ApplicationPresenter servicesPresenter) {
    applicationPresenterMembersInjector.injectMembers(servicesPresenter);
  }

  /**
   * Holds the module instance; a Builder is created only through builder().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * Throws IllegalStateException naming ApplicationModule if applicationModule(...) was not
     * called. Each build() returns a component with its own caches, so building twice gives two
     * JobManagers.
     */
    public AppComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Null is rejected here with NullPointerException; a second call replaces the stored module.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      // The argument is still null-checked, so passing null throws even though nothing is stored.
      Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
