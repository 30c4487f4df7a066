/*
 * ButterKnife binding for HomeFragment: the constructor finds each bound view by id in the
 * inflated layout and casts it into the fragment's field. unbind sets every one of those fields
 * back to null and forgets the target, so a second call throws.
 */
package app.water.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.water.R;
import app.water.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Returned by ButterKnife.bind and kept as the fragment's unbinder; its unbind call in
 * onDestroyView undoes this constructor.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks the id or holds a
    // view of another type, so the layout and these fields must match.
    target.navRippleView = Utils.findRequiredViewAsType(source, R.id.navRippleView, "field 'navRippleView'", RippleView.class);
    target.categoriesRippleView = Utils.findRequiredViewAsType(source, R.id.categoriesRippleView, "field 'categoriesRippleView'", RippleView.class);
    target.cartRippleView = Utils.findRequiredViewAsType(source, R.id.cartRippleView, "field 'cartRippleView'", RippleView.class);
    target.welcomeTextView = Utils.findRequiredViewAsType(source, R.id.welcomeTextView, "field 'welcomeTextView'", TextView.class);
    target.accountRippleView = Utils.findRequiredViewAsType(source, R.id.accountRippleView, "field 'accountRippleView'", RippleView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.ordersRippleView = Utils.findRequiredViewAsType(source, R.id.ordersRippleView, "field 'ordersRippleView'", RippleView.class);
    target.filterRippleView = Utils.findRequiredViewAsType(source, R.id.filterRippleView, "field 'filterRippleView'", RippleView.class);
    target.productsRippleView = Utils.findRequiredViewAsType(source, R.id.productsRippleView, "field 'productsRippleView'", RippleView.class);
    target.cartIcon = Utils.findRequiredViewAsType(source, R.id.cartIcon, "field 'cartIcon'", ImageView.class);
    target.productsTextViewLabel = Utils.findRequiredViewAsType(source, R.id.productsTextViewLabel, "field 'productsTextViewLabel'", TextView.class);
    target.categoriesTextViewLabel = Utils.findRequiredViewAsType(source, R.id.categoriesTextViewLabel, "field 'categoriesTextViewLabel'", TextView.class);
    target.accountTextViewLabel = Utils.findRequiredViewAsType(source, R.id.accountTextViewLabel, "field 'accountTextViewLabel'", TextView.class);
    target.ordersTextViewLabel = Utils.findRequiredViewAsType(source, R.id.ordersTextViewLabel, "field 'ordersTextViewLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is cleared at the end of unbind, so this is what a second unbind call hits.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null, so no code may touch them after
    // onDestroyView.
    target.navRippleView = null;
    target.categoriesRippleView = null;
    target.cartRippleView = null;
    target.welcomeTextView = null;
    target.accountRippleView = null;
    target.logo = null;
    target.ordersRippleView = null;
    target.filterRippleView = null;
    target.productsRippleView = null;
    target.cartIcon = null;
    target.productsTextViewLabel = null;
    target.categoriesTextViewLabel = null;
    target.accountTextViewLabel = null;
    target.ordersTextViewLabel = null;

    this.target = null;
  }
}
