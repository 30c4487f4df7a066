/*
 * Implements ActivityComponent by delegating to a parent AppComponent passed in through the
 * Builder. builder() returns a Builder, appComponent(...) must receive a non-null parent, and
 * build() then runs initialize. initialize wraps the parent's three provision methods in providers
 * and hands those providers to one members injector per injectable type. The provision methods and
 * every inject overload read from these fields. Nothing here creates a JobManager, Context or
 * ApplicationPresenter itself, so how long each instance lives depends on the parent's methods.
 */
package app.water.injection.componentes;

import android.content.Context;

import app.water.mvp.presenter.ApplicationPresenter;
import app.water.mvp.presenter.ApplicationPresenter_MembersInjector;
import app.water.services.AppIntentService;
import app.water.services.AppIntentService_MembersInjector;
import app.water.services.SyncService;
import app.water.services.SyncService_MembersInjector;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.activities.ApplicationActivity_MembersInjector;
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
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Forwards to the parent's jobManager() and is shared by every members injector built in
   * initialize.
   */
  private Provider<JobManager> jobManagerProvider;

  private Provider<Context> appContextProvider;

  /**
   * Forwards to the parent's app(). Among the injectors, only ApplicationActivity's receives it.
   */
  private Provider<ApplicationPresenter> appProvider;

  /**
   * One injector per inject overload; each is built once in initialize and reused on every call.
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
   * The only injector here that takes two providers: the job manager and the presenter.
   */
  private MembersInjector<ApplicationActivity> applicationActivityMembersInjector;

  /**
   * Reached only through Builder.build, which has already checked that the parent component is
   * set.
   */
  private DaggerActivityComponent(Builder builder) {
    // Evaluated only when Java assertions are enabled; build never passes null anyway.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the three providers are assigned first because each injector factory below
   * receives the current field value, and running the factories earlier would hand them a null
   * provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.jobManagerProvider =
        new Factory<JobManager>() {
          // Captures the parent when initialize runs, so later changes to the Builder do not
          // affect this provider.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public JobManager get() {
            // Nothing is cached here: every get() calls the parent again and throws
            // NullPointerException with this message if the parent returns null.
            return Preconditions.checkNotNull(
                appComponent.jobManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.appContextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.appContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.appProvider =
        new Factory<ApplicationPresenter>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApplicationPresenter get() {
            // Same check for the presenter. A parent that returns null fails at the first lookup,
            // not when build() runs.
            return Preconditions.checkNotNull(
                appComponent.app(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Each injector below receives only the job manager provider.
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

    this.applicationPresenterMembersInjector =
        ApplicationPresenter_MembersInjector.create(jobManagerProvider);

    // Passes both the job manager and the presenter providers, in that order.
    this.applicationActivityMembersInjector =
        ApplicationActivity_MembersInjector.create(jobManagerProvider, appProvider);
  }

  @Override
  public JobManager jobManager() {
    // Each provision call goes through the provider and therefore back to the parent on every
    // call.
    return jobManagerProvider.get();
  }

  @Override
  public Context appContext() {
    return appContextProvider.get();
  }

  @Override
  public ApplicationPresenter app() {
    return appProvider.get();
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    // HomeFragment has no injector field; a no-op injector is used, so no members are set.
    MembersInjectors.<HomeFragment>noOp().injectMembers(homeFragment);
  }

  @Override
  public void inject(CompaniesFragment companiesFragment) {
    // Delegates to the injector prepared in initialize; the overloads below follow the same
    // pattern.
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

  @Override
  public void inject(ApplicationActivity applicationActivity) {
    // The one overload that ActivityComponent adds on top of AppComponent.
    applicationActivityMembersInjector.injectMembers(applicationActivity);
  }

  /**
   * Collects the single required dependency; a Builder can be obtained only through builder().
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming AppComponent if appComponent(...) was never called.
     * Each call returns a new component with fresh providers and injectors.
     */
    public ActivityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, so build's check only catches the never-set
     * case; calling this twice keeps the last parent.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
