/*
 * Assigns to OrdersFragment's ten view fields the views found by id in the inflated layout, and is
 * the Unbinder that ButterKnife.bind returns there. unbind sets all ten to null and drops the
 * target, so a fragment whose view is gone holds no views. The constructor must receive the root
 * view that holds every id, or the binding fails.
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
import com.zhy.android.percent.support.PercentLinearLayout;

public class OrdersFragment_ViewBinding<T extends OrdersFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrdersFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the field description
    // becomes part of the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PullRefreshLayout.class);
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.cartRippleView = Utils.findRequiredViewAsType(source, R.id.cartRippleView, "field 'cartRippleView'", RippleView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.cartIcon = Utils.findRequiredViewAsType(source, R.id.cartIcon, "field 'cartIcon'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.emptyTextView, "field 'emptyTextView'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", PercentLinearLayout.class);
    target.navRippleView = Utils.findRequiredViewAsType(source, R.id.navRippleView, "field 'navRippleView'", RippleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.backRippleView = null;
    target.cartRippleView = null;
    target.progressBar = null;
    target.cartIcon = null;
    target.titleTextView = null;
    target.emptyTextView = null;
    target.emptyView = null;
    target.navRippleView = null;

    // Clearing target is what lets the check above catch a repeated unbind.
    this.target = null;
  }
}
