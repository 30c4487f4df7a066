/*
 * Shows one product and lets the user share a screenshot of it, toggle it in the Realm-stored
 * FavoriteProducts, and add a chosen quantity to a stored HelloWordEntity record. newInstance
 * passes the product as a SubCategoriesProducts, both directly and as JSON in the arguments.
 * onCreate injects jobManager and restores the product; onCreateView binds the views, fills the
 * text for the app language, loads the image with Glide and queues a ProductDetailsJob. Taps on
 * five of the RippleViews all arrive at onComplete, which branches on the view id. While resumed,
 * the fragment is the activity's ApplicationListener; onDestroyView undoes the EventBus
 * registration, bottom-bar visibility and view bindings set up in onCreateView.
 */
package app.water.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.water.R;
import app.water.config.AppData;
import app.water.config.AppFactory;
import app.water.config.AppLanguage;
import app.water.entities.HelloWordEntity;
import app.water.events.JobStopRequest;
import app.water.jobs.ProductDetailsJob;
import app.water.models.products.ProductDetailsResponse;
import app.water.models.water.categories.subcategories.FavoriteProducts;
import app.water.models.water.categories.subcategories.SubCategoriesProducts;
import app.water.tools.Device;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import github.nisrulz.screenshott.ScreenShott;

import io.realm.Realm;
import io.realm.RealmResults;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailsFragment extends Fragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener {
    public static final String ARG_SEARCH = "search";
    /**
     * Arguments key under which newInstance stores the product as JSON and onCreate reads it back.
     */
    public static final String ARG_ITEM = "item";
    /**
     * Product shown here; onCreateView, updateHeart, fetchDataFromServer and the favorite and cart
     * branches of onComplete all dereference it, so it must be set before the view is created.
     */
    private SubCategoriesProducts item;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    /**
     * Filled in by the inject(this) call in onCreate, through DetailsFragment_MembersInjector;
     * used to queue and cancel background jobs.
     */
    @Inject
    JobManager jobManager;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.cartRippleView)
    RippleView cartRippleView;
    /**
     * True from fetchDataFromServer until onShouldStop clears it.
     */
    boolean isConnectionWithServer;
    @BindView(R.id.shareRippleView)
    RippleView shareRippleView;
    @BindView(R.id.addToFavoriteRippleView)
    RippleView addToFavoriteRippleView;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.imageContainer)
    PercentRelativeLayout imageContainer;
    @BindView(R.id.descriptionTextView)
    TextView descriptionTextView;
    @BindView(R.id.addToCartRippleView)
    RippleView addToCartRippleView;
    @BindView(R.id.priceTextView)
    TextView priceTextView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.cartControlView)
    PercentLinearLayout cartControlView;
    @BindView(R.id.rootView)
    PercentRelativeLayout rootView;
    @BindView(R.id.heartImageView)
    ImageView heartImageView;
    @BindView(R.id.mainImageView)
    ImageView mainImageView;
    @BindView(R.id.navRippleView)
    RippleView navRippleView;
    @BindView(R.id.cartIcon)
    ImageView cartIcon;
    /**
     * Result of the latest favorites lookup by item id, written by updateHeart and by the favorite
     * toggle; null means no stored favorite matched.
     */
    FavoriteProducts favoriteProducts;
    /**
     * Progress dialog built in onCreateView; showProgress and stopProgresses act on it only when
     * its showing state calls for it.
     */
    Dialog dialog;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to null every bound
     * view field.
     */
    Unbinder unbinder;
    /**
     * Negative-button label for the quantity dialog, refilled for the current language on each
     * add-to-cart tap.
     */
    String cancelLabe;
    /**
     * The product goes into a field and, as JSON, into the arguments Bundle, from which onCreate
     * reads it back when the system recreates the fragment. onCreateView dereferences item.
     */
    public static DetailsFragment newInstance(SubCategoriesProducts subItem) {
        DetailsFragment fragment = new DetailsFragment();
        Bundle args = new Bundle();
        fragment.setItem(subItem);
        args.putString(ARG_ITEM, new Gson().toJson(subItem));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves item null, so setItem must be called before onCreateView runs, or reading item there
     * throws a NullPointerException; the arguments carry no ARG_ITEM, so onCreate cannot restore
     * the product after the system recreates the fragment.
     */
    public static DetailsFragment newInstance() {
        DetailsFragment fragment = new DetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registering as listener here and clearing it in onPause means the activity's callbacks reach
     * this fragment only while it is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(ARG_SEARCH)) {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because fetchDataFromServer, called from onCreateView, and
        // onShouldStop both use jobManager.
        AppData.getInstance().getAppComponent().inject(this);
        if (getArguments() != null && getArguments().containsKey(ARG_ITEM)) {
            // Gson builds a new object from the stored JSON, so from here on the fragment works on
            // its own copy rather than the instance passed to newInstance.
            item = new Gson().fromJson(getArguments().getString(ARG_ITEM), SubCategoriesProducts.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.details_fragment, container, false);
        // Binding must precede every use of the annotated view fields below; the returned Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.VISIBLE);
        // Paired with unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so the pair must stay balanced each time the view is recreated.
        EventBus.getDefault().register(this);
        backRippleView.setOnRippleCompleteListener(this);
        shareRippleView.setOnRippleCompleteListener(this);
        cartRippleView.setOnRippleCompleteListener(this);
        addToCartRippleView.setOnRippleCompleteListener(this);
        addToFavoriteRippleView.setOnRippleCompleteListener(this);
        // Built once per view creation and kept in dialog for showProgress and stopProgresses.
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }

        });
        // The drawer button gets its own listener and never goes through onComplete.
        navRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                ((ApplicationActivity) getActivity()).openDrawer();
            }
        });
        // Writes a per-language string into titleTextView; the next language block also writes the
        // product name into the same view.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                titleTextView.setText(getResources().getString(R.string.ar_69));
            }

            @Override
            public void onEnglish() {
                titleTextView.setText(getResources().getString(R.string.en_69));
            }

            @Override
            public void onKurdish() {
                titleTextView.setText(getResources().getString(R.string.ku_69));
            }
        });
        // Needs item set, since the lookup keys on its id.
        updateHeart();
        // Fills description, name and price from the item's fields that match the current
        // language.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                descriptionTextView.setText(item.getDescription());
                titleTextView.setText(item.getName());
                // A non-empty newprice wins over price: with newprice "1500" the view shows
                // "1500", a space and the ar_449 string (en_449 or ku_449 in the other branches);
                // a null or empty newprice falls back to price.
                if (item.getNewprice() != null && item.getNewprice().length() > 0)
                    priceTextView.setText(item.getNewprice() + " " + getActivity().getResources().getString(R.string.ar_449));
                else
                    priceTextView.setText(item.getPrice() + " " + getActivity().getResources().getString(R.string.ar_449));
            }

            @Override
            public void onEnglish() {
                descriptionTextView.setText(item.getEn_description());
                titleTextView.setText(item.getEn_name());
                if (item.getNewprice() != null && item.getNewprice().length() > 0)
                    priceTextView.setText(item.getNewprice() + " " + getActivity().getResources().getString(R.string.en_449));
                else
                    priceTextView.setText(item.getPrice() + " " + getActivity().getResources().getString(R.string.en_449));
            }

            @Override
            public void onKurdish() {
                descriptionTextView.setText(item.getKu_description());
                titleTextView.setText(item.getKu_name());
                if (item.getNewprice() != null && item.getNewprice().length() > 0)
                    priceTextView.setText(item.getNewprice() + " " + getActivity().getResources().getString(R.string.ku_449));
                else
                    priceTextView.setText(item.getPrice() + " " + getActivity().getResources().getString(R.string.ku_449));
            }
        });
        // The spinner keeps turning until Glide delivers the image.
        progressBar.start();
        try {
            // The URL is a fixed prefix followed by item.getSvg(); the image is requested at 200
            // by 200 pixels and delivered to a SimpleTarget rather than straight into the view.
            Glide.with(getActivity()).load("https://images.example" + item.getSvg()).override(200, 200)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // The image can arrive after onDestroyView has nulled the bound
                            // fields; the try keeps that from crashing.
                            try {
                                progressBar.stop();
                                mainImageView.setImageDrawable(resource);
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (final Exception e) {
        }
        fetchDataFromServer();
        ((ApplicationActivity) getActivity()).initBadge(cartIcon);
        return view;
    }

    /**
     * Marks a request as in progress, starts the spinner and queues a ProductDetailsJob for the
     * item id, turned into a string by concatenation; addJobInBackground returns without waiting
     * for the job to be added.
     */
    public void fetchDataFromServer() {
        isConnectionWithServer = true;
        progressBar.start();
        jobManager.addJobInBackground(new ProductDetailsJob(ApplicationActivity.getPriority(), "" + item.getId()));
    }

    public void showProgress() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProductDetailsResponse event) {
    }

    /**
     * Runs after onDestroyView when the fragment is finally destroyed: stops queued jobs and
     * closes the progress dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        onShouldStop();
        stopProgresses();
    }


    /**
     * runOnUiThread runs the Runnable at once when called on the UI thread and posts it otherwise;
     * each run opens its own Realm, sets the outline or filled heart, and closes it. getActivity()
     * must be non-null, so the fragment has to be attached.
     */
    public void updateHeart() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Realm realm = Realm.getDefaultInstance();
                favoriteProducts = realm.where(FavoriteProducts.class).equalTo("id", item.getId()).findFirst();
                if (favoriteProducts == null) {

                    heartImageView.setImageResource(R.drawable.ic_stat_heart_white);
                } else {
                    heartImageView.setImageResource(R.drawable.ic_fill_heart);
                }
                realm.close();
            }
        });
    }

    /**
     * Positive-button label for the quantity dialog, filled for the current language together with
     * cancelLabe.
     */
    String saveLabel;

    /**
     * Picks the action from the id of the tapped RippleView; only the five views registered in
     * onCreateView arrive here.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.cartRippleView:
                ((ApplicationActivity) getActivity()).openCartFragment();
                break;
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;
            case R.id.shareRippleView:
                // Captures the whole rootView as a bitmap and inserts it into the device image
                // store, which returns a content URI string for the new image.
                Bitmap bitmap_rootview = ScreenShott.getInstance().takeScreenShotOfRootView(rootView);
                String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap_rootview, "title", null);
                // No path means the media store did not take the image, so there is nothing to
                // share.
                if (path == null) break;
                Uri bitmapUri = Uri.parse(path);
                // ACTION_SEND with EXTRA_STREAM hands that URI to whichever app the user picks in
                // the chooser.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                startActivity(Intent.createChooser(intent, "Share"));
                break;
            case R.id.addToFavoriteRippleView:
                // Toggles the product in the stored favorites
                Realm realm = Realm.getDefaultInstance();
                // Lookup and insert or delete run in one transaction, so each tap flips the stored
                // state: an absent product is stored as a FavoriteProducts copy of item, a present
                // one is deleted, and updateHeart redraws the icon. The catch keeps a failure
                // inside the block from leaving execute, so the transaction still commits.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        try {
                            favoriteProducts = realm.where(FavoriteProducts.class).equalTo("id", item.getId()).findFirst();
                            if (favoriteProducts == null) {
                                realm.copyToRealmOrUpdate(item.convertToFavoriteProducts());

                            } else {
                                favoriteProducts.deleteFromRealm();
                            }
                            updateHeart();
                        } catch (Exception e) {
                        }
                    }
                });
                // Realm instances are counted per thread, so each getDefaultInstance needs its own
                // close.
                realm.close();
                break;
            case R.id.addToCartRippleView:
                // Builds a quantity dialog from user_input_dialog_box, with the field prefilled
                // with 1.
                LayoutInflater li = LayoutInflater.from(getActivity());
                final View mView = li.inflate(R.layout.user_input_dialog_box, null);

                AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(getActivity());
                alertDialogBuilderUserInput.setView(mView);
                final EditText userInputDialogEditText = mView.findViewById(R.id.userInputDialog);
                final TextView dialogTitle = mView.findViewById(R.id.dialogTitle);
                // saveLabel and cancelLabe must be filled here before setPositiveButton and
                // setNegativeButton below read them.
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
                userInputDialogEditText.setText("1");
                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog, so it closes only through its two buttons.
                alertDialogBuilderUserInput.setCancelable(false).setPositiveButton(saveLabel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        // Opens a Realm for this click and closes it after the transaction,
                        // whether the transaction commits or a NumberFormatException is caught.
                        Realm realm = Realm.getDefaultInstance();
                        try {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Blank or whitespace-only input skips the update and leaves
                                    // the stored record untouched.
                                    if (userInputDialogEditText.getText().toString().trim().length() > 0) {
                                        // Adds the entered quantity to the cart entry, creating it if needed
                                        HelloWordEntity cartItem = realm.where(HelloWordEntity.class).equalTo("id", DetailsFragment.this.item.getId()).findFirst();
                                        // A missing record is created with the product id; either
                                        // way its names, image and price are then overwritten from
                                        // the current item.
                                        if (cartItem == null) {
                                            cartItem = new HelloWordEntity();
                                            cartItem.setId(DetailsFragment.this.item.getId());
                                        }
                                        cartItem.setAr_name(DetailsFragment.this.item.getName());
                                        cartItem.setEn_name(DetailsFragment.this.item.getEn_name());
                                        cartItem.setKu_name(DetailsFragment.this.item.getKu_name());
                                        cartItem.setImage(DetailsFragment.this.item.getSvg());
                                        if (DetailsFragment.this.item.getNewprice() != null && DetailsFragment.this.item.getNewprice().length() > 0)
                                            cartItem.setPrice(DetailsFragment.this.item.getNewprice());
                                        else
                                            cartItem.setPrice("" + DetailsFragment.this.item.getPrice());
                                        // Spaces and "$" are stripped before parsing, and the
                                        // amount is added, not assigned: a stored quantity of 2
                                        // plus input " 3" gives 5. Input such as "3a" throws
                                        // NumberFormatException, which is caught outside the
                                        // transaction.
                                        cartItem.setQuantity(cartItem.getQuantity() + Integer.valueOf(userInputDialogEditText.getText().toString().replace(" ", "").replace("$", "")));
                                        cartItem.setTotal();
                                        // Stores the record, replacing any stored one with the
                                        // same id; the badge refresh follows inside the same
                                        // transaction.
                                        realm.copyToRealmOrUpdate(cartItem);
                                        ((ApplicationActivity) getActivity()).updateBadge();
                                    }
                                }
                            });
                        } catch (NumberFormatException e) {
                            // Not a number: the transaction was rolled back and the cart is
                            // unchanged.
                        }
                        realm.close();
                    }
                }).setNegativeButton(cancelLabe, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        // cancel() only closes the dialog and leaves the stored data unchanged.
                        dialogBox.cancel();
                    }
                });

                AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
                alertDialogAndroid.show();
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
     * Reverses onCreateView: unregisters from EventBus, hides the bottom bar shown there, and
     * unbinds, after which every bound view field is null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ((ApplicationActivity) getActivity()).getBottomBarCardView().setVisibility(View.GONE);
        unbinder.unbind();
    }

    /**
     * Clears the listener before delegating, so the activity's onBackPressed no longer finds this
     * fragment as its listener.
     */
    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    /**
     * Cancels the progress dialog only when it exists and is showing.
     */
    public void stopProgresses() {
        if (dialog != null && dialog.isShowing())
            dialog.cancel();
    }

    /**
     * Clears the in-progress flag, cancels queued jobs tagged "ProductsJob" with any-tag matching,
     * and posts a JobStopRequest naming that tag to EventBus subscribers; any exception is
     * swallowed.
     */
    @Override
    public void onShouldStop() {
        try {
            isConnectionWithServer = false;
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "ProductsJob");
            EventBus.getDefault().post(new JobStopRequest("ProductsJob"));
        } catch (Exception e) {
        }
    }

    @Override
    public void onShouldRestart() {

    }

    public void fillData(RealmResults<HelloWordEntity> results) {
    }

    /**
     * Sets the product directly; newInstance(SubCategoriesProducts) uses it, and callers of the
     * no-argument newInstance must call it before the view is created.
     */
    public void setItem(SubCategoriesProducts item) {
        this.item = item;
    }
}
