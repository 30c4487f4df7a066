/*
 * Fills the image and name fields of a CompaniesAdapter holder from its company_item row and sets
 * them to null on unbind.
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

public class CompaniesAdapter$ViewHolder_ViewBinding<T extends CompaniesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CompaniesAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws with the field name in the message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.nameTextView = null;

    this.target = null;
  }
}
