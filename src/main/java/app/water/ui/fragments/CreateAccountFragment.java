/*
 * Shows one screen that either registers a new account or edits the stored one, with the mode
 * taken from the edit flag passed to newInstance. onCreateView sets the labels in the app
 * language. In edit mode it also prefills the fields from the account in DataStorage and wires a
 * map and two pickers that read Realm. The submit ripple, or the Go key on the confirm field, runs
 * validation. Validation fills dataParameters, and sendToServer queues a registration or update
 * job, picked by whether a stored account exists rather than by the edit flag. The outcome arrives
 * as an AppAccountResponse on the EventBus, and onMessageEvent closes the progress dialog and then
 * navigates or shows a localized message.
 */
package app.water.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.water.R;
import app.water.config.AppData;
import app.water.config.AppFactory;
import app.water.config.AppLanguage;
import app.water.config.DataStorage;
import app.water.config.LanguageDictionary;
import app.water.jobs.RegistrationsJob;
import app.water.jobs.UpdateAccountJob;
import app.water.models.MainListItem;
import app.water.models.account.AppAccountResponse;
import app.water.models.account.AppAccountResponseData;
import app.water.models.water.governorates.GovernorateResponseAreas;
import app.water.models.water.governorates.GovernorateResponseGovernorate;
import app.water.popups.ListWithSearchDropdownMenu;
import app.water.tools.Device;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.adapters.ListDropdownAdapter;
import app.water.ui.views.RippleView;
import app.water.ui.views.WorkaroundMapFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.birbit.android.jobqueue.JobManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pixplicity.easyprefs.library.Prefs;
import com.ycuwq.datepicker.date.DatePickerDialogFragment;
import com.zhy.android.percent.support.PercentLinearLayout;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnMapReadyCallback so setupMap can pass this fragment to getMapAsync. Implements
 * OnRippleCompleteListener so the submit ripple can route its completion to validation.
 */
public class CreateAccountFragment extends Fragment implements OnMapReadyCallback, RippleView.OnRippleCompleteListener {
    public static final String ARG_SEARCH = "search";
    /**
     * Bundle key for the edit flag, written by newInstance and read back in onCreate.
     */
    public static final String ARG_EDIT = "edit";
    /**
     * Progress dialog from Device.getProgressDialog. It is created in onCreateView, shown by
     * sendToServer, and cancelled when an AppAccountResponse arrives.
     */
    Dialog dialog;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    boolean isConnectionWithServer;
    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;
    @BindView(R.id.phoneEditText)
    EditText phoneEditText;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.submitRippleView)
    RippleView submitRippleView;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.submitTextView)
    TextView submitTextView;
    @BindView(R.id.dateView)
    PercentLinearLayout dateView;
    @BindView(R.id.dateTextView)
    TextView dateTextView;
    @BindView(R.id.dateLine)
    View dateLine;
    @BindView(R.id.loginRippleView)
    RippleView loginRippleView;
    @BindView(R.id.loginTextView)
    TextView loginTextView;
    @BindView(R.id.passwordView)
    PercentLinearLayout passwordView;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.confirmPasswordView)
    PercentLinearLayout confirmPasswordView;
    @BindView(R.id.confirmPasswordEditText)
    EditText confirmPasswordEditText;
    @BindView(R.id.genderView)
    PercentLinearLayout genderView;
    @BindView(R.id.genderTextView)
    TextView genderTextView;
    @BindView(R.id.genderLine)
    View genderLine;
    @BindView(R.id.passwordLine)
    View passwordLine;
    @BindView(R.id.confirmPasswordLine)
    View confirmPasswordLine;
    @Inject
    JobManager jobManager;
    /**
     * Request fields for the queued job. validation clears the map and refills it on each valid
     * submit, so values from an earlier attempt do not carry over.
     */
    Map<String, String> dataParameters = new HashMap<>();
    @BindView(R.id.firstNameEditText)
    EditText firstNameEditText;
    @BindView(R.id.lastNameEditText)
    EditText lastNameEditText;
    @BindView(R.id.addressView)
    PercentLinearLayout addressView;
    @BindView(R.id.addressEditText)
    EditText addressEditText;
    @BindView(R.id.cityLine)
    View cityLine;
    @BindView(R.id.cityView)
    PercentLinearLayout cityView;
    @BindView(R.id.cityTextView)
    TextView cityTextView;
    @BindView(R.id.areaView)
    PercentLinearLayout areaView;
    @BindView(R.id.areaTextView)
    TextView areaTextView;
    @BindView(R.id.areaLine)
    View areaLine;
    @BindView(R.id.pointView)
    PercentLinearLayout pointView;
    @BindView(R.id.pointEditText)
    EditText pointEditText;
    @BindView(R.id.pointLine)
    View pointLine;
    @BindView(R.id.addressLine)
    View addressLine;
    @BindView(R.id.mapPlaceholder)
    FrameLayout mapPlaceholder;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.usernameEditText)
    EditText usernameEditText;
    @BindView(R.id.ifoHeaderTextView)
    TextView ifoHeaderTextView;
    @BindView(R.id.ifoHeader1TextView)
    TextView ifoHeader1TextView;
    AlertDialog areaDialog;
    /**
     * Chooses the layout branch in onCreateView: prefilled profile with map and pickers, or the
     * plain registration form.
     */
    private boolean edit;
    /**
     * Set only in edit mode. Stays null otherwise, which is why onDestroyView checks it before
     * unregistering.
     */
    private Unregistrar keyboardUnregistrar;
    private GoogleMap mMap;
    /**
     * Labels and ids of whichever picker was built last. The area and city pickers both overwrite
     * these arrays, and entry i of options belongs to entry i of ids.
     */
    String[] ids,options;
    /**
     * Holds the id chosen in the city picker, or the account's city id. areaListener sets it back
     * to null when a new area is picked.
     */
    String cityId;
    String areaId;
    /**
     * Stored account read in onCreateView. Null means registration: validation then demands a
     * password, sendToServer queues RegistrationsJob, and a 200 response opens the home screen.
     * Non-null means the update path.
     */
    AppAccountResponseData appAccount;
    /**
     * Set only by a tap on the map, as a decimal string cut to eight fractional digits. The
     * coordinates stored in the account are not copied here, so without a tap no coordinates are
     * sent.
     */
    String latitude;
    String longitude;
    String gender;
    /**
     * Null until the city picker is first opened. The keyboard listener relies on its try block to
     * absorb that null.
     */
    ListWithSearchDropdownMenu cityMenu;
    Unbinder unbinder;
    public CreateAccountFragment() {

    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so the dialogs and navigation below can
     * touch views directly. It only receives events between register in onCreateView and
     * unregister in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppAccountResponse event) {

        // Closes the progress dialog that sendToServer opened before any result is shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }

        if (event.getCode() == 200) {

            // A successful registration replaces the current activity with a new
            // ApplicationActivity targeted at HomeFragment. A successful update stays on this
            // screen and shows a success message instead.
            if (appAccount == null) {
                Intent intent = new Intent(getActivity(), ApplicationActivity.class);
                intent.putExtra("target", HomeFragment.class.getSimpleName());
                getActivity().startActivity(intent);
                getActivity().finish();

            } else {
                AppFactory.determineAppLanguage(new AppLanguage() {
                    @Override
                    public void onArabic() {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("")
                                .setContentText(getResources().getString(R.string.ar_96))
                                .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                                .show();
                    }

                    @Override
                    public void onEnglish() {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("")
                                .setContentText(getResources().getString(R.string.en_96))
                                .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                                .show();
                    }

                    @Override
                    public void onKurdish() {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("")
                                .setContentText(getResources().getString(R.string.ku_96))
                                .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                                .show();
                    }
                });

            }
        } else if (event.getCode() == 403) {
            // A 403 code gets its own error text, separate from every other non-200 code.
            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onArabic() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("")
                            .setContentText(getResources().getString(R.string.ar_98))
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .show();
                }

                @Override
                public void onEnglish() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("")
                            .setContentText(getResources().getString(R.string.en_98))
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .show();
                }

                @Override
                public void onKurdish() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("")
                            .setContentText(getResources().getString(R.string.ku_98))
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .show();
                }
            });

        } else {

            // Every code other than 200 and 403 falls through to one generic error message.
            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onArabic() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("")
                            .setContentText(getResources().getString(R.string.ar_74))
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .show();
                }

                @Override
                public void onEnglish() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("")
                            .setContentText(getResources().getString(R.string.en_74))
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .show();
                }

                @Override
                public void onKurdish() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("")
                            .setContentText(getResources().getString(R.string.ku_74))
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .show();
                }
            });


        }

    }

    /**
     * The edit flag is kept in the field and in the arguments bundle, from which onCreate reads it
     * back when the system recreates the fragment.
     */
    public static CreateAccountFragment newInstance(boolean edit) {
        CreateAccountFragment fragment = new CreateAccountFragment();
        fragment.setEdit(edit);
        Bundle args = new Bundle();
        args.putBoolean(ARG_EDIT, edit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before any submit, because sendToServer uses jobManager.
        AppData.getInstance().getAppComponent().inject(this);
        if (getArguments() != null) {
            // Defaults to the current field value, so an arguments bundle without the key keeps
            // whatever setEdit stored.
            edit = getArguments().getBoolean(ARG_EDIT, edit);
        }

    }

    /**
     * Inflates the form, binds views, and subscribes to the EventBus. It then splits on the edit
     * flag to set visibility and listeners. Listeners common to both modes are attached last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.register_fragment, container, false);

        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView. Each view creation registers once, so the
        // subscription tracks the view's life.
        EventBus.getDefault().register(this);

        confirmPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Go action submits. Other IME actions return false so the keyboard keeps
                // its default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {

                    validation();
                    handled = true;
                }

                return handled;
            }
        });

        // Picks one of three string sets by the app language. The edit branch below later replaces
        // the title and submit labels set here.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                ifoHeaderTextView.setText(getResources().getString(R.string.ar_90));
                ifoHeader1TextView.setText(getResources().getString(R.string.ar_95));
                addressEditText.setHint(getResources().getString(R.string.ar_91));
                areaTextView.setHint(getResources().getString(R.string.ar_93));
                cityTextView.setHint(getResources().getString(R.string.ar_94));
                emailEditText.setHint(getResources().getString(R.string.ar_84));
                phoneEditText.setHint(getResources().getString(R.string.ar_4));
                firstNameEditText.setHint(getResources().getString(R.string.ar_85));
                passwordEditText.setHint(getResources().getString(R.string.ar_76));
                confirmPasswordEditText.setHint(getResources().getString(R.string.ar_86));

                screenTitleTextView.setText(getResources().getString(R.string.ar_77));
                submitTextView.setText(getResources().getString(R.string.ar_77));
                loginTextView.setText(getResources().getString(R.string.ar_87));
            }

            @Override
            public void onEnglish() {

                ifoHeaderTextView.setText(getResources().getString(R.string.en_90));
                ifoHeader1TextView.setText(getResources().getString(R.string.en_95));
                addressEditText.setHint(getResources().getString(R.string.en_91));
                areaTextView.setHint(getResources().getString(R.string.en_93));
                cityTextView.setHint(getResources().getString(R.string.en_94));
                emailEditText.setHint(getResources().getString(R.string.en_84));
                phoneEditText.setHint(getResources().getString(R.string.en_4));
                firstNameEditText.setHint(getResources().getString(R.string.en_85));
                passwordEditText.setHint(getResources().getString(R.string.en_76));
                confirmPasswordEditText.setHint(getResources().getString(R.string.en_86));

                screenTitleTextView.setText(getResources().getString(R.string.en_77));
                submitTextView.setText(getResources().getString(R.string.en_77));
                loginTextView.setText(getResources().getString(R.string.en_87));
            }

            @Override
            public void onKurdish() {
                ifoHeaderTextView.setText(getResources().getString(R.string.ku_90));
                ifoHeader1TextView.setText(getResources().getString(R.string.ku_95));
                addressEditText.setHint(getResources().getString(R.string.ku_91));
                areaTextView.setHint(getResources().getString(R.string.ku_93));
                cityTextView.setHint(getResources().getString(R.string.ku_94));
                emailEditText.setHint(getResources().getString(R.string.ku_84));
                phoneEditText.setHint(getResources().getString(R.string.ku_4));
                firstNameEditText.setHint(getResources().getString(R.string.ku_85));
                passwordEditText.setHint(getResources().getString(R.string.ku_76));
                confirmPasswordEditText.setHint(getResources().getString(R.string.ku_86));

                screenTitleTextView.setText(getResources().getString(R.string.ku_77));
                submitTextView.setText(getResources().getString(R.string.ku_77));
                loginTextView.setText(getResources().getString(R.string.ku_87));
            }
        });

        // Read in both modes, and it decides registration versus update later. If a stored account
        // exists, even the plain form goes down the update path.
        appAccount = DataStorage.getInstance().getAppAccount();

        // Edit mode dereferences appAccount straight away, so it expects a stored account. It also
        // shows the activity's bottom bar, which onDestroyView hides again.
        if (edit) {

            // When the keyboard opens while the city menu is showing, the menu is re-laid out at
            // offset 0,0 with -1 for its size, using force set to true.
            keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(getActivity(), new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean isOpen) {
                    try {
                        // cityMenu is null until the city picker has been opened once. The empty
                        // catch turns that case into a no-op.
                        if (isOpen && cityMenu.isShowing()) {
                            cityMenu.update(0, 0, -1, -1, true);
                        }
                    } catch (Exception e) {

                    }
                }
            });

            ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.VISIBLE);
            // The phone field carries the account username, and validation sends that field back
            // under the "username" key.
            phoneEditText.setText(appAccount.getUsername());
            firstNameEditText.setText(appAccount.getName());
            emailEditText.setText(appAccount.getEmail());

            setupMap();


            ifoHeader1TextView.setVisibility(View.VISIBLE);
            ifoHeaderTextView.setVisibility(View.VISIBLE);


            addressEditText.setText(appAccount.getAddress1());
            pointEditText.setText(appAccount.getAddress2());
            // Prefilling areaId lets the city picker filter by the stored area before the user
            // picks a new one.
            areaId = appAccount.getArea_id();
            cityId = appAccount.getCity_id();
            areaTextView.setText(appAccount.getArea_name());
            cityTextView.setText(appAccount.getCity_name());
            // The date row gets a picker only in edit mode, and further down the same branch hides
            // the row.
            dateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
                    datePickerDialogFragment.setOnDateChooseListener(new DatePickerDialogFragment.OnDateChooseListener() {
                        @Override
                        public void onDateChoose(int year, int month, int day) {
                            // Joins the parts with dashes and no zero padding, so single-digit
                            // months and days stay one digit.
                            dateTextView.setText(year + "-" + month + "-" + day);
                        }
                    });
                    datePickerDialogFragment.show(getActivity().getSupportFragmentManager(), "DatePickerDialogFragment");

                }
            });


            // The area picker lists every governorate record in Realm. A pick goes through
            // areaListener, which also resets the city.
            areaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Realm realm = Realm.getDefaultInstance();
                    try {
                        // An empty table shows no dialog at all. Any exception is printed, and
                        // Realm is still closed below.
                        final List<GovernorateResponseGovernorate> data = realm.where(GovernorateResponseGovernorate.class).findAll();

                        if (data != null && data.size() > 0) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


                            AppFactory.determineAppLanguage(new AppLanguage() {
                                @Override
                                public void onArabic() {
                                    builder.setTitle(getResources().getString(R.string.ar_93));
                                    builder.setNegativeButton(getResources().getString(R.string.ar_71), null);
                                }

                                @Override
                                public void onEnglish() {
                                    builder.setTitle(getResources().getString(R.string.en_93));
                                    builder.setNegativeButton(getResources().getString(R.string.en_71), null);
                                }

                                @Override
                                public void onKurdish() {
                                    builder.setTitle(getResources().getString(R.string.ku_93));
                                    builder.setNegativeButton(getResources().getString(R.string.ku_71), null);
                                }
                            });
                            // Both arrays are sized to the result count. If the stored language is
                            // not ar, en or ku, no loop runs and both arrays stay full of nulls.
                            options = new String[data.size()];
                            ids = new String[data.size()];
                            int index = 0;
                            // A missing language preference counts as "ar", so Arabic names are
                            // the default.
                            if (Prefs.getString("language", "ar").equals("ar")) {
                                for (GovernorateResponseGovernorate governorate : data) {
                                    options[index] = governorate.getName();
                                    ids[index] = "" + governorate.getId();
                                    index++;
                                }
                            } else if (Prefs.getString("language", "ar").equals("en")) {
                                for (GovernorateResponseGovernorate governorate : data) {
                                    options[index] = governorate.getEn_name();
                                    ids[index] = "" + governorate.getId();
                                    index++;
                                }
                            } else if (Prefs.getString("language", "ar").equals("ku")) {
                                for (GovernorateResponseGovernorate governorate : data) {
                                    options[index] = governorate.getKu_name();
                                    ids[index] = "" + governorate.getId();
                                    index++;
                                }
                            }
                            // areaListener reads options and ids by the tapped index. They must
                            // still hold this list when the tap arrives.
                            builder.setItems(options, areaListener);
                            areaDialog = builder.create();
                            areaDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Closed after the try/catch so it happens on both the success and the
                    // exception path. Only the copied name and id strings outlive it.
                    realm.close();
                }
            });

            // The city picker lists area records whose governorate_id equals areaId. It opens as a
            // searchable dropdown under the city text.
            cityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Realm realm = Realm.getDefaultInstance();
                    try {
                        // Integer.valueOf throws if areaId is null or not a number. The catch
                        // below then prints the error, and no menu appears.
                        final List<GovernorateResponseAreas> data = realm.where(GovernorateResponseAreas.class).equalTo("governorate_id", Integer.valueOf(areaId)).findAll();
                        if (data != null && data.size() > 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                            options = new String[data.size()];
                            ids = new String[data.size()];
                            int index = 0;

                            // The menu works from MainListItem id/title pairs built alongside the
                            // arrays, so a filtered search still returns the matching id.
                            List<MainListItem> dataItems = new ArrayList<>();
                            if (Prefs.getString("language", "ar").equals("ar")) {
                                for (GovernorateResponseAreas city : data) {
                                    options[index] = city.getName();
                                    ids[index] = "" + city.getId();
                                    dataItems.add(new MainListItem("" + city.getId(), city.getName()));
                                    index++;
                                }
                            } else if (Prefs.getString("language", "ar").equals("en")) {
                                for (GovernorateResponseAreas city : data) {
                                    options[index] = city.getEn_name();
                                    ids[index] = "" + city.getId();
                                    dataItems.add(new MainListItem("" + city.getId(), city.getEn_name()));

                                    index++;
                                }
                            } else if (Prefs.getString("language", "ar").equals("ku")) {
                                for (GovernorateResponseAreas city : data) {
                                    options[index] = city.getKu_name();
                                    ids[index] = "" + city.getId();
                                    dataItems.add(new MainListItem("" + city.getId(), city.getKu_name()));

                                    index++;
                                }
                            }

                            // Full width and content height with a transparent background. It is
                            // outside-touchable and focusable so a tap outside dismisses it and
                            // the search field can take input.
                            cityMenu = new ListWithSearchDropdownMenu(getActivity(), dataItems);
                            cityMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            cityMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            cityMenu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            cityMenu.setOutsideTouchable(true);
                            cityMenu.setFocusable(true);
                            cityMenu.update();

                            // Dismisses first, then copies the chosen title and id. An exception
                            // is printed and leaves the old city in place.
                            cityMenu.setCategorySelectedListener(new ListDropdownAdapter.CategorySelectedListener() {

                                @Override
                                public void onCategorySelected(int position, MainListItem category) {
                                    cityMenu.dismiss();

                                    try {
                                        cityTextView.setText(category.getTitle());
                                        cityId = category.getId();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            cityMenu.showAsDropDown(cityTextView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    realm.close();
                }
            });

            // Replaces the registration title and submit label set earlier with the edit-mode
            // texts.
            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onArabic() {
                    submitTextView.setText(getResources().getString(R.string.ar_70));
                    screenTitleTextView.setText(getResources().getString(R.string.ar_54));
                }

                @Override
                public void onEnglish() {
                    submitTextView.setText(getResources().getString(R.string.en_70));
                    screenTitleTextView.setText(getResources().getString(R.string.en_54));
                }

                @Override
                public void onKurdish() {
                    submitTextView.setText(getResources().getString(R.string.ku_70));
                    screenTitleTextView.setText(getResources().getString(R.string.ku_54));
                }
            });


            // Edit mode hides login, date, gender and the confirm-password row. It shows password,
            // area, city, point and address, so a new password needs no confirmation here.
            loginRippleView.setVisibility(View.GONE);
            dateView.setVisibility(View.GONE);
            dateLine.setVisibility(View.GONE);
            genderView.setVisibility(View.GONE);
            genderLine.setVisibility(View.GONE);
            passwordView.setVisibility(View.VISIBLE);
            confirmPasswordView.setVisibility(View.GONE);
            passwordLine.setVisibility(View.VISIBLE);
            confirmPasswordLine.setVisibility(View.GONE);
            cityLine.setVisibility(View.VISIBLE);
            cityView.setVisibility(View.VISIBLE);
            areaLine.setVisibility(View.VISIBLE);
            areaView.setVisibility(View.VISIBLE);
            pointLine.setVisibility(View.VISIBLE);
            pointView.setVisibility(View.VISIBLE);
            dateView.setVisibility(View.GONE);
            dateLine.setVisibility(View.GONE);
            genderLine.setVisibility(View.GONE);
            addressLine.setVisibility(View.VISIBLE);
            addressView.setVisibility(View.VISIBLE);

        } else {
            // The plain form drops the map and the two info headers. Area and city stay unset, so
            // the request carries only the typed fields.
            mapPlaceholder.setVisibility(View.GONE);
            ifoHeader1TextView.setVisibility(View.GONE);
            ifoHeaderTextView.setVisibility(View.GONE);
            // The login link only pops back to the previous screen.
            loginRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {

                    getActivity().onBackPressed();
                }
            });
        }
        // The submit ripple calls onComplete on this fragment, which runs validation.
        submitRippleView.setOnRippleCompleteListener(this);
        // Created once per view, before any submit can call sendToServer. The cancel listener does
        // nothing, so cancelling only closes it.
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });


        backRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                getActivity().onBackPressed();

            }
        });


        return view;
    }

    /**
     * Puts a new map fragment into mapPlaceholder and asks for the map. onMapReady then places the
     * marker and wires taps.
     */
    public void setupMap() {
        WorkaroundMapFragment mapFragment = new WorkaroundMapFragment();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.mapPlaceholder, mapFragment);
        // The back stack entry belongs to the child fragment manager, so a back press can remove
        // the map first.
        ft.addToBackStack(null);
        ft.commit();
        // The map arrives later through onMapReady. Nothing here waits for it.
        mapFragment.getMapAsync(this);
        mapFragment.setListener(new WorkaroundMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
                // While the map is being touched, the scroll view is told not to intercept the
                // gesture, so drags pan the map instead of scrolling the form.
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Kept in a field because the location callback and the click listener both draw on it
        // later.
        mMap = googleMap;

        // Either fine or coarse permission is enough. Without both, the map gets no marker, no
        // my-location layer and no tap listener, so latitude and longitude stay null.
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            try {

                mMap.clear();
                LatLng latLng = null;

                // A non-empty stored latitude puts a marker at the stored point. Otherwise a
                // single location fix only moves the camera and adds no marker.
                if (appAccount.getLat() != null && appAccount.getLat().length() > 0) {

                    // A value that fails Double.valueOf lands in the empty catch. The my-location
                    // setup after the try block still runs.
                    latLng = new LatLng(Double.valueOf(appAccount.getLat()), Double.valueOf(appAccount.getLon()));

                } else {
                    // Asks for a single location fix, not continuous updates.
                    SmartLocation.with(getContext()).location()
                            .oneFix()
                            .start(new OnLocationUpdatedListener() {
                                @Override
                                public void onLocationUpdated(Location location) {
                                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLng.latitude, latLng.longitude), 13f));
                                }
                            });

                }


                // Set only on the stored-coordinate path. A fix from SmartLocation never adds a
                // marker.
                if (latLng != null) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker));
                    markerOptions.position(latLng);
                    markerOptions.title("My Location");
                    mMap.addMarker(markerOptions);

                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLng.latitude, latLng.longitude), 13f));
                }
            } catch (Exception e) {

            }


            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(true);

            // Each tap clears the map, keeps one marker at the tapped point, and records the point
            // for the next submit.
            mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    mMap.clear();
                    String latitude = "" + latLng.latitude;
                    try {

                        // Keeps eight digits after the decimal point: "33.312805512345" has its
                        // dot at 2, so substring(0, 11) gives "33.31280551". A string with fewer
                        // than eight decimals, such as "33.5", makes substring throw, and the
                        // catch leaves it whole.
                        latitude = latitude.substring(0, latitude.indexOf(".") + 9);
                    } catch (Exception e) {

                    }
                    String longitude = "" + latLng.longitude;

                    try {
                        longitude = longitude.substring(0, longitude.indexOf(".") + 9);

                    } catch (Exception e) {

                    }

                    // Qualified with the class name because the locals of the same name shadow the
                    // fragment's fields.
                    CreateAccountFragment.this.latitude = latitude;
                    CreateAccountFragment.this.longitude = longitude;

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker));
                    markerOptions.position(latLng);
                    markerOptions.title("My Location");
                    mMap.addMarker(markerOptions);

                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLng.latitude, latLng.longitude), 13f));
                }
            });
        }

    }

    /**
     * Called only by validation, after dataParameters is filled. The result comes back later
     * through onMessageEvent.
     */
    public void sendToServer() {
        // Shows the progress dialog only if it is not already showing, so a repeated submit does
        // not stack dialogs.
        if (dialog != null && dialog.isShowing() == false) {
            dialog.show();
        }
        isConnectionWithServer = true;

        // The stored account, not the edit flag, picks the job type.
        if (appAccount == null) {

            jobManager.addJobInBackground(new RegistrationsJob(ApplicationActivity.getPriority(),dataParameters));
        } else {
            jobManager.addJobInBackground(new UpdateAccountJob(ApplicationActivity.getPriority(),dataParameters));
        }

    }

    /**
     * Returns true only after queuing a request. Each failed check shows an inline error and a
     * warning dialog and returns false.
     */
    public boolean validation() {
        boolean valid = false;

        // Clears old errors first so only the current failure is marked.
        usernameEditText.setError(null);
        emailEditText.setError(null);
        phoneEditText.setError(null);
        firstNameEditText.setError(null);
        lastNameEditText.setError(null);
        passwordEditText.setError(null);
        confirmPasswordEditText.setError(null);

        // Phone is checked before first name, so only the first empty field gets focus and an
        // error. Whitespace-only input counts as empty.
        if (phoneEditText.getText().toString().trim().length() == 0) {
            phoneEditText.requestFocus();
            phoneEditText.setError(LanguageDictionary.getInstance().enterAllData(getActivity()));

            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("")
                    .setContentText(LanguageDictionary.getInstance().enterAllData(getActivity()))
                    .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                    .show();


        } else if (firstNameEditText.getText().toString().trim().length() == 0) {
            firstNameEditText.requestFocus();
            firstNameEditText.setError(LanguageDictionary.getInstance().enterAllData(getActivity()));

            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("")
                    .setContentText(LanguageDictionary.getInstance().enterAllData(getActivity()))
                    .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                    .show();
        }
        else {
            // Password and confirmation are required only when no account is stored.
            if (appAccount == null) {
                if (passwordEditText.getText().toString().trim().length() == 0) {
                    passwordEditText.requestFocus();
                    passwordEditText.setError(LanguageDictionary.getInstance().enterPassword(getActivity()));

                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("")
                            .setContentText(LanguageDictionary.getInstance().enterPassword(getActivity()))
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .show();
                    return valid;

                } else if (!passwordEditText.getText().toString().equals(confirmPasswordEditText.getText().toString())) {
                    confirmPasswordEditText.requestFocus();
                    confirmPasswordEditText.setError(LanguageDictionary.getInstance().passwordNotMatch(getActivity()));
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("")
                            .setContentText(LanguageDictionary.getInstance().passwordNotMatch(getActivity()))
                            .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                            .show();
                    return valid;
                }
            }

            // Only non-blank fields are added, and each is stored with its original untrimmed
            // text.
            dataParameters.clear();

            if (emailEditText.getText().toString().trim().length() > 0) {
                dataParameters.put("email",emailEditText.getText().toString());
            }

            // The phone field's text is sent as the username.
            if (phoneEditText.getText().toString().trim().length() > 0) {
                dataParameters.put("username",phoneEditText.getText().toString());
            }
            if (firstNameEditText.getText().toString().trim().length() > 0) {
                dataParameters.put("name",firstNameEditText.getText().toString());
            }
            if (emailEditText.getText().toString().trim().length() > 0) {
                dataParameters.put("email",emailEditText.getText().toString());
            }
            if (passwordEditText.getText().toString().trim().length() > 0) {
                dataParameters.put("password",passwordEditText.getText().toString());
            }

            if (addressEditText.getText().toString().trim().length() > 0) {
                dataParameters.put("address1", addressEditText.getText().toString());
            }
            if (pointEditText.getText().toString().trim().length() > 0) {
                dataParameters.put("address2", pointEditText.getText().toString());
            }
            // Area and city ids come from the pickers or the stored account, and each is sent with
            // the label currently shown.
            if (areaId != null) {
                dataParameters.put("area_id", areaId);
                dataParameters.put("area_name", areaTextView.getText().toString());
            }
            if (cityId != null) {
                dataParameters.put("city_id", cityId);
                dataParameters.put("city_name", cityTextView.getText().toString());
            }

            // Sent only after a tap on the map has set them.
            if (latitude != null) {
                dataParameters.put("latitude", latitude);

            }

            if (longitude != null) {

                dataParameters.put("longitude", longitude);
            }

            sendToServer();
            // Set only after the request has been handed to sendToServer.
            valid = true;
        }
        return valid;
    }

    /**
     * Handles a pick in the area dialog by reading the shared arrays at the tapped index. A failed
     * lookup is printed and leaves the old area in place.
     */
    DialogInterface.OnClickListener areaListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {

                areaTextView.setText(options[which]);
                areaId = ids[which];
                // A new area invalidates the earlier city, so the city text is cleared and cityId
                // set to null. validation then leaves out city_id until a new city is chosen.
                cityTextView.setText("");
                cityId = null;
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

    };

    DialogInterface.OnClickListener citiesListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {

                cityTextView.setText(options[which]);
                cityId = ids[which];
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

    };


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops AppAccountResponse delivery once the view is gone, matching the register in
        // onCreateView.
        EventBus.getDefault().unregister(this);
        // The keyboard listener that edit mode attached to the activity goes with the view.
        if (keyboardUnregistrar != null) {
            keyboardUnregistrar.unregister();
        }
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.GONE);
        // Unbinds last, after the bottom bar is hidden, since the views are still in use until
        // then. The cast above requires the host to be an ApplicationActivity.
        unbinder.unbind();

    }

    /**
     * Submit ripple finished: the same validation path as the Go key on the confirm field.
     */
    @Override
    public void onComplete(RippleView rippleView) {

        validation();
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
