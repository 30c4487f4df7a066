/*
 * Connects DetailsFragment's annotated view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each of the 17 ids in the source view and assigns the
 * cast result to the matching field. unbind sets all 17 fields back to null and drops the target,
 * so after DetailsFragment.onDestroyView the fragment holds no bound view.
 */
package app.water.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.water.R;
import app.water.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class DetailsFragment_ViewBinding<T extends DetailsFragment> implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws IllegalStateException when an id is
   * missing from source or its view has a different class, so the layout must contain every one of
   * these ids with a matching type.
   */
  @UiThread
  public DetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.cartRippleView = Utils.findRequiredViewAsType(source, R.id.cartRippleView, "field 'cartRippleView'", RippleView.class);
    target.shareRippleView = Utils.findRequiredViewAsType(source, R.id.shareRippleView, "field 'shareRippleView'", RippleView.class);
    target.addToFavoriteRippleView = Utils.findRequiredViewAsType(source, R.id.addToFavoriteRippleView, "field 'addToFavoriteRippleView'", RippleView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.imageContainer, "field 'imageContainer'", PercentRelativeLayout.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
    target.addToCartRippleView = Utils.findRequiredViewAsType(source, R.id.addToCartRippleView, "field 'addToCartRippleView'", RippleView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.cartControlView = Utils.findRequiredViewAsType(source, R.id.cartControlView, "field 'cartControlView'", PercentLinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", PercentRelativeLayout.class);
    target.heartImageView = Utils.findRequiredViewAsType(source, R.id.heartImageView, "field 'heartImageView'", ImageView.class);
    target.mainImageView = Utils.findRequiredViewAsType(source, R.id.mainImageView, "field 'mainImageView'", ImageView.class);
    target.navRippleView = Utils.findRequiredViewAsType(source, R.id.navRippleView, "field 'navRippleView'", RippleView.class);
    target.cartIcon = Utils.findRequiredViewAsType(source, R.id.cartIcon, "field 'cartIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.backRippleView = null;
    target.cartRippleView = null;
    target.shareRippleView = null;
    target.addToFavoriteRippleView = null;
    target.viewFlipper = null;
    target.imageContainer = null;
    target.descriptionTextView = null;
    target.addToCartRippleView = null;
    target.priceTextView = null;
    target.titleTextView = null;
    target.cartControlView = null;
    target.rootView = null;
    target.heartImageView = null;
    target.mainImageView = null;
    target.navRippleView = null;
    target.cartIcon = null;

    this.target = null;
  }
}
