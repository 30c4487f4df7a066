/*
 * Shows the shopping cart held as HelloWordEntity rows in the default Realm and submits it as an
 * order. onCreateView opens a Realm, queries every row live and calls fillItems now and on each
 * change, so edits, deletes and clears made in Realm transactions redraw the list, total and empty
 * state. The complete button or the mobile field's Next action runs validation, which either sends
 * the user to account creation or fills the shared data map and calls sendToServer to queue an
 * OrderJob behind a progress dialog. The job's BaseResponse arrives on the EventBus main thread,
 * where code 200 empties the cart.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.water.R;
import app.water.config.AppData;
import app.water.config.AppFactory;
import app.water.config.AppLanguage;
import app.water.config.DataStorage;
import app.water.config.LanguageDictionary;
import app.water.entities.HelloWordEntity;
import app.water.events.JobStopRequest;
import app.water.events.LoginEvent;
import app.water.jobs.OrderJob;
import app.water.models.BaseResponse;
import app.water.tools.Device;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.adapters.CartAdapter;
import app.water.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.pixplicity.easyprefs.library.Prefs;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three callback interfaces: ripple clicks route to onComplete, the activity's
 * ApplicationListener calls (back press, stop, restart) arrive only while resumed, and CartAdapter
 * row actions arrive as onItemClick, onItemEditClick and onItemDeleteClick.
 */
public class CartFragment extends Fragment implements RippleView.OnRippleCompleteListener,
        ApplicationActivity.ApplicationListener, CartAdapter.AdapterListener {

    /**
     * Holds the ButterKnife binding made in onCreateView; unbind runs last in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Progress dialog from Device.getProgressDialog, created in onCreateView and null before then;
     * showProgress and stopProgresses both check for null before using it.
     */
    Dialog dialog;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.navRippleView)
    RippleView navRippleView;
    @BindView(R.id.clearRippleView)
    RippleView clearRippleView;
    @BindView(R.id.completeRippleView)
    RippleView completeRippleView;
    /**
     * Button labels for the quantity dialog, filled by the language callback in onItemEditClick
     * and read when that dialog's buttons are built.
     */
    String cancelLabe;
    String saveLabel;
    @BindView(R.id.submiteRippleView)
    RippleView submiteRippleView;
    @BindView(R.id.orderView)
    PercentRelativeLayout orderView;
    @BindView(R.id.mobileEditText)
    EditText mobileEditText;
    @BindView(R.id.addressEditText)
    EditText addressEditText;
    @BindView(R.id.notesEditText)
    EditText notesEditText;
    @BindView(R.id.cancelOrderTextView)
    TextView cancelOrderTextView;
    @BindView(R.id.completeTextView)
    TextView completeTextView;
    /**
     * Shown for an empty cart or after a successful order, in turn with footer and headerView.
     */
    @BindView(R.id.emptyView)
    PercentLinearLayout emptyView;
    @BindView(R.id.footer)
    PercentLinearLayout footer;
    @BindView(R.id.headerView)
    CardView headerView;
    @BindView(R.id.totalTextView)
    TextView totalTextView;
    @BindView(R.id.valueTextView)
    TextView valueTextView;
    /**
     * Supplied by the app component injection in onCreate; used to queue and cancel OrderJob work.
     */
    @Inject
    JobManager jobManager;
    /**
     * Request parameters for the order, written only in validation's submit branch and passed as
     * this same map instance to the OrderJob built in sendToServer.
     */
    Map<String, String> data = new HashMap<>();
    /**
     * Set true when an order job is queued in sendToServer and false when onShouldStop cancels it.
     */
    boolean isConnectionWithServer;
    /**
     * Argument key that onResume looks for; newInstance does not put it in the bundle.
     */
    public static final String ARG_SEARCH = "search";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.sendTextView)
    TextView sendTextView;
    @BindView(R.id.emptyTextView)
    TextView emptyTextView;
    Location location;
    /**
     * Realm opened in onCreateView and closed in onDestroyView; it backs items, so it has to stay
     * open as long as the live results and their listener are in use.
     */
    Realm realm;
    /**
     * Live query over every cart row; Realm refreshes it after each committed transaction and then
     * calls the listener set in onCreateView.
     */
    RealmResults<HelloWordEntity> items;

    /**
     * Attaches an empty argument bundle, so getArguments returns a non-null bundle without
     * ARG_SEARCH in onResume.
     */
    public static CartFragment newInstance() {
        CartFragment fragment = new CartFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        // Registers this fragment as the activity's listener while resumed; onPause clears it, so
        // activity callbacks such as onBackPressed and onShouldStop reach it only between the two.
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);

        Bundle b = getArguments();
        if (b != null && b.containsKey(ARG_SEARCH)) {
        }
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
     * The jobManager injection must happen here, before sendToServer or onShouldStop can use
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppData.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onItemClick(HelloWordEntity item) {

    }

    /**
     * Opens a dialog prefilled with the row's quantity and, on save, applies the typed number in a
     * Realm transaction: a positive value sets the quantity and recomputes the row total, zero or
     * below deletes the row, and blank text changes nothing. For example, typing 3 stores quantity
     * 3 and typing 0 removes the row. Either change fires the live results listener, which redraws
     * the cart.
     */
    @Override
    public void onItemEditClick(final HelloWordEntity item) {
        // A separate Realm instance for this dialog; the dialog is not cancelable, so it can only
        // be closed through one of the two buttons, and each of them closes this Realm.
        final Realm realm = Realm.getDefaultInstance();
        View mView =  LayoutInflater.from(getActivity()).inflate(R.layout.user_input_dialog_box, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilderUserInput =  new android.support.v7.app.AlertDialog.Builder(getActivity());
        alertDialogBuilderUserInput.setView(mView);
        final EditText userInputDialogEditText = mView.findViewById(R.id.userInputDialog);
        TextView dialogTitle = mView.findViewById(R.id.dialogTitle);
        // Sets the hint, title and button labels for the current language; it has to run before
        // the builder below reads saveLabel and cancelLabe.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                userInputDialogEditText.setHint(getResources().getString(R.string.ar_20));
                dialogTitle.setText(getResources().getString(R.string.ar_19));
                saveLabel = getResources().getString(R.string.ar_70);
                cancelLabe = getResources().getString(R.string.ar_71);
            }

            @Override
            public void onEnglish() {
                saveLabel = getResources().getString(R.string.en_70);
                cancelLabe = getResources().getString(R.string.en_71);
                userInputDialogEditText.setHint(getResources().getString(R.string.en_20));
                dialogTitle.setText(getResources().getString(R.string.en_19));
            }

            @Override
            public void onKurdish() {
                saveLabel = getResources().getString(R.string.ku_70);
                cancelLabe = getResources().getString(R.string.ku_71);
                userInputDialogEditText.setHint(getResources().getString(R.string.ku_20));
                dialogTitle.setText(getResources().getString(R.string.ku_19));
            }
        });
        // An edited row starts from its current quantity, so quantity 2 shows as "2"; with no row
        // the field starts at "1".
        if (item != null) {
            userInputDialogEditText.setText("" + item.getQuantity());
        } else {
            userInputDialogEditText.setText("1");
        }

        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton(saveLabel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        try {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // The emptiness test trims, but the parse below uses the raw
                                    // text, so input such as " 3" fails to parse and ends in the
                                    // catch.
                                    if (userInputDialogEditText.getText().toString().trim().length() > 0) {
                                        if (Integer.valueOf(userInputDialogEditText.getText().toString()) > 0) {
                                            item.setQuantity(Integer.valueOf(userInputDialogEditText.getText().toString()));
                                            item.setTotal();
                                            // copyToRealmOrUpdate matches the row by its primary
                                            // key and overwrites it with the new quantity and
                                            // total.
                                            realm.copyToRealmOrUpdate(item);
                                        }else {
                                            // A quantity of zero or less removes the row from the
                                            // cart instead of storing it.
                                            item.deleteFromRealm();
                                        }
                                    }


                                }
                            });
                        } catch (NumberFormatException e) {
                            // Not a number: the transaction was rolled back and the row is
                            // unchanged.
                        }
                        realm.close();
                    }
                })

                .setNegativeButton(cancelLabe,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        dialogBox.cancel();
                        realm.close();
                    }
                });

        android.support.v7.app.AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        alertDialogAndroid.show();
    }

    @Override
    public void onItemDeleteClick(final HelloWordEntity item) {
        // Deletes the row in its own short-lived Realm; the commit refreshes the fragment's live
        // results, whose listener redraws the list and total.
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                item.deleteFromRealm();
            }
        });
        realm.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cart_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registers for LoginEvent and BaseResponse posts; onDestroyView unregisters, so replies
        // arriving after the view is gone are not delivered here.
        EventBus.getDefault().register(this);
        // The menu ripple opens the activity's drawer directly instead of going through
        // onComplete.
        navRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                ((ApplicationActivity) getActivity()).openDrawer();
            }
        });
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.VISIBLE);
        // Prefills the phone from the stored account; if there is no account or the lookup throws,
        // the field stays empty and the error is only printed.
        try {
            mobileEditText.setText(DataStorage.getInstance().getAppAccount().getPhone());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Each of the three watchers removes any compound drawables from its field as soon as it
        // holds text; emptying the field again does not restore them.
        notesEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable e) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s.length() > 0) {
                    notesEditText.setCompoundDrawables(null, null, null, null);
                }
            }
        });

        mobileEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable e) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s.length() > 0) {
                    mobileEditText.setCompoundDrawables(null, null, null, null);
                }
            }
        });

        addressEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable e) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s.length() > 0) {
                    addressEditText.setCompoundDrawables(null, null, null, null);
                }
            }
        });

        // Pressing Next on the mobile keyboard submits the order through validation, the same path
        // as the complete button, and reports the action as handled.
        mobileEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    validation();
                    handled = true;
                }
                return handled;
            }
        });

        // These four ripples share onComplete, which switches on the view id.
        submiteRippleView.setOnRippleCompleteListener(this);
        backRippleView.setOnRippleCompleteListener(this);
        clearRippleView.setOnRippleCompleteListener(this);
        completeRippleView.setOnRippleCompleteListener(this);

        // The order form starts hidden; onBackPressed hides it again whenever it is visible.
        orderView.setVisibility(View.GONE);


        // Created once per view; showProgress, stopProgresses and the LoginEvent handler all use
        // this instance.
        dialog = Device.getProgressDialog(getActivity());

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        // Fills labels and hints for the language AppFactory reports.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {

                cancelOrderTextView.setText(getResources().getString(R.string.ar_64));
                completeTextView.setText(getResources().getString(R.string.ar_63));
                emptyTextView.setText("سلة المشتريات لديكم فارغة حاليا");
                titleTextView.setText(getResources().getString(R.string.ar_7));
                sendTextView.setText(getResources().getString(R.string.ar_5));
                totalTextView.setText(getResources().getString(R.string.ar_6));
                notesEditText.setHint(getResources().getString(R.string.ar_2));
                addressEditText.setHint(getResources().getString(R.string.ar_3));
                mobileEditText.setHint(getResources().getString(R.string.ar_4));


            }

            @Override
            public void onEnglish() {

                cancelOrderTextView.setText(getResources().getString(R.string.en_64));
                completeTextView.setText(getResources().getString(R.string.en_63));
                emptyTextView.setText("Your cart is currently empty");
                titleTextView.setText(getResources().getString(R.string.en_7));
                sendTextView.setText(getResources().getString(R.string.en_5));
                totalTextView.setText(getResources().getString(R.string.en_6));
                notesEditText.setHint(getResources().getString(R.string.en_2));
                addressEditText.setHint(getResources().getString(R.string.en_3));
                mobileEditText.setHint(getResources().getString(R.string.en_4));

            }

            @Override
            public void onKurdish() {
                completeTextView.setText(getResources().getString(R.string.ku_63));
                cancelOrderTextView.setText(getResources().getString(R.string.ku_64));
                titleTextView.setText(getResources().getString(R.string.ku_7));
                sendTextView.setText(getResources().getString(R.string.ku_5));
                totalTextView.setText(getResources().getString(R.string.ku_6));
                notesEditText.setHint(getResources().getString(R.string.ku_2));
                addressEditText.setHint(getResources().getString(R.string.ku_3));
                mobileEditText.setHint(getResources().getString(R.string.ku_4));

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Opens the Realm kept in the realm field; its live results outlive this method and are
        // released in onDestroyView.
        realm = Realm.getDefaultInstance();
        items = realm.where(HelloWordEntity.class)
                .findAll();

        // Draws the current rows once now, because the change listener only fires on later
        // changes.
        fillItems(items);

        // Every committed change to the cart rows, from any of this fragment's transactions,
        // reruns fillItems with the updated results.
        items.addChangeListener(new RealmChangeListener<RealmResults<HelloWordEntity>>() {
            @Override
            public void onChange(RealmResults<HelloWordEntity> element) {
                fillItems(element);
            }
        });
        return view;
    }

    /**
     * Rebuilds the adapter over the given results, sums the row totals and switches between the
     * empty message and the header and footer. Rows with a null total are skipped, so totals
     * "2.5", null and "3" give 5.5, shown as "5.5 " followed by the currency string for the
     * language. Any exception, such as a total that does not parse, is printed and the rest of
     * that pass is skipped.
     */
    public void fillItems(RealmResults<HelloWordEntity> element) {
        try {
            // A new adapter is built on each pass rather than updating the previous one.
            CartAdapter adapter = new CartAdapter(element, this);
            recyclerView.setAdapter(adapter);
            double total = 0;
            for (HelloWordEntity item : element) {
                if (item.getTotal() != null) {
                    total = total + Double.valueOf(item.getTotal());
                }
            }
            // Language comes from the "language" preference, defaulting to "ar"; any value other
            // than ar, en or ku leaves the previous total text in place.
            if (Prefs.getString("language", "ar").equals("ar")) {
                valueTextView.setText(total + " " + getResources().getString(R.string.ar_449));
            } else if (Prefs.getString("language", "ar").equals("en")) {
                valueTextView.setText(total + " " + getResources().getString(R.string.en_449));
            } else if (Prefs.getString("language", "ar").equals("ku")) {
                valueTextView.setText(total + " " + getResources().getString(R.string.ku_449));
            }

            // A non-empty cart shows header and footer; an empty one shows only the empty view.
            if (element.size() > 0) {
                emptyView.setVisibility(View.GONE);
                footer.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                footer.setVisibility(View.GONE);
                headerView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Skips the call when the dialog has not been created yet or is already on screen.
     */
    public void showProgress() {

        if (dialog != null && !dialog.isShowing())
            dialog.show();

    }

    /**
     * Any LoginEvent posted on the bus closes the progress dialog on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {

        dialog.cancel();
    }

    /**
     * Returns false and shows a warning when the stored account lacks a latitude, longitude or
     * city id; the warning's button opens account creation. Otherwise it records the form fields,
     * builds the product list and total from every cart row, queues the order and returns true.
     * When getAppAccount returns null the condition is false, so the order goes straight to the
     * submit branch.
     */
    public boolean validation() {
        boolean validate = true;

        if (DataStorage.getInstance().getAppAccount() != null &&
                (DataStorage.getInstance().getAppAccount().getLat() == null
                        || DataStorage.getInstance().getAppAccount().getLon() == null
                        || DataStorage.getInstance().getAppAccount().getCity_id() == null)) {
            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onArabic() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("")
                            .setContentText(getResources().getString(R.string.ar_72))
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .showCancelButton(false)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.cancel();
                                    ((ApplicationActivity) getActivity()).openCreateAccountFragment(true);
                                }
                            })
                            .show();
                }

                @Override
                public void onEnglish() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("")
                            .setContentText(getResources().getString(R.string.en_72))
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .showCancelButton(false)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.cancel();
                                    ((ApplicationActivity) getActivity()).openCreateAccountFragment(true);
                                }
                            })
                            .show();
                }

                @Override
                public void onKurdish() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("")
                            .setContentText(getResources().getString(R.string.ku_72))
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .showCancelButton(false)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.cancel();
                                    ((ApplicationActivity) getActivity()).openCreateAccountFragment(true);
                                }
                            })
                            .show();
                }
            });
            validate = false;

        } else {

            // The three form fields are stored as typed, without trimming.
            data.put("notes", notesEditText.getText().toString());
            data.put("address", addressEditText.getText().toString());
            data.put("mobile", mobileEditText.getText().toString());

            if (location != null) {
            }



            // A separate Realm is opened for this read and closed right after the loop.
            Realm realm = Realm.getDefaultInstance();
            List<HelloWordEntity> items = realm.where(HelloWordEntity.class)
                    .findAll();

            int index = 0;
            float total = 0;
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject;
            // Each row becomes an object with id, quantity and price as strings; the price sent is
            // only passed through Device.convertToEnglishDigits, while the total first removes
            // spaces and dollar signs. A price "1.25 $" with quantity 2 adds 1.25 × 2 = 2.5 to the
            // total.
            for (HelloWordEntity item : items) {
                jsonObject = new JSONObject();
                try {
                    total += Float.valueOf(Device.convertToEnglishDigits(item.getPrice()
                            .replace(" ", "").replace("$", "")))
                            * item.getQuantity();
                    jsonObject.put("id", "" + item.getId());
                    jsonObject.put("quantity", "" + item.getQuantity());
                    jsonObject.put("price", "" + Device.convertToEnglishDigits(item.getPrice()));
                    index++;
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            realm.close();
            // data is a field reused across submissions, so each call overwrites the "notes",
            // "address", "mobile", "total" and "products" keys. The total is sent as
            // String.valueOf(float), e.g. "7.5".
            data.put("total", String.valueOf(total));
            data.put("products", jsonArray.toString());
            // Queues the job with the map just filled; its reply comes back through
            // onMessageEvent(BaseResponse).
            sendToServer();
            validate = true;
        }


        return validate;

    }

    /**
     * Handles the order job's reply on the main thread. Code 200 empties the cart table, hides the
     * form, header and footer, detaches the adapter and shows a success alert whose button opens
     * the orders screen; any other code shows an error alert and keeps the cart. Both paths then
     * hide the progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResponse event) {
        if (event.getCode() == 200) {
            emptyView.setVisibility(View.VISIBLE);
            orderView.setVisibility(View.GONE);
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Removes every cart row; the live results listener also sees this commit and
                    // runs fillItems, which shows the empty view.
                    realm.delete(HelloWordEntity.class);
                }
            });
            realm.close();
            footer.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
            recyclerView.setAdapter(null);
            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onArabic() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("")
                            .setContentText(getResources().getString(R.string.ar_73))
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .showCancelButton(false)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Errors while leaving for the orders screen, such as the
                                    // fragment no longer having an activity, are swallowed.
                                    try {
                                        sweetAlertDialog.cancel();
                                        ((ApplicationActivity) getActivity()).openOrdersFragment();
                                    }catch (Exception ex){}
                                }
                            })
                            .show();
                }

                @Override
                public void onEnglish() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("")
                            .setContentText(getResources().getString(R.string.en_73))
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .showCancelButton(false)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    try {
                                        sweetAlertDialog.cancel();
                                        ((ApplicationActivity) getActivity()).openOrdersFragment();
                                    }catch (Exception ex){}
                                }
                            })
                            .show();
                }

                @Override
                public void onKurdish() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("")
                            .setContentText(getResources().getString(R.string.ku_73))
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .showCancelButton(false)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    try {
                                        sweetAlertDialog.cancel();
                                        ((ApplicationActivity) getActivity()).openOrdersFragment();
                                    }catch (Exception ex){}
                                }
                            })
                            .show();
                }
            });
        } else {
            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onArabic() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("")
                            .setContentText(getResources().getString(R.string.ar_74))
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .showCancelButton(false)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.cancel();
                                }
                            })
                            .show();
                }

                @Override
                public void onEnglish() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("")
                            .setContentText(getResources().getString(R.string.en_74))
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .showCancelButton(false)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.cancel();
                                }
                            })
                            .show();
                }

                @Override
                public void onKurdish() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("")
                            .setContentText(getResources().getString(R.string.ku_74))
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .showCancelButton(false)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.cancel();
                                }
                            })
                            .show();
                }
            });
        }
        // Runs after either branch, closing the progress dialog opened by sendToServer.
        stopProgresses();
    }

    /**
     * Marks a request in flight, shows progress and queues an OrderJob with the activity's
     * priority and the data map; the result comes back as a BaseResponse event.
     */
    public void sendToServer() {
        isConnectionWithServer = true;
        showProgress();
        jobManager.addJobInBackground(new OrderJob(ApplicationActivity.getPriority(), data));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any queued order job and hides progress once the fragment is destroyed.
        onShouldStop();
        stopProgresses();
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // clear asks for confirmation before deleting all rows, complete runs validation, back
        // hands the press to the activity, and any other id does nothing.
        switch (rippleView.getId()) {
            case R.id.clearRippleView:
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(LanguageDictionary.getInstance().sure(getActivity()))
                        .setContentText(LanguageDictionary.getInstance().recovryMessage(getActivity()))
                        .setConfirmText(LanguageDictionary.getInstance().yesDelete(getActivity()))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Deletes every cart row in its own Realm; the live results
                                // listener then redraws the empty cart.
                                Realm realm = Realm.getDefaultInstance();
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.delete(HelloWordEntity.class);
                                    }
                                });
                                realm.close();
                                // Turns the same dialog into a success message and removes the
                                // confirm listener, so a second press does not delete again.
                                sDialog.setTitleText(LanguageDictionary.getInstance().deleted(getActivity()))
                                        .setContentText(LanguageDictionary.getInstance().deletedMessage(getActivity()))
                                        .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                                        .setConfirmClickListener(null)
                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            }
                        })
                        .show();

                break;


            case R.id.completeRippleView:
                validation();
                break;
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;
            default:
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
        // Unregisters from the bus before the views are unbound, so no event handler touches a
        // view after unbind.
        EventBus.getDefault().unregister(this);
        // The live cart rows stop listening, and their Realm closes, with the view.
        items.removeAllChangeListeners();
        realm.close();
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.GONE);
        unbinder.unbind();
    }

    @Override
    public void onShouldStop() {
        // Cancels every job tagged "OrderJob" in the background and posts a JobStopRequest for the
        // same tag; any exception here is ignored.
        try {
            isConnectionWithServer = false;
            jobManager.cancelJobsInBackground(null,
                    TagConstraint.ANY, "OrderJob");
            EventBus.getDefault().post(new JobStopRequest("OrderJob"));
        } catch (Exception ex) {
        }
    }

    @Override
    public void onShouldRestart() {

    }


    public void fillData(RealmResults<HelloWordEntity> data) {


    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open order form; only when the form is hidden does the
        // press leave the screen.
        if (orderView.getVisibility() == View.VISIBLE) {
            orderView.setVisibility(View.GONE);
        } else {
            ((ApplicationActivity) getActivity()).setApplicationListener(null);
            // The activity listener was cleared just before, so the activity's back handling no
            // longer has this fragment as its listener.
            getActivity().onBackPressed();
        }
    }

    public void stopProgresses() {
        // Closes the progress dialog only when it exists and is showing, so repeated calls do
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
