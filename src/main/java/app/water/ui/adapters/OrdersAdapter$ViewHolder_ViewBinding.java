/*
 * Binds the six view fields of OrdersAdapter.ViewHolder to views found by id under one row's root
 * view, and unbind() later nulls the same fields. The holder's constructor reaches this through
 * ButterKnife.bind, so the lookups run once per inflated row. Each lookup is required and fails if
 * the row layout lacks the id.
 */
package app.water.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.water.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrdersAdapter$ViewHolder_ViewBinding<T extends OrdersAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrdersAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
    target.notesTextView = Utils.findRequiredViewAsType(source, R.id.notesTextView, "field 'notesTextView'", TextView.class);
    target.stateTextView = Utils.findRequiredViewAsType(source, R.id.stateTextView, "field 'stateTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobileTextView, "field 'mobileTextView'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Works only once per binding: target is set to null at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressTextView = null;
    target.notesTextView = null;
    target.stateTextView = null;
    target.dateTextView = null;
    target.mobileTextView = null;
    target.deleteBtn = null;

    this.target = null;
  }
}
