/*
 * Lists categories in a two-column grid and hands a tapped category to the activity's
 * openProductsFragment. The list lives in the data field. bindData shows it if present; otherwise
 * it starts the spinner and queues a CategoriesJob. A CategoryResponse arriving on the main thread
 * stores its categories, rebinds, and stops both the pull-to-refresh indicator and the spinner.
 * Pull to refresh and onShouldRestart queue the job again, while onShouldStop and onDestroy cancel
 * it. The activity's bottom bar is visible while the view exists, and the fragment is the
 * activity's listener only while resumed.
 */
package app.water.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import app.water.jobs.waterapp.CategoriesJob;
import app.water.models.water.categories.Category;
import app.water.models.water.categories.CategoryResponse;
import app.water.tools.Device;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.adapters.CompaniesAdapter;
import app.water.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baoyz.widget.PullRefreshLayout;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.victor.loading.rotate.RotateLoading;

import io.realm.RealmResults;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompaniesFragment extends Fragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener, CompaniesAdapter.AdapterListener {

    public static final String ARG_SEARCH = "search";

    //Views <-------------------------------------------------------------------------------------------------------------------->
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cartRippleView)
    RippleView cartRippleView;
    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    @BindView(R.id.navRippleView)
    RippleView navRippleView;
    @BindView(R.id.cartIcon)
    ImageView cartIcon;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;

    /**
     * Injected in onCreate. bindData in onCreateView may queue work on it, so injection must come
     * first.
     */
    @Inject
    JobManager jobManager;

    //Variables <---------------------------------------------------------------------------------------------------------------->
    Unbinder unbinder;
    Dialog dialog;
    boolean isConnectionWithServer;
    /**
     * Null until a CategoryResponse with non-null categories arrives. It belongs to the fragment,
     * not the view, so a rebuilt view reuses it in bindData without queuing a new job.
     */
    List<Category> data;

    public static CompaniesFragment newInstance() {
        CompaniesFragment fragment = new CompaniesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    //Override Methods <--------------------------------------------------------------------------------------------------------->
    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        Bundle b = getArguments();
        if (b != null) {
            if (b.containsKey(ARG_SEARCH)) {
            }
        }
    }

    /**
     * Called by CompaniesAdapter for a tapped category, which is passed unchanged to the activity.
     */
    @Override
    public void onItemClick(Category item) {
        ((ApplicationActivity) getActivity()).openProductsFragment(item);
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppData.getInstance().getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.categories_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered before bindData runs, so a response to the job that bindData may queue has a
        // subscriber. onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        navRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                ((ApplicationActivity) getActivity()).openDrawer();
            }
        });
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.VISIBLE);
        // This fragment handles both back taps and cart taps through onComplete, which switches on
        // the view id.
        backRippleView.setOnRippleCompleteListener(this);

        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                titleTextView.setText(getResources().getString(R.string.ar_48));
            }

            @Override
            public void onEnglish() {
                titleTextView.setText(getResources().getString(R.string.en_48));
            }

            @Override
            public void onKurdish() {
                titleTextView.setText(getResources().getString(R.string.ku_48));
            }
        });

        // A pull queues another CategoriesJob. The indicator is cleared only in onMessageEvent, so
        // it keeps spinning until a CategoryResponse arrives.
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchDataFromServer();
            }
        });
        cartRippleView.setOnRippleCompleteListener(this);

        // fill the data
        bindData();
        dialog = Device.getProgressDialog(getActivity());

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });


        //init badge
        ((ApplicationActivity) getActivity()).initBadge(cartIcon);
        // Two columns. The manager is set after bindData may already have set an adapter;
        // RecyclerView accepts this because it does not lay out until a manager is present.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        return view;
    }

    public void showProgress() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }


    /**
     * A response with null categories keeps the current list but still clears the loading state.
     * For example, a first response with null leaves data null and the grid empty, with no
     * spinner, until the next pull or restart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CategoryResponse event) {
        if (event.getCategories() != null) {
            data = event.getCategories();
            bindData();
        }
        isConnectionWithServer = false;
        swipeRefreshLayout.setRefreshing(false);
        progressBar.stop();
    }

    /**
     * With no data, it queues a fetch instead of binding. If creating or setting the adapter
     * throws, it also falls back to a fetch.
     */
    public void bindData() {
        try {
            if (data != null) {
                recyclerView.setAdapter(new CompaniesAdapter(this, data));
            } else {
                fetchDataFromServer();
            }
        } catch (Exception e) {
            fetchDataFromServer();
        }

    }

    /**
     * The spinner starts here because onMessageEvent is what stops it. The job is queued at the
     * activity's shared priority.
     */
    public void fetchDataFromServer() {
        isConnectionWithServer = true;
        progressBar.start();
        jobManager.addJobInBackground(new CategoriesJob(ApplicationActivity.getPriority()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels CategoriesJob work and posts the stop request before hiding the dialog.
        onShouldStop();
        stopProgresses();
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Only the cart and back ids do anything. navRippleView has its own listener, which opens
        // the drawer.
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
        // Undoes onCreateView: it stops events, hides the activity's bottom bar again, then
        // releases the bound views.
        EventBus.getDefault().unregister(this);
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.GONE);
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    /**
     * Cancels the dialog only if it is showing. A null dialog means onCreateView never ran.
     */
    public void stopProgresses() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }

    @Override
    public void onShouldStop() {
        try {
            isConnectionWithServer = false;
            // TagConstraint.ANY with the single CategoriesJob tag cancels every job carrying that
            // tag. The JobStopRequest is posted for other subscribers, and any exception is
            // ignored.
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, CategoriesJob.TAG);
            EventBus.getDefault().post(new JobStopRequest(CategoriesJob.TAG));
        } catch (Exception e) {
        }
    }

    @Override
    public void onShouldRestart() {
        // Queues the job again and starts the spinner, as fetchDataFromServer does.
        fetchDataFromServer();
    }


    public void fillData(RealmResults<HelloWordEntity> data) {

    }

}
