/*
 * Main menu screen: it hides the bottom bar, sets the tile labels in the current app language and
 * routes each tile tap to the matching activity screen. Account and orders taps go to the login
 * screen when no "token" is stored. It listens on EventBus for UpdateBadge events to refresh the
 * cart badge, registering in onCreateView and unregistering in onDestroyView.
 */
package app.water.ui.fragments;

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
import app.water.models.UpdateBadge;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The same instance listens for six of its tiles; onComplete tells them apart by view id.
 */
public class HomeFragment extends Fragment implements RippleView.OnRippleCompleteListener {
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.welcomeTextView)
    TextView welcomeTextView;
    @BindView(R.id.navRippleView)
    RippleView navRippleView;
    @BindView(R.id.filterRippleView)
    RippleView filterRippleView;
    @BindView(R.id.categoriesRippleView)
    RippleView categoriesRippleView;
    @BindView(R.id.productsRippleView)
    RippleView productsRippleView;
    @BindView(R.id.cartRippleView)
    RippleView cartRippleView;
    @BindView(R.id.accountRippleView)
    RippleView accountRippleView;
    @BindView(R.id.ordersRippleView)
    RippleView ordersRippleView;
    @BindView(R.id.cartIcon)
    ImageView cartIcon;
    Unbinder unbinder;
    @BindView(R.id.productsTextViewLabel)
    TextView productsTextViewLabel;
    @BindView(R.id.categoriesTextViewLabel)
    TextView categoriesTextViewLabel;
    @BindView(R.id.accountTextViewLabel)
    TextView accountTextViewLabel;
    @BindView(R.id.ordersTextViewLabel)
    TextView ordersTextViewLabel;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Delivered on the main thread; the activity redraws the cart badge initialised on cartIcon in
     * onCreateView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateBadge updateBadge) {
        ((ApplicationActivity) getActivity()).updateBadge();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        navRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                ((ApplicationActivity) getActivity()).openDrawer();
            }
        });
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.GONE);
        // The filter tile reaches onComplete but matches no case there, so tapping it does
        // nothing.
        filterRippleView.setOnRippleCompleteListener(this);
        categoriesRippleView.setOnRippleCompleteListener(this);
        productsRippleView.setOnRippleCompleteListener(this);
        accountRippleView.setOnRippleCompleteListener(this);
        cartRippleView.setOnRippleCompleteListener(this);
        ordersRippleView.setOnRippleCompleteListener(this);
        // Paired with the unregister in onDestroyView; the view is rebuilt each time the fragment
        // returns, and both calls are tied to that cycle.
        EventBus.getDefault().register(this);
        ((ApplicationActivity) getActivity()).initBadge(cartIcon);
        // Exactly one of the three callbacks sets all four labels, so they always share one
        // language.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                productsTextViewLabel.setText(getResources().getString(R.string.ar_12));
                categoriesTextViewLabel.setText(getResources().getString(R.string.ar_48));
                accountTextViewLabel.setText(getResources().getString(R.string.ar_54));
                ordersTextViewLabel.setText(getResources().getString(R.string.ar_52));
            }

            @Override
            public void onEnglish() {
                productsTextViewLabel.setText(getResources().getString(R.string.en_12));
                categoriesTextViewLabel.setText(getResources().getString(R.string.en_48));
                accountTextViewLabel.setText(getResources().getString(R.string.en_54));
                ordersTextViewLabel.setText(getResources().getString(R.string.en_52));
            }

            @Override
            public void onKurdish() {
                productsTextViewLabel.setText(getResources().getString(R.string.ku_12));
                categoriesTextViewLabel.setText(getResources().getString(R.string.ku_48));
                accountTextViewLabel.setText(getResources().getString(R.string.ku_54));
                ordersTextViewLabel.setText(getResources().getString(R.string.ku_52));
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Unregisters before unbinding, so no UpdateBadge event arrives after the views are released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.GONE);
        unbinder.unbind();
    }

    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.cartRippleView:
                ((ApplicationActivity) getActivity()).openCartFragment();
                break;
            // Closes the drawer before opening the products screen.
            case R.id.productsRippleView:
                ((ApplicationActivity) getActivity()).closerDrawer();
                ((ApplicationActivity) getActivity()).openProductsFragment();
                break;
            case R.id.categoriesRippleView:
                ((ApplicationActivity) getActivity()).openCategoriesFragment();
                break;
            // A stored token opens the account form with true; without one the login screen opens
            // instead.
            case R.id.accountRippleView:
                if (AppRecord.get("token", null) != null) {
                    ((ApplicationActivity) getActivity()).openCreateAccountFragment(true);
                } else {
                    ((ApplicationActivity) getActivity()).openLoginFragment();

                }
                break;
            case R.id.ordersRippleView:
                // Same token check as for account: orders open only with a stored token.
                if (AppRecord.get("token", null) != null) {
                    ((ApplicationActivity) getActivity()).openOrdersFragment();
                } else {
                    ((ApplicationActivity) getActivity()).openLoginFragment();

                }

                break;
        }
    }

}
