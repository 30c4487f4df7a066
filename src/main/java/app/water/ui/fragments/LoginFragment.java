/*
 * Login screen: it builds the form, localises its texts, validates input and queues a background
 * LoginJob, then handles the AppAccountResponse posted on the EventBus by opening the home screen
 * or showing an error. onCreate gets jobManager injected, and onCreateView binds views, registers
 * for events and creates the progress dialog; onDestroyView undoes those steps. The progress
 * dialog shown by valid() is cancelled when the response arrives. The language switch stores the
 * choice and restarts ApplicationActivity so every text is rebuilt.
 */
package app.water.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.water.R;
import app.water.config.AppData;
import app.water.config.AppFactory;
import app.water.config.AppLanguage;
import app.water.config.AppRecord;
import app.water.config.LanguageDictionary;
import app.water.jobs.LoginJob;
import app.water.models.account.AppAccountResponse;
import app.water.tools.Device;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.createAccountRippleView)
    RippleView createAccountRippleView;
    @BindView(R.id.loginRippleView)
    RippleView loginRippleView;
    @BindView(R.id.usernameEditText)
    EditText usernameEditText;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.loginTextView)
    TextView loginTextView;
    @BindView(R.id.createAccountTextView)
    TextView createAccountTextView;

    /**
     * Progress dialog created in onCreateView. valid() shows it before queuing the job and
     * onMessageEvent cancels it, so valid() must not run before the view exists.
     */
    Dialog dialog;
    @BindView(R.id.languageTextView)
    TextView languageTextView;
    @BindView(R.id.switchLanguage)
    SwitchCompat switchLanguage;

    /**
     * Filled in onCreate by the app component through LoginFragment_MembersInjector.
     */
    @Inject
    JobManager jobManager;


    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onCreateView, because valid() uses jobManager.
        AppData.getInstance().getAppComponent().inject(this);
    }

    /**
     * Delivered on the main thread, so the handler can change views and start an activity. It is
     * received only while registered, between onCreateView and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppAccountResponse event) {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        // The response code picks the branch. 200 opens ApplicationActivity with target set to
        // HomeFragment's simple name and finishes this activity, so back does not return to login.
        // 401 shows the wrong-login message, and any other code, for example 500, shows the
        // generic error.
        if (event.getCode() == 200) {
            Intent intent = new Intent(getActivity(), ApplicationActivity.class);
            intent.putExtra("target", HomeFragment.class.getSimpleName());
            getActivity().startActivity(intent);
            getActivity().finish();
        } else if (event.getCode() == 401) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("")
                    .setContentText(LanguageDictionary.getInstance().loginInfoError(getActivity()))
                    .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                    .show();
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("")
                    .setContentText(LanguageDictionary.getInstance().error(getActivity()))
                    .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                    .show();
        }

    }

    /**
     * Checks the username first, then the password, and flags only the first empty one with a
     * field error plus a warning dialog. A field holding only spaces, such as "   ", trims to
     * length 0 and counts as empty. When both are filled, it shows the progress dialog, queues a
     * LoginJob with the untrimmed texts and returns true; otherwise it returns false and queues
     * nothing.
     */
    public boolean valid() {
        boolean valid = false;
        // Focus and old errors are cleared first, so an error from an earlier attempt never stays
        // on a field that is now filled.
        usernameEditText.clearFocus();
        passwordEditText.clearFocus();
        usernameEditText.setError(null);
        passwordEditText.setError(null);
        if (usernameEditText.getText().toString().trim().length() == 0) {
            usernameEditText.setError(LanguageDictionary.getInstance().enterMobile(getActivity()));
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("")
                    .setContentText(LanguageDictionary.getInstance().enterMobile(getActivity()))
                    .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity())).show();
        } else if (passwordEditText.getText().toString().trim().length() == 0) {
            passwordEditText.setError(LanguageDictionary.getInstance().enterPassword(getActivity()));
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("")
                    .setContentText(LanguageDictionary.getInstance().enterPassword(getActivity()))
                    .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity())).show();
        } else {
            dialog.show();
            jobManager.addJobInBackground(new LoginJob(ApplicationActivity.getPriority(), usernameEditText.getText().toString(), passwordEditText.getText().toString()));
            valid = true;
        }
        return valid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so responses arrive only while the
        // view and its bound fields exist.
        EventBus.getDefault().register(this);
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the GO action of the password keyboard submits; other actions return false
                // and fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    valid();
                    handled = true;
                }
                return handled;
            }
        });


        // A checked switch means Arabic; "ar" is passed as the fallback to AppRecord.get.
        if (AppRecord.get("language", "ar").equals("ar"))
            switchLanguage.setChecked(true);
        else
            switchLanguage.setChecked(false);

        // The listener is attached after setChecked, so setting the initial state does not trigger
        // a restart.
        switchLanguage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AppRecord.put("language", "ar");
                } else {
                    AppRecord.put("language", "en");
                }
                // Starting ApplicationActivity again and finishing the current one rebuilds the
                // screens, so they pick up the newly stored language.
                startActivity(new Intent(getActivity(), ApplicationActivity.class));
                getActivity().finish();
            }
        });

        // Each callback sets the same four texts from its own language's string resources.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onKurdish() {
                usernameEditText.setHint(getResources().getString(R.string.ku_4));
                passwordEditText.setHint(getResources().getString(R.string.ku_76));
                loginTextView.setText(getResources().getString(R.string.ku_47));
                createAccountTextView.setText(getResources().getString(R.string.ku_77));

            }

            @Override
            public void onEnglish() {
                usernameEditText.setHint(getResources().getString(R.string.en_4));
                passwordEditText.setHint(getResources().getString(R.string.en_76));
                loginTextView.setText(getResources().getString(R.string.en_47));
                createAccountTextView.setText(getResources().getString(R.string.en_77));

            }

            @Override
            public void onArabic() {
                usernameEditText.setHint(getResources().getString(R.string.ar_4));
                passwordEditText.setHint(getResources().getString(R.string.ar_76));
                loginTextView.setText(getResources().getString(R.string.ar_47));
                createAccountTextView.setText(getResources().getString(R.string.ar_77));
            }
        });


        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        // Casts the host to ApplicationActivity, so this fragment works only inside that activity.
        createAccountRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                ((ApplicationActivity) getActivity()).openCreateAccountFragment(false);
            }
        });

        loginRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                valid();

            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops further responses from reaching a fragment whose view is gone.
        EventBus.getDefault().unregister(this);
        // A progress dialog still showing goes with the view.
        dialog.dismiss();
        // Nulls the bound view fields. It must run once per bind, because a second unbind throws.
        unbinder.unbind();
    }

}
