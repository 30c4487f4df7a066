/*
 * Shows products in a two-column grid, taking them from one of three sources: a list passed to
 * newInstance, a category whose id starts a SubCategoriesJob, or, with neither, a ProductsJob for
 * all products. Jobs are queued on the injected JobManager, and results come back as OffersEvent
 * or SubCategoriesEvent on the main thread; each handler stores the list and rebuilds the adapter.
 * Between onResume and onPause the fragment is the host activity's ApplicationListener, so the
 * activity can stop or restart loading and forward back presses. The EventBus subscription lasts
 * from onCreateView to onDestroyView, so handlers only run while the bound views exist.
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
import app.water.config.AppData;
import app.water.config.AppFactory;
import app.water.config.AppLanguage;
import app.water.entities.HelloWordEntity;
import app.water.events.JobStopRequest;
import app.water.events.OffersEvent;
import app.water.events.SubCategoriesEvent;
import app.water.jobs.ProductsJob;
import app.water.jobs.waterapp.SubCategoriesJob;
import app.water.models.water.categories.Category;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.victor.loading.rotate.RotateLoading;

import io.realm.RealmResults;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as click listener for the three header ripples, as the activity's listener for stop,
 * restart and back, and as the adapter's item-click listener.
 */
public class ProductsFragment extends Fragment implements RippleView.OnRippleCompleteListener,
        ApplicationActivity.ApplicationListener,
        ProductsAdapter.AdapterListener {

    public static final String ARG_SEARCH = "search";
    /**
     * Holds the product list as JSON, written by newInstance(List) and parsed again in onCreate.
     */
    public static final String ARG_DATA = "data";
    /**
     * Holds the category as JSON, written by newInstance(Category) and parsed again in onCreate.
     */
    public static final String ARG_CATEGORY = "category";
    @BindView(R.id.cartRippleView)
    RippleView cartRippleView;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.navRippleView)
    RippleView navRippleView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.cartIcon)
    ImageView cartIcon;

    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    /**
     * Built in onCreateView, so showProgress and stopProgresses do nothing before the view exists.
     */
    Dialog dialog;
    /**
     * Set true when a fetch starts; set false when either result event arrives or onShouldStop
     * runs.
     */
    boolean isConnectionWithServer;
    Unbinder unbinder;
    /**
     * True when no list was supplied, so it is true for both the category and the fetch-all cases;
     * it is recomputed in onCreateView and passed to each new adapter.
     */
    boolean isOffers;


    private Category category;
    private List<SubCategoriesProducts> data;
    @Inject
    JobManager jobManager;

    public ProductsFragment() {

    }

    /**
     * Kept only in this field: newInstance(Map) writes nothing to the arguments, so unlike data
     * and category the filters are not restored when the system recreates the fragment.
     */
    private Map<String, String> filters;

    /**
     * The list is kept in a field and, as JSON, in the arguments bundle, from which onCreate reads
     * it back when the system recreates the fragment.
     */
    public static ProductsFragment newInstance(List<SubCategoriesProducts> data) {
        ProductsFragment fragment = new ProductsFragment();
        fragment.setData(data);
        Bundle args = new Bundle();
        args.putString(ARG_DATA, new Gson().toJson(data));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves data and category null, so the view fetches all products through the ProductsJob
     * path.
     */
    public static ProductsFragment newInstance(Map<String, String> filters) {
        ProductsFragment fragment = new ProductsFragment();
        Bundle args = new Bundle();
        fragment.setFilters(filters);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a category and no list, fetchDataFromServer asks for that category's subcategories. For
     * example, id 7 is sent as the string "7".
     */
    public static ProductsFragment newInstance(Category category) {
        ProductsFragment fragment = new ProductsFragment();
        Bundle args = new Bundle();
        fragment.setCategory(category);
        args.putString(ARG_CATEGORY, new Gson().toJson(category));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With neither list nor category, the title uses string 12 and fetchDataFromServer falls back
     * to ProductsJob.
     */
    public static ProductsFragment newInstance() {
        ProductsFragment fragment = new ProductsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registered on resume and cleared in onPause, so the activity's stop, restart and back calls
     * reach this fragment only while it is in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_SEARCH)) {


            }
        }

    }

    @Override
    public void onItemClick(SubCategoriesProducts item, int pos) {
        ((ApplicationActivity) getActivity()).openDetailsFragment(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
    }


    /**
     * On recreation the fields set by newInstance are lost, so the arguments are the only source
     * for data and category; on a first start these lines replace the fields with equal
     * deserialized copies.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before anything that queues jobs, because fetchDataFromServer uses jobManager.
        AppData.getInstance().getAppComponent().inject(this);
        if (getArguments() != null && getArguments().containsKey(ARG_DATA)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // SubCategoriesProducts objects and not untyped maps.
            data = new Gson().fromJson(getArguments().getString(ARG_DATA), new TypeToken<List<SubCategoriesProducts>>() {
            }.getType());
        }
        if (getArguments() != null && getArguments().containsKey(ARG_CATEGORY)) {
            category = new Gson().fromJson(getArguments().getString(ARG_CATEGORY), Category.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.products_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroyView. Registering before bindData means a result
        // posted by a fetch started here is not missed.
        EventBus.getDefault().register(this);
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.VISIBLE);
        backRippleView.setOnRippleCompleteListener(this);
        navRippleView.setOnRippleCompleteListener(this);
        // Every language branch applies the same rule. For example, newInstance(category) gives
        // data null and category set, so isOffers is true and the title is string 65.
        // newInstance() gives both null, so the title is string 12.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                ProductsFragment.this.isOffers = ProductsFragment.this.data == null;
                if (ProductsFragment.this.data == null && ProductsFragment.this.category == null) {
                    ProductsFragment.this.titleTextView.setText(getResources().getString(R.string.ar_12));
                } else {
                    ProductsFragment.this.titleTextView.setText(getResources().getString(R.string.ar_65));
                }
            }

            @Override
            public void onEnglish() {
                ProductsFragment.this.isOffers = ProductsFragment.this.data == null;
                if (ProductsFragment.this.data == null && ProductsFragment.this.category == null) {
                    ProductsFragment.this.titleTextView.setText(getResources().getString(R.string.en_12));
                } else {
                    ProductsFragment.this.titleTextView.setText(getResources().getString(R.string.en_65));
                }
            }

            @Override
            public void onKurdish() {
                ProductsFragment.this.isOffers = ProductsFragment.this.data == null;
                if (ProductsFragment.this.data == null && ProductsFragment.this.category == null) {
                    ProductsFragment.this.titleTextView.setText(getResources().getString(R.string.ku_12));
                } else {
                    ProductsFragment.this.titleTextView.setText(getResources().getString(R.string.ku_65));
                }
            }
        });

        // A list handed in has no server source to reload, so pull-to-refresh is turned off for
        // it.
        if (data != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchDataFromServer();
            }
        });

        cartRippleView.setOnRippleCompleteListener(this);
        // Either sets the adapter at once or starts a fetch whose result event rebinds later.
        bindData();
        // Created after bindData, so a fetch started just above cannot show this dialog through
        // showProgress.
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });


        ((ApplicationActivity)getActivity()).initBadge(cartIcon);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        return view;
    }

    /**
     * The isShowing check keeps a second call from showing the dialog again while it is already
     * open.
     */
    public void showProgress() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void fillData(RealmResults<HelloWordEntity> data) {


    }

    /**
     * A null payload keeps the current list, but the refresh spinner and progress bar are cleared
     * in every case so the loading state ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OffersEvent event) {

        if (event.getData() != null) {
            setData(event.getData());
            bindData();
        }
        isConnectionWithServer = false;
        swipeRefreshLayout.setRefreshing(false);
        progressBar.stop();
    }

    /**
     * Builds a new adapter on each call when a list is present. With no list, or if building the
     * adapter throws, it starts a server fetch instead.
     */
    public void bindData() {

        try {
            if (data != null) {
                recyclerView.setAdapter(new ProductsAdapter(ProductsFragment.this, data, isOffers));
            } else {
                fetchDataFromServer();
            }
        } catch (Exception e) {
            fetchDataFromServer();
        }


    }

    /**
     * Same flow as the OffersEvent handler, but the list is assigned directly and not through
     * setData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubCategoriesEvent event) {

        if (event.getData() != null) {
            data = event.getData();
            bindData();
        }
        isConnectionWithServer = false;
        swipeRefreshLayout.setRefreshing(false);
        progressBar.stop();
    }

    /**
     * Starts the rotating progress bar, which is stopped only by one of the two event handlers.
     */
    public void fetchDataFromServer() {
        isConnectionWithServer = true;
        progressBar.start();
        // Without a category the lookup fails and all products are loaded instead
        try {
            // A null category makes category.getId() throw a NullPointerException, which the catch
            // turns into a ProductsJob. Any failure of that second enqueue is swallowed.
            jobManager.addJobInBackground(new SubCategoriesJob(ApplicationActivity.getPriority(), category.getId() + ""));
        }catch (Exception e){
            try {
                jobManager.addJobInBackground(new ProductsJob(ApplicationActivity.getPriority()));
            }catch (Exception ignored){

            }
        }

    }

    public void setData(List<SubCategoriesProducts> data) {
        this.data = data;
    }

    public void setFilters(Map<String, String> filters) {
        this.filters = filters;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * Cancels pending work and closes the progress dialog, so nothing keeps loading for a fragment
     * that is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        onShouldStop();
        stopProgresses();
    }

    /**
     * Runs once the ripple animation finishes, and dispatches on the view id to cart, drawer or
     * back.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.cartRippleView:
                ((ApplicationActivity) getActivity()).openCartFragment();
                break;
            case R.id.navRippleView:
                ((ApplicationActivity) getActivity()).openDrawer();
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

    /**
     * Undoes onCreateView: it stops event delivery, hides the bottom bar shown there, and releases
     * the view bindings.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.GONE);
        unbinder.unbind();
    }

    /**
     * Drops itself as listener before passing the back press on to the activity.
     */
    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    /**
     * cancel also runs the dialog's cancel listener, which is empty here.
     */
    public void stopProgresses() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Cancels jobs tagged "ProductsJob" and posts a JobStopRequest with the same tag. Exceptions
     * are swallowed so that stopping never throws.
     */
    @Override
    public void onShouldStop() {
        try {
            isConnectionWithServer = false;
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "ProductsJob");
            EventBus.getDefault().post(new JobStopRequest("ProductsJob"));
        } catch (Exception ignored) {
        }
    }

    /**
     * Restarts using the same category-or-all-products choice as the first load.
     */
    @Override
    public void onShouldRestart() {
        fetchDataFromServer();
    }
}
