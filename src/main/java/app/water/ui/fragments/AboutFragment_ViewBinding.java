/*
 * Fills an AboutFragment's text, progress and back-button view fields from its root view and sets
 * all of them to null on unbind. The fields are package-visible on the fragment, which is how this
 * class in the same package can assign them.
 */
package app.water.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.water.R;
import app.water.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;

public class AboutFragment_ViewBinding<T extends AboutFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AboutFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the layout lacks the id or the view has a
    // different type, so the layout must keep all five ids.
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.versionTextView, "field 'versionTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentTextView = null;
    target.versionTextView = null;
    target.titleTextView = null;
    target.progressBar = null;
    target.backRippleView = null;

    this.target = null;
  }
}
