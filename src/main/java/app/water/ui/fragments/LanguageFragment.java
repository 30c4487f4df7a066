/*
 * Language picker: three tiles set the stored "language" value to "en", "ku" or "ar", then a fresh
 * ApplicationActivity is started with HomeFragment as its target and the current activity
 * finishes. The label on screen is shown in whichever language is active at the time.
 */
package app.water.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.water.R;
import app.water.config.AppFactory;
import app.water.config.AppLanguage;
import app.water.config.AppRecord;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Inject;

public class LanguageFragment extends Fragment implements RippleView.OnRippleCompleteListener {
    @BindView(R.id.englishRippleView)
    RippleView englishRippleView;
    @BindView(R.id.kurdRippleView)
    RippleView kurdRippleView;
    @BindView(R.id.arabicRippleView)
    RippleView arabicRippleView;
    Unbinder unbinder;
    @Inject
    JobManager jobManager;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.selectedLanguageTextView)
    TextView selectedLanguageTextView;


    public static LanguageFragment newInstance() {
        LanguageFragment fragment = new LanguageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.language_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        englishRippleView.setOnRippleCompleteListener(this);
        arabicRippleView.setOnRippleCompleteListener(this);
        kurdRippleView.setOnRippleCompleteListener(this);
        // Shows the label in the currently stored language; the new choice only appears after the
        // restart in onComplete.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                selectedLanguageTextView.setText(getResources().getString(R.string.ar_68));
            }

            @Override
            public void onEnglish() {
                selectedLanguageTextView.setText(getResources().getString(R.string.en_68));
            }

            @Override
            public void onKurdish() {
                selectedLanguageTextView.setText(getResources().getString(R.string.ku_68));
            }
        });
        return view;

    }

    /**
     * Only the three language tiles call this, so one of the cases always stores a value before
     * the restart.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.englishRippleView:
                AppRecord.put("language", "en");
                break;
            case R.id.kurdRippleView:
                AppRecord.put("language", "ku");

                break;
            case R.id.arabicRippleView:
                AppRecord.put("language", "ar");

                break;
        }
        // Restarting the activity makes screens built afterwards read the new language; the
        // "target" extra carries HomeFragment's simple class name.
        Intent intent = new Intent(getActivity(), ApplicationActivity.class);
        intent.putExtra("target", HomeFragment.class.getSimpleName());
        getActivity().startActivity(intent);
        // Finishing removes the old activity from the back stack, so Back does not return to the
        // previous language.
        getActivity().finish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
