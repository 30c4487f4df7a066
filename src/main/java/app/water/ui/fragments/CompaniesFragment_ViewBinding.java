/*
 * Fills a CompaniesFragment's list, pull-to-refresh, progress, title, cart and navigation view
 * fields from its root view and clears them on unbind. The fragment can use these fields only
 * between this binding and its unbind; after unbind they are null.
 */
package app.water.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.water.R;
import app.water.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.victor.loading.rotate.RotateLoading;

public class CompaniesFragment_ViewBinding<T extends CompaniesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CompaniesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup throws with the field name when the layout has no such id or the view is not of
    // the stated type. For example, swipeRefreshLayout must be a PullRefreshLayout and progressBar
    // a RotateLoading.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cartRippleView = Utils.findRequiredViewAsType(source, R.id.cartRippleView, "field 'cartRippleView'", RippleView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PullRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.navRippleView = Utils.findRequiredViewAsType(source, R.id.navRippleView, "field 'navRippleView'", RippleView.class);
    target.cartIcon = Utils.findRequiredViewAsType(source, R.id.cartIcon, "field 'cartIcon'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.cartRippleView = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.navRippleView = null;
    target.cartIcon = null;
    target.titleTextView = null;
    target.backRippleView = null;

    // Releasing target marks the binding as cleared and drops the reference to the fragment.
    this.target = null;
  }
}
