/*
 * Hosts every screen of the app in one activity: a side drawer and a four-tab bottom bar swap
 * fragments in the contentPlaceholder container, and most of them are pushed onto the back stack.
 * Whether the user is logged in is read from the "token" entry in AppRecord. That entry decides
 * which fragment the orders and account entries open, and which of login or logout the drawer
 * shows. The language callbacks add the tabs and set the drawer labels, and onStartApplication
 * picks the first fragment from the launch intent's "target" extra. Home, logout and language
 * switches restart the activity so this setup runs again. Connectivity events reach the activity
 * through the default EventBus only between onResume and onPause, and they drive the status view
 * and an optional ApplicationListener.
 */
package app.water.ui.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.water.R;
import app.water.config.AppRecord;
import app.water.config.DataStorage;
import app.water.config.DeviceUtils;
import app.water.entities.HelloWordEntity;
import app.water.events.LoginEvent;
import app.water.events.NetworkStateEvent;
import app.water.jobs.CitiesJob;
import app.water.jobs.waterapp.SettingsJob;
import app.water.models.UpdateBadge;
import app.water.models.water.categories.Category;
import app.water.models.water.categories.subcategories.SubCategoriesProducts;
import app.water.models.water.orders.Order;
import app.water.models.water.settings.Setting;
import app.water.mvp.presenter.ApplicationPresenter;
import app.water.mvp.views.ApplicationView;
import app.water.services.PingService;
import app.water.ui.activities.base.BaseActivity;
import app.water.ui.fragments.AboutFragment;
import app.water.ui.fragments.CartFragment;
import app.water.ui.fragments.CompaniesFragment;
import app.water.ui.fragments.CreateAccountFragment;
import app.water.ui.fragments.DetailsFragment;
import app.water.ui.fragments.FavoritesFragment;
import app.water.ui.fragments.HomeFragment;
import app.water.ui.fragments.LanguageFragment;
import app.water.ui.fragments.LoginFragment;
import app.water.ui.fragments.MapFragment;
import app.water.ui.fragments.OrderDetailsFragment;
import app.water.ui.fragments.OrdersFragment;
import app.water.ui.fragments.ProductsFragment;
import app.water.ui.fragments.SplashFragment;
import app.water.ui.views.RippleView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.birbit.android.jobqueue.JobManager;
import com.eightbitlab.bottomnavigationbar.BottomBarItem;
import com.eightbitlab.bottomnavigationbar.BottomNavigationBar;
import com.github.pwittchen.networkevents.library.BusWrapper;
import com.github.pwittchen.networkevents.library.ConnectivityStatus;
import com.github.pwittchen.networkevents.library.NetworkEvents;
import com.github.pwittchen.networkevents.library.NetworkHelper;
import com.github.pwittchen.networkevents.library.event.ConnectivityChanged;
import com.github.pwittchen.networkevents.library.event.WifiSignalStrengthChanged;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.readystatesoftware.viewbadger.BadgeView;

import iammert.com.library.ConnectionStatusView;
import iammert.com.library.Status;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the presenter's view callbacks, the activity is itself the ripple listener for most
 * drawer items, and onComplete dispatches on the clicked view's id.
 */
public class ApplicationActivity extends BaseActivity implements ApplicationView, RippleView.OnRippleCompleteListener {

    /**
     * Filled once by the static block below. onCreate requests only the entries the device has not
     * already granted.
     */
    private static final List<String> REQUIRED_DANGEROUS_PERMISSIONS = new ArrayList<>();
    /**
     * Request code handed to the Play Services error dialog in checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Request code sent with the location permission request in onCreate.
     */
    private static final int REQUEST_CODE = 22;
    /**
     * Built in onCreate with wifi scanning and internet checks enabled. It is registered in
     * onResume and unregistered in onPause, so connectivity events arrive only while the activity
     * is in the foreground.
     */
    private NetworkEvents networkEvents;
    /**
     * Optional hook installed by a fragment. When it is non-null it fully replaces the default
     * back handling and receives stop/restart calls from the connectivity handler.
     */
    private ApplicationListener applicationListener;
    /**
     * Adapter over the default EventBus. It is created before networkEvents, which needs it, and
     * onResume/onPause use it to register this activity.
     */
    private BusWrapper busWrapper;

    static {
        REQUIRED_DANGEROUS_PERMISSIONS.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        REQUIRED_DANGEROUS_PERMISSIONS.add(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Both drawer helpers pass Gravity.END, so this layout must hold a drawer child attached to
     * the end edge; DrawerLayout rejects openDrawer for a gravity with no drawer.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * Public so other classes can reach it. Tabs are added in the language callbacks, and their
     * order (0 products, 1 categories, 2 account, 3 orders) must match the position checks in the
     * select listeners.
     */
    @BindView(R.id.bottomBar)
    public BottomNavigationBar bottomNavigationBar;

    @BindView(R.id.bottomBarCardView)
    public CardView bottomBarCardView;

    /**
     * Shows online, connecting or offline state. It is driven by both NetworkStateEvent and
     * ConnectivityChanged handlers, together with currentStatus.
     */
    @BindView(R.id.statusView)
    ConnectionStatusView statusView;

    @BindView(R.id.accountTextView)
    TextView accountTextView;

    @BindView(R.id.ordersTextView)
    TextView ordersTextView;

    @BindView(R.id.cartTextView)
    TextView cartTextView;

    @BindView(R.id.categoriesTextView)
    TextView categoriesTextView;

    @BindView(R.id.favoriteTextView)
    TextView favoriteTextView;

    @BindView(R.id.offersTextView)
    TextView offersTextView;

    @BindView(R.id.homeTextView)
    TextView homeTextView;

    @BindView(R.id.loginTextView)
    TextView loginTextView;

    @BindView(R.id.aboutTextView)
    TextView aboutTextView;

    @BindView(R.id.contactUsTextView)
    TextView contactUsTextView;

    @BindView(R.id.changeLanguageTextView)
    TextView changeLanguageTextView;

    @BindView(R.id.searchTextView)
    TextView searchTextView;

    /**
     * Injected in onCreate and attached to this view before init is called. Using it before
     * injection would fail on a null field.
     */
    @Inject
    ApplicationPresenter presenter;

    /**
     * Injected alongside the presenter. It receives the settings and cities jobs on every creation
     * of the activity.
     */
    @Inject
    JobManager jobManager;

    /**
     * Checked means Arabic. The initial state is set before the listener is attached, so restoring
     * it does not trigger a restart.
     */
    @BindView(R.id.switchLanguage)
    SwitchCompat switchLanguage;

    @BindView(R.id.homeRippleView)
    RippleView homeRippleView;

    @BindView(R.id.changeLanguageRippleView)
    RippleView changeLanguageRippleView;

    @BindView(R.id.languageTextView)
    TextView languageTextView;

    @BindView(R.id.productsMenuRippleView)
    RippleView productsMenuRippleView;

    @BindView(R.id.categoriesMenuRippleView)
    RippleView categoriesMenuRippleView;
    @BindView(R.id.cartsMenuRippleView)
    RippleView cartsMenuRippleView;
    @BindView(R.id.ordersMenuRippleView)
    RippleView ordersMenuRippleView;
    @BindView(R.id.accountMenuRippleView)
    RippleView accountMenuRippleView;
    @BindView(R.id.searchMenuRippleView)
    RippleView searchMenuRippleView;
    @BindView(R.id.contactUsRippleView)
    RippleView contactUsRippleView;

    @BindView(R.id.loginRippleView)
    RippleView loginRippleView;
    @BindView(R.id.logoutTextView)
    TextView logoutTextView;
    @BindView(R.id.aboutRippleView)
    RippleView aboutRippleView;
    @BindView(R.id.logoutRippleView)
    RippleView logoutRippleView;
    @BindView(R.id.favoriteRippleView)
    RippleView favoriteRippleView;
    /**
     * Last status pushed to statusView. The NetworkStateEvent handler compares against it to skip
     * redundant updates. It stays null until the first event, so the first event always updates
     * the view.
     */
    private Status currentStatus;
    /**
     * Created by initBadge. updateBadge dereferences it, so initBadge must have run before any
     * update.
     */
    BadgeView badge;

    /**
     * Opens the drawer from the end edge.
     */
    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.END);
    }

    /**
     * Closes the end-edge drawer. The drawer ripple handlers call this before or after opening a
     * fragment.
     */
    public void closerDrawer() {
        drawerLayout.closeDrawer(Gravity.END);
    }

    /**
     * Order matters: injection must precede every use of presenter and jobManager, and attachView
     * must precede init so the presenter's callbacks can reach this view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        presenter.attachView(this);

        // Maps tab positions to screens. For example, position 2 opens the account editor when a
        // token is stored and the login screen when it is not; any position other than 0, 1 and 2
        // is treated as the orders tab with the same token check.
        getBottomNavigationBar().setOnSelectListener(new BottomNavigationBar.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                if (position == 1) {
                    openCategoriesFragment();
                } else if (position == 2) {
                    if (AppRecord.get("token", null) != null) {
                        openCreateAccountFragment(true);
                    } else {
                        openLoginFragment();
                    }
                } else if (position == 0) {
                    openProductsFragment();
                } else {
                    if (AppRecord.get("token", null) != null) {
                        openOrdersFragment();
                    } else {
                        openLoginFragment();
                    }
                }
            }
        });

        // Repeats the select mapping so tapping the current tab opens its fragment again; both
        // listeners must be changed together to stay consistent.
        getBottomNavigationBar().setOnReselectListener(new BottomNavigationBar.OnReselectListener() {
            @Override
            public void onReselect(int position) {
                if (position == 1) {
                    openCategoriesFragment();
                } else if (position == 2) {
                    if (AppRecord.get("token", null) != null) {
                        openCreateAccountFragment(true);
                    } else {
                        openLoginFragment();
                    }
                } else if (position == 0) {
                    openProductsFragment();
                } else {
                    if (AppRecord.get("token", null) != null) {
                        openOrdersFragment();
                    } else {
                        openLoginFragment();
                    }
                }
            }
        });

        // Rather than swapping a fragment, the home item restarts the activity with the
        // HomeFragment target. onStartApplication then shows an empty splash and home. finish()
        // removes the old instance so restarts do not pile up.
        homeRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                closerDrawer();
                Intent intent = new Intent(ApplicationActivity.this,ApplicationActivity.class);
                intent.putExtra("target",HomeFragment.class.getSimpleName());
                startActivity(intent);
                finish();
            }
        });

        // Closes the drawer, then pushes the language screen.
        changeLanguageRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                closerDrawer();
                openLanguageFragment();
            }
        });

        // Login opens its fragment first and closes the drawer afterwards; the order has no effect
        // on the result.
        loginRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                openLoginFragment();
                closerDrawer();
            }
        });

        // Queued in the background on every creation, including the restarts triggered by home,
        // logout and language changes, so both jobs run again each time.
        jobManager.addJobInBackground(new SettingsJob(BaseActivity.getPriority()));
        jobManager.addJobInBackground(new CitiesJob(BaseActivity.getPriority()));

        // These drawer items share the switch in onComplete, which chooses the action by view id.
        accountMenuRippleView.setOnRippleCompleteListener(this);
        aboutRippleView.setOnRippleCompleteListener(this);
        searchMenuRippleView.setOnRippleCompleteListener(this);
        favoriteRippleView.setOnRippleCompleteListener(this);
        productsMenuRippleView.setOnRippleCompleteListener(this);
        categoriesMenuRippleView.setOnRippleCompleteListener(this);
        cartsMenuRippleView.setOnRippleCompleteListener(this);
        ordersMenuRippleView.setOnRippleCompleteListener(this);
        contactUsRippleView.setOnRippleCompleteListener(this);

        // Login/logout visibility is decided once, from the token at creation time. A login or
        // logout made elsewhere shows here only after the activity is recreated. The logout
        // listener is attached only when a token exists.
        if (AppRecord.get("token", null) == null) {
            loginRippleView.setVisibility(View.VISIBLE);
            logoutRippleView.setVisibility(View.GONE);
        } else {
            loginRippleView.setVisibility(View.GONE);
            logoutRippleView.setVisibility(View.VISIBLE);
            logoutRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    // Clears the stored account, then restarts on home. The new onCreate finds no
                    // token and shows the login entry instead.
                    DataStorage.getInstance().deleteAccount();
                    Intent intent = new Intent(ApplicationActivity.this,ApplicationActivity.class);
                    intent.putExtra("target",HomeFragment.class.getSimpleName());
                    startActivity(intent);
                    finish();
                }
            });
        }

        // Called after all views and listeners are wired, so any view callback it triggers finds
        // bound views and ready handlers.
        presenter.init();

        // With nothing stored, the language defaults to "ar", so the switch starts checked.
        if (AppRecord.get("language", "ar").equals("ar")) {

            switchLanguage.setChecked(true);
        } else {

            switchLanguage.setChecked(false);
        }

        // The switch can store only "ar" or "en". The restart intent carries no target extra, so
        // onStartApplication falls through to the non-empty splash.
        switchLanguage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {

                    AppRecord.put("language", "ar");
                } else {

                    AppRecord.put("language", "en");
                }

                // The new instance reads the saved language in its own onCreate; finish() drops
                // the current instance so two copies are not left on the task.
                startActivity(new Intent(ApplicationActivity.this, ApplicationActivity.class));
                finish();
            }
        });

        // Must be created before NetworkEvents, which posts its events through this wrapper.
        busWrapper = getEventBusWrapper(EventBus.getDefault());

        // Networking
        networkEvents = new NetworkEvents(this, busWrapper)
                .enableWifiScan()
                .enableInternetCheck();

        // Collects only the permissions not yet granted. For example, if coarse location is
        // granted but fine is not, only fine location is requested.
        List<String> permissionsToBeRequested = new ArrayList<>();
        for (String permission : REQUIRED_DANGEROUS_PERMISSIONS) {
            if (!DeviceUtils.isPermissionGranted(this, permission)) {
                permissionsToBeRequested.add(permission);
            }
        }

        // Skips the system request entirely when nothing is missing, so no dialog appears on later
        // launches.
        if (!permissionsToBeRequested.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsToBeRequested.toArray(
                    new String[permissionsToBeRequested.size()]), REQUEST_CODE);
        }

        // Called on every creation. The helper returns immediately below Android O.
        createNotificationChannel();
    }


    /**
     * Builds a high-importance channel with lights and vibration, using the id from the
     * default_notification_channel_id resource. Recreating a channel with an existing id does not
     * reset the user's settings for it, so repeated calls are harmless.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            // The description is the app name followed by " Push Notifications.", so it changes
            // with the app_name resource.
            String description = getString(R.string.app_name) + " Push Notifications.";
            NotificationManager notificationManager = getSystemService(NotificationManager.class);

            NotificationChannel adminChannel = new NotificationChannel(getString(R.string.default_notification_channel_id),
                    name,
                    NotificationManager.IMPORTANCE_HIGH);
            adminChannel.setDescription(description);

            adminChannel.enableLights(true);

            adminChannel.setLightColor(Color.RED);

            adminChannel.enableVibration(true);

            // getSystemService may return null, so channel creation is skipped in that case
            // instead of crashing.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(adminChannel);
            }
        }
    }


    /**
     * Attaches a red counter badge to the given image, reading the count from all HelloWordEntity
     * rows in the default Realm. Changes to those rows do not refresh the badge directly: the
     * change listener posts an UpdateBadge event for a subscriber to handle. The final updateBadge
     * call shows the count present at attach time.
     */
    public void initBadge(ImageView imageView) {
        badge = new BadgeView(this, imageView);
        badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        badge.setTextColor(Color.WHITE);
        badge.setBadgeBackgroundColor(Color.parseColor("#ed1919"));
        badge.setTextSize(10);

        Realm realm = Realm.getDefaultInstance();

        RealmResults<HelloWordEntity> cartItems = realm.where(HelloWordEntity.class).findAll();

        cartItems.addChangeListener(new RealmChangeListener<RealmResults<HelloWordEntity>>() {
            @Override
            public void onChange(@NonNull RealmResults<HelloWordEntity> cartItems) {
                EventBus.getDefault().post(new UpdateBadge());
            }
        });
        updateBadge();
    }

    /**
     * Re-queries all HelloWordEntity rows and counts them by iterating the results. For example,
     * three rows show "3" and zero rows hide the badge. The badge field must already exist, so
     * this depends on initBadge.
     */
    public void updateBadge() {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<HelloWordEntity> cartItems = realm.where(HelloWordEntity.class).findAll();
        if (cartItems.size() == 0) {
            badge.hide();
        } else {
            int count = 0;
            for (HelloWordEntity e : cartItems) {
                count++;
            }
            badge.setText(count + "");
            badge.show();
        }


    }

    /**
     * Starts the ping service and subscribes to bus and network events only while in the
     * foreground. Both are undone in onPause so registrations stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Start pinging service
        startService(new Intent(this, PingService.class));

        // networking
        busWrapper.register(this);
        networkEvents.register();
    }

    /**
     * Mirrors onResume. Unregistering here prevents the bus from holding a paused activity and
     * delivering UI updates to it.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // STOP pinging service
        stopService(new Intent(this, PingService.class));

        // networking
        busWrapper.unregister(this);
        networkEvents.unregister();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setWebDebugging() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Appends the four tabs in the order the select listeners expect and selects the orders tab.
     * Tabs are added rather than replaced, so this should run once per activity instance; language
     * changes restart the activity instead of calling it again.
     */
    @Override
    public void onArabic() {

        BottomBarItem bottomBarItem = new BottomBarItem(R.drawable.products, R.string.ar_12);
        getBottomNavigationBar().addTab(bottomBarItem);

        BottomBarItem bottomBarItem2 = new BottomBarItem(R.drawable.categories, R.string.ar_48);
        getBottomNavigationBar().addTab(bottomBarItem2);

        BottomBarItem bottomBarItem3 = new BottomBarItem(R.drawable.account_btn, R.string.ar_54);
        getBottomNavigationBar().addTab(bottomBarItem3);

        BottomBarItem bottomBarItem4 = new BottomBarItem(R.drawable.ic_orders, R.string.ar_52);
        getBottomNavigationBar().addTab(bottomBarItem4);

        // Selects position 3 with the flag set to false; the labels below come from the ar_ string
        // resources.
        getBottomNavigationBar().selectTab(3, false);

        homeTextView.setText(getResources().getString(R.string.ar_46));
        loginTextView.setText(getResources().getString(R.string.ar_47));
        changeLanguageTextView.setText(getResources().getString(R.string.ar_51));

        offersTextView.setText(getResources().getString(R.string.ar_12));
        categoriesTextView.setText(getResources().getString(R.string.ar_48));
        favoriteTextView.setText(getResources().getString(R.string.ar_49));
        cartTextView.setText(getResources().getString(R.string.ar_7));
        ordersTextView.setText(getResources().getString(R.string.ar_52));
        accountTextView.setText(getResources().getString(R.string.ar_54));
        logoutTextView.setText("تسجيل خروج");
        aboutTextView.setText(getResources().getString(R.string.ar_53));
        contactUsTextView.setText(getResources().getString(R.string.ar_50));
        logoutTextView.setText(getResources().getString(R.string.ar_55));
    }

    /**
     * Same tab order and selection as the Arabic variant, with labels from the en_ resources.
     */
    @Override
    public void onEnglish() {

        BottomBarItem bottomBarItem = new BottomBarItem(R.drawable.products, R.string.en_12);
        getBottomNavigationBar().addTab(bottomBarItem);

        BottomBarItem bottomBarItem2 = new BottomBarItem(R.drawable.categories, R.string.en_48);
        getBottomNavigationBar().addTab(bottomBarItem2);

        BottomBarItem bottomBarItem3 = new BottomBarItem(R.drawable.account_btn, R.string.en_54);
        getBottomNavigationBar().addTab(bottomBarItem3);

        BottomBarItem bottomBarItem4 = new BottomBarItem(R.drawable.ic_orders, R.string.en_52);
        getBottomNavigationBar().addTab(bottomBarItem4);

        getBottomNavigationBar().selectTab(3, false);

        aboutTextView.setText(getResources().getString(R.string.en_53));
        favoriteTextView.setText(getResources().getString(R.string.en_49));
        homeTextView.setText(getResources().getString(R.string.en_46));
        loginTextView.setText(getResources().getString(R.string.en_47));
        contactUsTextView.setText(getResources().getString(R.string.en_50));
        changeLanguageTextView.setText(getResources().getString(R.string.en_51));

        offersTextView.setText(getResources().getString(R.string.en_12));
        categoriesTextView.setText(getResources().getString(R.string.en_48));
        cartTextView.setText(getResources().getString(R.string.en_7));
        ordersTextView.setText(getResources().getString(R.string.en_52));
        accountTextView.setText(getResources().getString(R.string.en_54));
        logoutTextView.setText(getResources().getString(R.string.en_55));

    }

    /**
     * Same tab order and selection as the Arabic variant, with labels from the ku_ resources.
     */
    @Override
    public void onKurdish() {

        BottomBarItem bottomBarItem = new BottomBarItem(R.drawable.products, R.string.ku_12);
        getBottomNavigationBar().addTab(bottomBarItem);

        BottomBarItem bottomBarItem2 = new BottomBarItem(R.drawable.categories, R.string.ku_48);
        getBottomNavigationBar().addTab(bottomBarItem2);

        BottomBarItem bottomBarItem3 = new BottomBarItem(R.drawable.account_btn, R.string.ku_54);
        getBottomNavigationBar().addTab(bottomBarItem3);

        BottomBarItem bottomBarItem4 = new BottomBarItem(R.drawable.ic_orders, R.string.ku_52);
        getBottomNavigationBar().addTab(bottomBarItem4);

        getBottomNavigationBar().selectTab(3, false);
        aboutTextView.setText(getResources().getString(R.string.ku_53));

        favoriteTextView.setText(getResources().getString(R.string.ku_49));
        contactUsTextView.setText(getResources().getString(R.string.ku_50));

        homeTextView.setText(getResources().getString(R.string.ku_46));
        loginTextView.setText(getResources().getString(R.string.ku_47));
        offersTextView.setText(getResources().getString(R.string.ku_12));
        categoriesTextView.setText(getResources().getString(R.string.ku_48));
        changeLanguageTextView.setText(getResources().getString(R.string.ku_51));
        cartTextView.setText(getResources().getString(R.string.ku_7));
        ordersTextView.setText(getResources().getString(R.string.ku_52));
        accountTextView.setText(getResources().getString(R.string.ku_54));
        logoutTextView.setText(getResources().getString(R.string.ku_55));
    }

    /**
     * Forwards every activity result to each attached fragment, skipping null slots in the
     * fragment list, so a fragment that started an activity receives the result even when the call
     * was made through the activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f != null) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * A registered listener fully handles back. Otherwise the activity finishes once two or fewer
     * entries remain. For example, a home launch pushes splash then home, giving two entries, so
     * back on home exits instead of returning to the splash.
     */
    @Override
    public void onBackPressed() {
        if (applicationListener != null) {
            applicationListener.onBackPressed();
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() <= 2) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Holds a single listener; setting a new one replaces the old, and passing null restores the
     * default back and connectivity behavior.
     */
    public void setApplicationListener(ApplicationListener applicationListener) {
        this.applicationListener = applicationListener;
    }

    /**
     * Every branch closes the drawer first; orders and account use the same token check as the
     * bottom bar.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.productsMenuRippleView:
                closerDrawer();
                openProductsFragment();
                break;
            case R.id.categoriesMenuRippleView:
                closerDrawer();
                openCategoriesFragment();
                break;
            case R.id.favoriteRippleView:
                closerDrawer();
                openFavoritesFragment();
                break;
            case R.id.searchMenuRippleView:
                closerDrawer();
                break;
            case R.id.cartsMenuRippleView:
                closerDrawer();
                openCartFragment();
                break;
            case R.id.ordersMenuRippleView:
                closerDrawer();
                if (AppRecord.get("token", null) != null) {
                    openOrdersFragment();
                } else {
                    openLoginFragment();
                }
                break;
            case R.id.accountMenuRippleView:
                closerDrawer();
                if (AppRecord.get("token", null) != null) {
                    openCreateAccountFragment(true);
                } else {
                    openLoginFragment();
                }
                break;
            // Shows a two-button dialog. Each button reads a phone number from a named Setting row
            // in Realm and opens the dialer with it. ACTION_DIAL only pre-fills the number, so no
            // call permission is needed. If the row is missing, the resulting exception is caught
            // and the tap ends with the dialog closed.
            case R.id.contactUsRippleView:
                closerDrawer();
                new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("")
                        .setContentText("")
                        .setConfirmText("كورك")
                        .showCancelButton(false)
                        .setCancelText("اسيا")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                try {
                                    // The dialog is dismissed before the lookup, so it closes even
                                    // when the number cannot be found.
                                    sweetAlertDialog.cancel();
                                    Realm realm = Realm.getDefaultInstance();
                                    Setting data = realm.where(Setting.class).equalTo("name", "kork_contact_phone").findFirst();

                                    // Builds a tel: URI from the stored value. For example, a
                                    // value of 123 becomes "tel:123".
                                    String number = "tel:" + data.getValue();
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(number));
                                    startActivity(intent);
                                } catch (Exception e) {
                                }
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {


                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Same flow as the confirm button, using the contact_phone
                                // setting.
                                try {
                                    sweetAlertDialog.cancel();
                                    Realm realm = Realm.getDefaultInstance();
                                    Setting data = realm.where(Setting.class).equalTo("name", "contact_phone").findFirst();
                                    String number = "tel:" + data.getValue();
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(number));
                                    startActivity(intent);
                                } catch (Exception e) {
                                }
                            }
                        })
                        .show();
                break;
            case R.id.aboutRippleView:
                closerDrawer();
                openAboutFragment();
                break;
            default:
                break;
        }
    }

    public BottomNavigationBar getBottomNavigationBar() {
        return bottomNavigationBar;
    }

    public CardView getBottomBarCardView() {
        return bottomBarCardView;
    }

    @Override
    public void onStartApplication() {
        // A HomeFragment target pushes an empty splash and then home; a LoginFragment target does
        // the same with login; anything else, including no extra, shows the full splash. Each
        // branch checks the intent and extra first, so getStringExtra is never dereferenced when
        // the extra is absent.
        if (getIntent() != null && getIntent().hasExtra("target") && getIntent().getStringExtra("target").equals(HomeFragment.class.getSimpleName())) {
            openSplashFragment(true);
            openHomeFragment();
        } else if (getIntent() != null && getIntent().hasExtra("target") && getIntent().getStringExtra("target").equals(LoginFragment.class.getSimpleName())) {
            openSplashFragment(true);
            openLoginFragment();
        } else {
            openSplashFragment(false);
        }
    }

    int fragmentsNum = 0;
    /**
     * Replaces the container and pushes the transaction onto the back stack. The splash therefore
     * counts as one entry in the back-stack threshold used by onBackPressed.
     */
    public void openSplashFragment(boolean empty) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, SplashFragment.newInstance(empty));
        ft.addToBackStack(null);
        ft.commit();

    }

    public void openAboutFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, AboutFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();

    }

    public void openFavoritesFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, FavoritesFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();

    }

    public void openOrdersFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, OrdersFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();

    }

    /**
     * The selected order is passed to the fragment's factory; like the other screens, it replaces
     * the container and can be popped with back.
     */
    public void openOrderDetailsFragment(Order order) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, OrderDetailsFragment.newInstance(order));
        ft.addToBackStack(null);
        ft.commit();

    }

    public void openLoginFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, LoginFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();

    }

    public void openLanguageFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, LanguageFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();

    }

    public void openHomeFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, HomeFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();

    }

    /**
     * The flag is passed through to the fragment; the drawer and bottom bar always pass true.
     */
    public void openCreateAccountFragment(boolean edit) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, CreateAccountFragment.newInstance(edit));
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Uses add instead of replace, so the current fragment stays in the container underneath, and
     * popping the entry reveals it again.
     */
    public void openDetailsFragment(SubCategoriesProducts item) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.contentPlaceholder, DetailsFragment.newInstance(item));
        ft.addToBackStack(null);
        ft.commit();

    }

    /**
     * Shows CompaniesFragment, added over the current fragment rather than replacing it, so
     * repeated taps stack further copies on the back stack.
     */
    public void openCategoriesFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.contentPlaceholder, CompaniesFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();

    }

    public void openCartFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, CartFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();

    }

    public void openMapFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, MapFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();

    }

    /**
     * Four overloads cover no argument, a category, a product list and a filter map. All but the
     * filter variant replace the container.
     */
    public void openProductsFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, ProductsFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();

    }

    public void openProductsFragment(Category item) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, ProductsFragment.newInstance(item));
        ft.addToBackStack(null);
        ft.commit();

    }

    public void openProductsFragment(List<SubCategoriesProducts> data) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, ProductsFragment.newInstance(data));
        ft.addToBackStack(null);
        ft.commit();

    }


    /**
     * Added over the current fragment like the details screen, so back returns to the screen that
     * applied the filter.
     */
    public void openProductsFragment(Map<String, String> filter) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.contentPlaceholder, ProductsFragment.newInstance(filter));
        ft.addToBackStack(null);
        ft.commit();

    }


    /**
     * Layout providing every view bound above; all bound ids must exist in it.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.application_layout;
    }

    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);

        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                finish();
            }
            return false;
        }

        return true;
    }


    /**
     * Adapts the default EventBus to the BusWrapper interface so NetworkEvents posts its
     * ConnectivityChanged and wifi events through the same bus, where this activity's subscriber
     * methods receive them.
     */
    private BusWrapper getEventBusWrapper(final EventBus bus) {
        return new BusWrapper() {

            @Override
            public void register(Object object) {
                bus.register(object);
            }

            @Override
            public void unregister(Object object) {
                bus.unregister(object);
            }

            @Override
            public void post(Object event) {
                bus.post(event);
            }
        };
    }

    /**
     * Runs on the main thread, so a LoginEvent posted from a background job can safely commit the
     * login fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        openLoginFragment();
    }

    /**
     * Online maps to COMPLETE. Offline with a wifi or mobile link still present maps to LOADING,
     * meaning there is a link but no internet. No link at all maps to ERROR. Each branch writes
     * the view only when the state changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetworkStateEvent event) {
        if (event.isOnLine()) {
            if (currentStatus != Status.COMPLETE) {
                currentStatus = Status.COMPLETE;
                statusView.setStatus(Status.COMPLETE);
            }
        } else {
            if (NetworkHelper.isConnectedToWiFiOrMobileNetwork(this)) {
                if (currentStatus != Status.LOADING) {
                    statusView.setStatus(Status.LOADING);
                    currentStatus = Status.LOADING;
                }
            } else if (!NetworkHelper.isConnectedToWiFiOrMobileNetwork(this)) {
                if (currentStatus != Status.ERROR) {
                    statusView.setStatus(Status.ERROR);
                    currentStatus = Status.ERROR;
                }
            }
        }

    }

    /**
     * Has no thread mode, so it runs on the posting thread. OFFLINE shows ERROR and asks the
     * listener to stop; mobile, or wifi with internet, shows COMPLETE and asks it to restart;
     * every other status shows LOADING and also asks it to stop. Unlike the NetworkStateEvent
     * handler, it always rewrites the view.
     */
    @Subscribe
    public void onEvent(ConnectivityChanged connectivityChanged) {
        if (connectivityChanged.getConnectivityStatus() == ConnectivityStatus.OFFLINE) {
            currentStatus = Status.ERROR;
            statusView.setStatus(Status.ERROR);
            if (applicationListener != null) {
                applicationListener.onShouldStop();
            }
        } else if (connectivityChanged.getConnectivityStatus() == ConnectivityStatus.MOBILE_CONNECTED) {
            currentStatus = Status.COMPLETE;
            statusView.setStatus(Status.COMPLETE);
            if (applicationListener != null) {
                applicationListener.onShouldRestart();
            }
        } else if (connectivityChanged.getConnectivityStatus() == ConnectivityStatus.WIFI_CONNECTED_HAS_INTERNET) {
            currentStatus = Status.COMPLETE;
            statusView.setStatus(Status.COMPLETE);
            if (applicationListener != null) {
                applicationListener.onShouldRestart();
            }
        } else {
            statusView.setStatus(Status.LOADING);
            currentStatus = Status.LOADING;
            if (applicationListener != null) {
                applicationListener.onShouldStop();
            }
        }
    }

    @Subscribe
    public void onEvent(WifiSignalStrengthChanged wifiSignalStrengthChanged) {
        List<String> results = new ArrayList<>();
        for (ScanResult scanResult : wifiSignalStrengthChanged.getWifiScanResults()) {
            results.add(scanResult.SSID);
        }
    }

    /**
     * Contract for a fragment that needs to control back navigation and pause or resume its work
     * as connectivity drops and returns.
     */
    public interface ApplicationListener {
        void onBackPressed();

        void onShouldRestart();

        void onShouldStop();
    }
}
