/*
 * Binds twenty views of an inflated cart layout into a CartFragment's fields, then clears them
 * again. The constructor looks up each id in the source view and casts it to the field's type, so
 * every id must exist with a matching class. unbind sets all twenty fields and the held target to
 * null, and a second unbind throws IllegalStateException.
 */
package app.water.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.water.R;
import app.water.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class CartFragment_ViewBinding<T extends CartFragment> implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public CartFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.clearRippleView = Utils.findRequiredViewAsType(source, R.id.clearRippleView, "field 'clearRippleView'", RippleView.class);
    target.completeRippleView = Utils.findRequiredViewAsType(source, R.id.completeRippleView, "field 'completeRippleView'", RippleView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
    // footer, orderView and emptyView are percent-based layout containers from the percent support
    // library.
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", PercentLinearLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", CardView.class);
    target.notesEditText = Utils.findRequiredViewAsType(source, R.id.notesEditText, "field 'notesEditText'", EditText.class);
    target.addressEditText = Utils.findRequiredViewAsType(source, R.id.addressEditText, "field 'addressEditText'", EditText.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", EditText.class);
    target.submiteRippleView = Utils.findRequiredViewAsType(source, R.id.submiteRippleView, "field 'submiteRippleView'", RippleView.class);
    target.orderView = Utils.findRequiredViewAsType(source, R.id.orderView, "field 'orderView'", PercentRelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", PercentLinearLayout.class);
    target.navRippleView = Utils.findRequiredViewAsType(source, R.id.navRippleView, "field 'navRippleView'", RippleView.class);
    target.sendTextView = Utils.findRequiredViewAsType(source, R.id.sendTextView, "field 'sendTextView'", TextView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.totalTextView, "field 'totalTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.emptyTextView, "field 'emptyTextView'", TextView.class);
    target.completeTextView = Utils.findRequiredViewAsType(source, R.id.completeTextView, "field 'completeTextView'", TextView.class);
    target.cancelOrderTextView = Utils.findRequiredViewAsType(source, R.id.cancelOrderTextView, "field 'cancelOrderTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails loudly, instead of doing nothing, when the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields drops the fragment's references to the old view tree. Any later use of
    // one of these fields in the fragment gives a NullPointerException.
    target.recyclerView = null;
    target.backRippleView = null;
    target.clearRippleView = null;
    target.completeRippleView = null;
    target.valueTextView = null;
    target.footer = null;
    target.headerView = null;
    target.notesEditText = null;
    target.addressEditText = null;
    target.mobileEditText = null;
    target.submiteRippleView = null;
    target.orderView = null;
    target.emptyView = null;
    target.navRippleView = null;
    target.sendTextView = null;
    target.totalTextView = null;
    target.titleTextView = null;
    target.emptyTextView = null;
    target.completeTextView = null;
    target.cancelOrderTextView = null;

    // Clearing the target last arms the check above for the next call.
    this.target = null;
  }
}
