/*
 * Fills the one title field of a ListDropdownAdapter holder from its row and sets it to null on
 * unbind.
 */
package app.water.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.water.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListDropdownAdapter$ViewHolder_ViewBinding<T extends ListDropdownAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListDropdownAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws with the field name if the row has no titleTextView or that view is not a TextView.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;

    this.target = null;
  }
}
