/*
 * ButterKnife binding for LanguageFragment. The constructor looks up five views in the inflated
 * layout by id and stores them in the fragment's fields, and unbind clears those fields again so
 * the fragment no longer holds the old view hierarchy.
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

public class LanguageFragment_ViewBinding<T extends LanguageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LanguageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted string names the field in that error.
    target.selectedLanguageTextView = Utils.findRequiredViewAsType(source, R.id.selectedLanguageTextView, "field 'selectedLanguageTextView'", TextView.class);
    target.englishRippleView = Utils.findRequiredViewAsType(source, R.id.englishRippleView, "field 'englishRippleView'", RippleView.class);
    target.arabicRippleView = Utils.findRequiredViewAsType(source, R.id.arabicRippleView, "field 'arabicRippleView'", RippleView.class);
    target.kurdRippleView = Utils.findRequiredViewAsType(source, R.id.kurdRippleView, "field 'kurdRippleView'", RippleView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectedLanguageTextView = null;
    target.englishRippleView = null;
    target.arabicRippleView = null;
    target.kurdRippleView = null;
    target.logo = null;

    this.target = null;
  }
}
