package app.water.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.water.R;
import app.water.ui.activities.ApplicationActivity;

/**
 * First entry of the back stack. The full splash shows the logo and then opens the home screen;
 * the empty one shows nothing and only lies under the screen opened right after it.
 */
public class SplashFragment extends Fragment {

    public static final String ARG_EMPTY = "empty";
    private static final int SPLASH_DELAY = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable openHome = new Runnable() {
        @Override
        public void run() {
            ((ApplicationActivity) getActivity()).openHomeFragment();
        }
    };

    public static SplashFragment newInstance(boolean empty) {
        SplashFragment fragment = new SplashFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_EMPTY, empty);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isEmpty() {
        return getArguments().getBoolean(ARG_EMPTY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.splash_fragment, container, false);
        if (isEmpty()) {
            view.findViewById(R.id.logo).setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * The delay runs only while resumed, so the home screen is never committed after the activity
     * has saved its state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isEmpty()) {
            handler.postDelayed(openHome, SPLASH_DELAY);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(openHome);
    }
}
