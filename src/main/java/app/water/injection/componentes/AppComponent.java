/*
 * Declares the application-wide Dagger graph, built from ApplicationModule and ApiModule and
 * scoped @Singleton. Three provision methods hand out a JobManager, the application Context and an
 * ApplicationPresenter. ActivityComponent depends on this interface, so those three are the only
 * bindings that component can reach from here. Each inject overload fills the injectable members
 * of one fragment, service or presenter type, so a new injectable class needs its own overload.
 */
package app.water.injection.componentes;

import android.content.Context;

import app.water.injection.modules.ApiModule;
import app.water.injection.modules.ApplicationModule;
import app.water.mvp.presenter.ApplicationPresenter;
import app.water.services.AppIntentService;
import app.water.services.SyncService;
import app.water.ui.fragments.AboutFragment;
import app.water.ui.fragments.CartFragment;
import app.water.ui.fragments.CompaniesFragment;
import app.water.ui.fragments.CreateAccountFragment;
import app.water.ui.fragments.DetailsFragment;
import app.water.ui.fragments.HomeFragment;
import app.water.ui.fragments.LoginFragment;
import app.water.ui.fragments.MapFragment;
import app.water.ui.fragments.OrderDetailsFragment;
import app.water.ui.fragments.OrdersFragment;
import app.water.ui.fragments.ProductsFragment;

import com.birbit.android.jobqueue.JobManager;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class, ApiModule.class})
public interface AppComponent {

    //Exposed to sub-graphs.
    JobManager jobManager();

    Context appContext();

    ApplicationPresenter app();

    void inject(HomeFragment homeFragment);

    void inject(CompaniesFragment companiesFragment);

    void inject(OrderDetailsFragment orderDetailsFragment);

    void inject(AboutFragment aboutFragment);

    void inject(AppIntentService appIntentService);

    void inject(SyncService syncService);

    void inject(OrdersFragment ordersFragment);

    void inject(LoginFragment loginFragment);

    void inject(CreateAccountFragment createAccountFragment);

    void inject(ProductsFragment productsFragment);

    void inject(MapFragment mapFragment);

    void inject(DetailsFragment detailsFragment);

    void inject(CartFragment cartFragment);

    // Fills an existing ApplicationPresenter's members, which is separate from app(), the method
    // that returns a presenter.
    void inject(ApplicationPresenter servicesPresenter);

}
