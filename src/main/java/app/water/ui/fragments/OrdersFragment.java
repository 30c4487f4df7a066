/*
 * Shows the user's orders as a list, loading them through background jobs on the injected
 * JobManager and getting the results back as EventBus events on the main thread. onCreateView
 * binds the views, registers on the bus, sets the texts for the current language and calls
 * bindData. With no cached list, bindData calls fetchDataFromServer, which queues a GetOrdersJob.
 * The OrdersResponse handler stores the list newest-first and rebinds the adapter. A delete is
 * confirmed in a dialog, then queued as a DeleteOrderJob; the next BaseResponse event closes the
 * progress dialog and reloads the list.
 */
package app.water.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.water.R;
import app.water.config.AppData;
import app.water.config.AppFactory;
import app.water.config.AppLanguage;
import app.water.config.LanguageDictionary;
import app.water.entities.HelloWordEntity;
import app.water.events.JobStopRequest;
import app.water.jobs.DeleteOrderJob;
import app.water.jobs.GetOrdersJob;
import app.water.models.BaseResponse;
import app.water.models.orders.OrdersResponse;
import app.water.models.water.orders.Order;
import app.water.tools.Device;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.activities.base.BaseActivity;
import app.water.ui.adapters.OrdersAdapter;
import app.water.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baoyz.widget.PullRefreshLayout;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;

import io.realm.RealmResults;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One object serves three roles: ripple listener for the cart and back buttons, the activity's
 * listener for stop, restart and back, and the adapter's listener for row taps and delete taps.
 */
public class OrdersFragment extends Fragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener, OrdersAdapter.AdapterListener {
    public static final String ARG_SEARCH = "search";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls
     * every bound view field.
     */
    Unbinder unbinder;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.cartRippleView)
    RippleView cartRippleView;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    @BindView(R.id.cartIcon)
    ImageView cartIcon;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.emptyTextView)
    TextView emptyTextView;
    @BindView(R.id.emptyView)
    PercentLinearLayout emptyView;
    /**
     * Progress dialog created for each new view; a delete shows it, and it is cancelled when a
     * BaseResponse arrives or the fragment is destroyed.
     */
    Dialog dialog;
    /**
     * Set when an orders request is queued and cleared when an OrdersResponse arrives or
     * onShouldStop runs.
     */
    boolean isConnectionWithServer;
    /**
     * Last list from a 200 response, held newest-first; it stays null until the first such
     * response, and while null bindData fetches instead of binding. Because it lives on the
     * fragment, a recreated view rebinds this list without a new request.
     */
    List<Order> data;
    @BindView(R.id.navRippleView)
    RippleView navRippleView;
    /**
     * Filled in onCreate by the app component; every request and delete is queued through it.
     */
    @Inject
    JobManager jobManager;

    public OrdersFragment() {
    }

    /**
     * Attaches an empty arguments bundle, so getArguments returns a bundle rather than null.
     */
    public static OrdersFragment newInstance() {
        OrdersFragment fragment = new OrdersFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(ARG_SEARCH)) {
        }
    }

    @Override
    public void onItemClick(Order item) {
        // Opens the details screen only when the order has at least one detail line; otherwise it
        // shows the same message in Arabic, English or Kurdish, as set for the app.
        if (item.getDetails() != null && item.getDetails().size() > 0) {
            ((ApplicationActivity) getActivity()).openOrderDetailsFragment(item);
        } else
            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onArabic() {
                    Toast.makeText(getActivity(), getResources().getString(R.string.ar_66), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onEnglish() {
                    Toast.makeText(getActivity(), getResources().getString(R.string.en_66), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onKurdish() {
                    Toast.makeText(getActivity(), getResources().getString(R.string.ku_66), Toast.LENGTH_SHORT).show();

                }
            });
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
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because bindData may call fetchDataFromServer, which uses
        // jobManager.
        AppData.getInstance().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment, container, false);

        // Views are bound before any of them is touched below, since the event handlers and the
        // listeners all use these fields.
        unbinder = ButterKnife.bind(this, view);
        // Registered for the life of the view, because both handlers write to bound views;
        // onDestroyView unregisters.
        EventBus.getDefault().register(this);

        navRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView v) {
                ((ApplicationActivity) getActivity()).openDrawer();

            }
        });

        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.VISIBLE);
        // The back and cart ripples share this fragment as listener, and onComplete tells them
        // apart by view id.
        backRippleView.setOnRippleCompleteListener(this);
        ((ApplicationActivity) getActivity()).initBadge(cartIcon);

        // Picks the title and the empty-list text for the current app language.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                emptyTextView.setText(getResources().getString(R.string.ar_67));
                titleTextView.setText(getResources().getString(R.string.ar_52));

            }

            @Override
            public void onEnglish() {
                emptyTextView.setText(getResources().getString(R.string.en_67));
                titleTextView.setText(getResources().getString(R.string.en_52));


            }

            @Override
            public void onKurdish() {
                emptyTextView.setText(getResources().getString(R.string.ku_67));
                titleTextView.setText(getResources().getString(R.string.ku_52));

            }
        });


        cartRippleView.setOnRippleCompleteListener(this);
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });

        // Pull-to-refresh always asks the server again, even when a cached list exists.
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchDataFromServer();
            }
        });


        // use a linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Shows the cached list at once, or starts the first request.
        bindData();
        return view;
    }

    @Override
    public void onDeleteClick(Order item) {
        // The delete job is queued only when the warning dialog is confirmed; dismissing it
        // changes nothing.
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(LanguageDictionary.getInstance().sure(getActivity()))
                .setContentText(LanguageDictionary.getInstance().recovryMessage(getActivity()))
                .setConfirmText(LanguageDictionary.getInstance().yesDelete(getActivity()))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        Map<String, String> data = new HashMap<>();
                        // The order id is sent as a string, e.g. id 15 becomes "15".
                        data.put("order_id", "" + item.getOrder().getId());

                        // Shown here and cancelled by the BaseResponse handler, which also reloads
                        // the list.
                        dialog.show();
                        jobManager.addJobInBackground(new DeleteOrderJob(BaseActivity.getPriority(), data));
                        sDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Checks isShowing first so the dialog is not shown twice.
     */
    public void showProgress() {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    /**
     * Any BaseResponse posted on the bus closes the progress dialog and reloads the whole list,
     * whatever its code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResponse event) {
        if (dialog != null && dialog.isShowing())
            dialog.cancel();
        fetchDataFromServer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrdersResponse event) {
        // Only code 200 replaces the list; on any other code the old list stays on screen. The
        // spinner and refresh indicator are stopped either way.
        if (event.getCode() == 200) {
            data = event.getResponse();
            if (data.size() == 0)
                emptyView.setVisibility(View.VISIBLE);
            else
                emptyView.setVisibility(View.GONE);
            // Reverses in place after the empty check, so the order the server sent last is shown
            // first: A, B, C is shown as C, B, A.
            Collections.reverse(data);
            bindData();
        }
        isConnectionWithServer = false;
        swipeRefreshLayout.setRefreshing(false);
        progressBar.stop();

    }

    /**
     * Builds a new adapter on every call, so the whole list is redrawn. Any exception falls back
     * to a fresh request.
     */
    public void bindData() {
        try {
            if (data != null) {
                    recyclerView.setAdapter(new OrdersAdapter(this, data));
            } else
                fetchDataFromServer();
        } catch (Exception ex) {
            fetchDataFromServer();
        }
    }

    public void fillData(RealmResults<HelloWordEntity> data) {

    }

    /**
     * Starts the spinner and queues the request at the activity's priority; the result comes back
     * through the OrdersResponse handler.
     */
    public void fetchDataFromServer() {
        isConnectionWithServer = true;
        progressBar.start();
        jobManager.addJobInBackground(new GetOrdersJob(ApplicationActivity.getPriority()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending work and closes the progress dialog, so nothing is left showing after
        // the fragment is gone.
        onShouldStop();
        stopProgresses();
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // The nav ripple has its own listener, so only the cart and back ids arrive here.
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
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.GONE);
        // Runs after unregistering, so no event is delivered after the views are set to null.
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {

        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        // Detaches as listener before handing the back press to the activity.
        getActivity().onBackPressed();
    }

    public void stopProgresses() {
        if (dialog != null && dialog.isShowing())
            dialog.cancel();
    }

    @Override
    public void onShouldStop() {
        try {
            isConnectionWithServer = false;
            // Cancels queued jobs tagged "OffersJob" and posts a JobStopRequest with that tag; any
            // exception is swallowed so that stopping cannot fail.
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "OffersJob");
            EventBus.getDefault().post(new JobStopRequest("OffersJob"));

        } catch (Exception ex) {

        }
    }

    @Override
    public void onShouldRestart() {
        // A restart always triggers a fresh orders request.
        fetchDataFromServer();
    }
}
