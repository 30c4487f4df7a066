/*
 * Shows the saved favourite products in a two-column grid, reading FavoriteProducts rows from
 * Realm and rebuilding the adapter whenever those rows change. Realm, EventBus and view bindings
 * are opened in onCreateView and released in onDestroyView, while the activity-listener role is
 * held only between onResume and onPause. A server fetch queues a ProductsJob and starts the
 * spinner; onMessageEvent stops it when an OffersEvent arrives. onShouldStop cancels queued jobs
 * by their "ProductsJob" tag and broadcasts a JobStopRequest, and onDestroy calls it so no job
 * outlives the fragment.
 */
package app.water.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.water.R;
import app.water.config.AppFactory;
import app.water.config.AppLanguage;
import app.water.entities.HelloWordEntity;
import app.water.events.JobStopRequest;
import app.water.events.OffersEvent;
import app.water.jobs.ProductsJob;
import app.water.models.water.categories.subcategories.FavoriteProducts;
import app.water.models.water.categories.subcategories.SubCategoriesProducts;
import app.water.tools.Device;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.adapters.ProductsAdapter;
import app.water.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baoyz.widget.PullRefreshLayout;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.victor.loading.rotate.RotateLoading;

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

public class FavoritesFragment extends Fragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener, ProductsAdapter.AdapterListener {
    /**
     * Argument key onResume looks for; newInstance only stores an empty bundle, so the key is
     * present only if a caller adds it.
     */
    public static final String ARG_SEARCH = "search";
    /**
     * Filled by FavoritesFragment_MembersInjector; it must be set before fetchDataFromServer or
     * onShouldStop run, since both call it directly.
     */
    @Inject
    JobManager jobManager;
    @BindView(R.id.navRippleView)
    RippleView navRippleView;
    @BindView(R.id.cartRippleView)
    RippleView cartRippleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    Unbinder unbinder;
    Dialog dialog;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.cartIcon)
    ImageView cartIcon;
    /**
     * Handed to every ProductsAdapter that bindData builds.
     */
    boolean isOffers;
    /**
     * Last product list received through OffersEvent; the grid itself is built from Realm, not
     * from this list.
     */
    private List<SubCategoriesProducts> data;
    /**
     * When null, fetchDataFromServer queues a ProductsJob without filters.
     */
    private Map<String, String> filters;
    /**
     * True from a fetch until an OffersEvent arrives or onShouldStop runs.
     */
    boolean isConnectionWithServer;
    /**
     * Default Realm opened in onCreateView and closed in onDestroyView; items is only readable
     * while it is open.
     */
    Realm realm;
    /**
     * Live query result whose change listener rebuilds the adapter; kept so the listener can be
     * removed later.
     */
    RealmResults<FavoriteProducts> items;

    public static FavoritesFragment newInstance() {
        FavoritesFragment fragment = new FavoritesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(ARG_SEARCH)) {

            }
        }
    }

    /**
     * Opens the detail screen for the tapped product; pos is not used.
     */
    @Override
    public void onItemClick(SubCategoriesProducts product, final int pos) {
        ((ApplicationActivity) getActivity()).openDetailsFragment(product);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Clears the listener set in onResume, so the activity keeps no reference to this fragment
     * while it is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.products_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Matched by the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);
        backRippleView.setOnRippleCompleteListener(this);
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.VISIBLE);
        navRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                ((ApplicationActivity) getActivity()).openDrawer();
            }
        });
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                titleTextView.setText(getResources().getString(R.string.ar_49));
            }

            @Override
            public void onEnglish() {
                titleTextView.setText(getResources().getString(R.string.en_49));
            }

            @Override
            public void onKurdish() {
                titleTextView.setText(getResources().getString(R.string.ku_49));
            }
        });
        // Pull-to-refresh is switched off, so the refresh listener below only runs if something
        // enables it again.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchDataFromServer();
            }
        });
        cartRippleView.setOnRippleCompleteListener(FavoritesFragment.this);

        // Setup recyclerView
        realm = Realm.getDefaultInstance();
        // Needs realm from the line before and the bound recyclerView, so it must stay after both.
        bindData();
        dialog = Device.getProgressDialog(getActivity());
        // The cancel listener is empty, so cancelling only closes the dialog.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        ((ApplicationActivity) getActivity()).initBadge(cartIcon);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        return view;

    }


    public void showProgress() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Delivered on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OffersEvent event) {
        // A non-null payload is stored, then the grid is rebuilt from Realm.
        if (event.getData() != null) {
            setData(event.getData());
            bindData();

        }
        // These resets run even when the payload is null, so an empty reply still ends the refresh
        // state and the spinner.
        isConnectionWithServer = false;
        swipeRefreshLayout.setRefreshing(false);
        progressBar.stop();
    }

    /**
     * Rebuilds the adapter from every FavoriteProducts row and rebuilds it again on each later
     * Realm change. Each call's change listener replaces the one of the call before. Any exception
     * while reading Realm falls back to a server fetch.
     */
    public void bindData() {
        try {
            List<SubCategoriesProducts> products = new ArrayList<>();
            // Removing the old listeners first keeps one listener per fragment; otherwise each
            // call would add another adapter rebuild per Realm change.
            if (items != null) {
                items.removeAllChangeListeners();
            }
            items = realm.where(FavoriteProducts.class).findAll();
            for (FavoriteProducts temp : items) {
                products.add(temp.convertToSubCategoriesProducts());
            }
            // A new adapter replaces the old one rather than updating it.
            recyclerView.setAdapter(new ProductsAdapter(this, products, isOffers));
            items.addChangeListener(new RealmChangeListener<RealmResults<FavoriteProducts>>() {
                @Override
                public void onChange(RealmResults<FavoriteProducts> favoriteProducts) {
                    // Errors while rebuilding are swallowed, leaving the previous adapter on
                    // screen.
                    try {
                        List<SubCategoriesProducts> products = new ArrayList<>();
                        for (FavoriteProducts temp : favoriteProducts) {
                            products.add(temp.convertToSubCategoriesProducts());
                        }
                        recyclerView.setAdapter(new ProductsAdapter(FavoritesFragment.this, products, isOffers));
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            // Reached when the Realm query fails, such as when realm is null.
            fetchDataFromServer();
        }
    }


    public void fillData(RealmResults<HelloWordEntity> data) {
    }

    /**
     * Marks a server connection as active and starts the spinner; onMessageEvent and onShouldStop
     * are where the flag is cleared again.
     */
    public void fetchDataFromServer() {
        isConnectionWithServer = true;
        progressBar.start();
        // With filters null the job gets only the priority; with a map such as {"type":"x"} it
        // gets both.
        if (filters == null) {
            jobManager.addJobInBackground(new ProductsJob(ApplicationActivity.getPriority()));
        } else {
            jobManager.addJobInBackground(new ProductsJob(ApplicationActivity.getPriority(), filters));
        }
    }

    /**
     * Stops background jobs first, then closes any progress dialog still showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        onShouldStop();
        stopProgresses();
    }

    /**
     * Handles the cart and back buttons; the menu button has its own listener set in onCreateView.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.cartRippleView:
                ((ApplicationActivity) getActivity()).openCartFragment();
                break;
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The favorites stop listening, and their Realm closes, with the view.
        if (items != null) {
            items.removeAllChangeListeners();
        }
        // Closed only after its listeners are removed.
        realm.close();
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.GONE);
        unbinder.unbind();
    }


    /**
     * Drops the listener role before going back, so the activity does not call this fragment again
     * during the back navigation.
     */
    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    public void setData(List<SubCategoriesProducts> data) {
        this.data = data;
    }

    /**
     * Cancels only a dialog that is showing, so calling it when nothing is shown does nothing.
     */
    public void stopProgresses() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Any exception, such as jobManager not yet injected, is swallowed so teardown in onDestroy
     * always continues.
     */
    @Override
    public void onShouldStop() {
        try {
            isConnectionWithServer = false;
            // Cancels every job carrying this tag; the same string is sent in JobStopRequest.
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "ProductsJob");
            EventBus.getDefault().post(new JobStopRequest("ProductsJob"));
        } catch (Exception e) {
            //doNothing
        }
    }

    @Override
    public void onShouldRestart() {
        fetchDataFromServer();
    }

    /**
     * Takes effect on the next fetchDataFromServer; passing null returns to unfiltered fetches.
     */
    public void setFilters(Map<String, String> filters) {
        this.filters = filters;
    }
}
