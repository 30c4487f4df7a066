/*
 * Shows one order: its line items in a list, its total followed by a suffix string for the chosen
 * language, and a hidden form for notes, address and mobile number. The order arrives through
 * newInstance, and onCreate parses it from the arguments before onCreateView reads it. While
 * resumed, the fragment is the activity's ApplicationListener, so a back press first hides the
 * form before leaving. sendToServer queues an OrderJob on the injected JobManager while a progress
 * dialog shows, and destroying the fragment cancels jobs tagged "OrderJob" and closes that dialog.
 */
package app.water.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.water.R;
import app.water.config.AppData;
import app.water.config.AppFactory;
import app.water.config.AppLanguage;
import app.water.config.DataStorage;
import app.water.entities.HelloWordEntity;
import app.water.events.JobStopRequest;
import app.water.jobs.OrderJob;
import app.water.models.water.orders.Order;
import app.water.tools.Device;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.adapters.OrdersDetailsAdapter;
import app.water.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailsFragment extends Fragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener {

    public static final String ARG_SEARCH = "search";
    public static final String ARG_ORDER = "order";
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; once unbound,
     * every bound view field is null.
     */
    Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.clearRippleView)
    RippleView clearRippleView;
    @BindView(R.id.completeRippleView)
    RippleView completeRippleView;
    @BindView(R.id.valueTextView)
    TextView valueTextView;
    @BindView(R.id.footer)
    PercentLinearLayout footer;
    @BindView(R.id.headerView)
    CardView headerView;
    @BindView(R.id.notesEditText)
    EditText notesEditText;
    @BindView(R.id.addressEditText)
    EditText addressEditText;
    @BindView(R.id.mobileEditText)
    EditText mobileEditText;
    @BindView(R.id.submiteRippleView)
    RippleView submiteRippleView;
    @BindView(R.id.orderView)
    PercentRelativeLayout orderView;
    @BindView(R.id.navRippleView)
    RippleView navRippleView;
    @BindView(R.id.sendTextView)
    TextView sendTextView;
    @BindView(R.id.totalTextView)
    TextView totalTextView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    /**
     * Created in onCreateView and null before that, which is why showProgress and stopProgresses
     * check for null and do nothing that early.
     */
    Dialog dialog;
    Location location;
    /**
     * Set to true when sendToServer queues a job and back to false in onShouldStop.
     */
    boolean isConnectionWithServer;
    /**
     * Filled through the app component in onCreate; in onShouldStop a null here is caught along
     * with any other exception.
     */
    @Inject
    JobManager jobManager;
    /**
     * Request fields handed to each OrderJob that sendToServer queues.
     */
    Map<String, String> data = new HashMap<>();

    /**
     * Stored by setOrder from newInstance, then replaced in onCreate by the copy parsed from the
     * arguments; onCreateView dereferences it, so it must be set by then.
     */
    private Order order;

    /**
     * The order is kept in a field and, as JSON, in the arguments Bundle, from which onCreate reads
     * it back when the system recreates the fragment. onCreateView reads it.
     */
    public static OrderDetailsFragment newInstance(Order order) {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        fragment.setOrder(order);
        Bundle args = new Bundle();
        args.putString(ARG_ORDER, new Gson().toJson(order));

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers with the activity so its ApplicationListener calls, such as onBackPressed, reach
     * this fragment while it is resumed; onPause undoes this.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(ARG_SEARCH)) {
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Clears the listener registered in onResume, so a paused fragment gets no back-press or stop
     * calls from the activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);

    }

    /**
     * Injection runs first so jobManager is ready. Parsing the arguments yields a new Order that
     * replaces whatever setOrder stored; without the key, the field keeps its previous value.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppData.getInstance().getAppComponent().inject(this);
        if (getArguments() != null && getArguments().containsKey(ARG_ORDER)) {
            order = new Gson().fromJson(getArguments().getString(ARG_ORDER), Order.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_details_fragment, container, false);
        // Binding must come before any use of the view fields below.
        unbinder = ButterKnife.bind(this, view);
        navRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                ((ApplicationActivity) getActivity()).openDrawer();
            }
        });
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.VISIBLE);
        // Prefills the mobile number from the stored account; any failure is printed and leaves
        // the field as inflated, so the view still builds.
        try {
            mobileEditText.setText(DataStorage.getInstance().getAppAccount().getPhone());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Each of the three watchers removes its field's compound drawables once it holds any
        // text; emptying the field again does not bring them back.
        notesEditText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable str) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (s.length() > 0) {
                    notesEditText.setCompoundDrawables(null, null, null, null);
                }

            }

        });
        mobileEditText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable str) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (s.length() > 0) {
                    mobileEditText.setCompoundDrawables(null, null, null, null);
                }

            }

        });
        addressEditText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable str) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (s.length() > 0) {
                    addressEditText.setCompoundDrawables(null, null, null, null);
                }

            }

        });
        submiteRippleView.setOnRippleCompleteListener(this);
        backRippleView.setOnRippleCompleteListener(this);
        clearRippleView.setOnRippleCompleteListener(this);
        completeRippleView.setOnRippleCompleteListener(this);
        // The form starts hidden; completeRippleView shows it and onBackPressed hides it.
        orderView.setVisibility(View.GONE);
        // One dialog serves every showProgress and stopProgresses call; its cancel listener is
        // empty, so cancelling only closes it.
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });


        // Only the callback that AppFactory invokes applies its title, labels and hints.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                titleTextView.setText(getResources().getString(R.string.ar_45));
                sendTextView.setText(getResources().getString(R.string.ar_5));
                totalTextView.setText(getResources().getString(R.string.ar_6));
                notesEditText.setHint(getResources().getString(R.string.ar_2));
                addressEditText.setHint(getResources().getString(R.string.ar_3));
                mobileEditText.setHint(getResources().getString(R.string.ar_4));
            }

            @Override
            public void onEnglish() {
                titleTextView.setText(getResources().getString(R.string.en_45));
                sendTextView.setText(getResources().getString(R.string.en_5));
                totalTextView.setText(getResources().getString(R.string.en_6));

                notesEditText.setHint(getResources().getString(R.string.en_2));
                addressEditText.setHint(getResources().getString(R.string.en_3));
                mobileEditText.setHint(getResources().getString(R.string.en_4));


            }

            @Override
            public void onKurdish() {
                titleTextView.setText(getResources().getString(R.string.ku_45));
                sendTextView.setText(getResources().getString(R.string.ku_5));
                totalTextView.setText(getResources().getString(R.string.ku_6));
                notesEditText.setHint(getResources().getString(R.string.ku_2));
                addressEditText.setHint(getResources().getString(R.string.ku_3));
                mobileEditText.setHint(getResources().getString(R.string.ku_4));

            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The suffix follows the stored "language" preference, "ar" by default; a total of 20 with
        // "en" shows 20, a space, then the en_449 string. Any other stored value leaves the layout
        // text.
        if (Prefs.getString("language", "ar").equals("ar")) {
            valueTextView.setText(order.getOrder().getTotal() + " " + getResources().getString(R.string.ar_449));
        } else if (Prefs.getString("language", "ar").equals("en")) {
            valueTextView.setText(order.getOrder().getTotal() + " " + getResources().getString(R.string.en_449));
        } else if (Prefs.getString("language", "ar").equals("ku")) {
            valueTextView.setText(order.getOrder().getTotal() + " " + getResources().getString(R.string.ku_449));
        }

        recyclerView.setAdapter(new OrdersDetailsAdapter(order.getDetails()));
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
     * Marks the request as in flight and shows the dialog before queuing the job with the
     * activity's priority and the data map; the JobManager runs it in the background.
     */
    public void sendToServer() {
        isConnectionWithServer = true;
        showProgress();
        jobManager.addJobInBackground(new OrderJob(ApplicationActivity.getPriority(), data));
    }

    /**
     * Cancels queued order jobs first, then closes any dialog still showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.onShouldStop();
        stopProgresses();
    }

    /**
     * Back hands off to the activity's own back handling and complete shows the form; any other id
     * reaches default and changes nothing.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;
            case R.id.completeRippleView:
                orderView.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Hides the bottom bar that onCreateView showed, then unbinds; the view fields are null from
     * here until the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.GONE);

        unbinder.unbind();
    }

    /**
     * A visible form uses up the back press by hiding. Otherwise the listener is cleared before
     * forwarding, so this fragment gets no more ApplicationListener calls while the activity
     * handles the press.
     */
    @Override
    public void onBackPressed() {
        if (orderView.getVisibility() == View.VISIBLE) {
            orderView.setVisibility(View.GONE);
        } else {
            ((ApplicationActivity) getActivity()).setApplicationListener(null);
            getActivity().onBackPressed();

        }
    }

    /**
     * Uses cancel, so the dialog's cancel listener runs; does nothing if the dialog was never
     * created or is already closed.
     */
    public void stopProgresses() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }

    /**
     * Also called from onDestroy. A JobStopRequest for the same tag goes out on the default
     * EventBus, and any exception is swallowed so that teardown goes on.
     */
    @Override
    public void onShouldStop() {
        //cancel all jobs tagged "OrderJob"
        try {
            isConnectionWithServer = false;
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "OrderJob");
            EventBus.getDefault().post(new JobStopRequest("OrderJob"));
        } catch (Exception e) {
        }
    }

    @Override
    public void onShouldRestart() {

    }

    public void fillData(RealmResults<HelloWordEntity> helloWordEntities) {

    }

    /**
     * Only stores the reference; onCreate may replace it with the copy from the arguments.
     */
    public void setOrder(Order order) {
        this.order = order;

    }


}
