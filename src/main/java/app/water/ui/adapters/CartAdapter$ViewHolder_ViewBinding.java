/*
 * Fills the six view fields of a CartAdapter holder from its inflated row and clears them again on
 * unbind. ButterKnife.bind(this, view) in the holder's constructor creates this binding.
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

public class CartAdapter$ViewHolder_ViewBinding<T extends CartAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CartAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the row lacks that id or the view has
    // another type, so cart_item must keep all six ids.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
    target.quantityTextView = Utils.findRequiredViewAsType(source, R.id.quantityTextView, "field 'quantityTextView'", TextView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.totalTextView, "field 'totalTextView'", TextView.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.editBtn, "field 'editBtn'", ImageView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTextView = null;
    target.priceTextView = null;
    target.quantityTextView = null;
    target.totalTextView = null;
    target.editBtn = null;
    target.deleteBtn = null;

    // Dropping target marks the binding as cleared and releases the holder.
    this.target = null;
  }
}
