/*
 * ButterKnife binding for LoginFragment, created by ButterKnife.bind in onCreateView. The
 * constructor resolves eight views from the inflated login layout into the fragment's @BindView
 * fields. unbind, reached through the fragment's unbinder in onDestroyView, sets them all back to
 * null.
 */
package app.water.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.water.R;
import app.water.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LoginFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so the layout must contain every one of these ids.
    target.createAccountRippleView = Utils.findRequiredViewAsType(source, R.id.createAccountRippleView, "field 'createAccountRippleView'", RippleView.class);
    target.loginRippleView = Utils.findRequiredViewAsType(source, R.id.loginRippleView, "field 'loginRippleView'", RippleView.class);
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.usernameEditText, "field 'usernameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.loginTextView = Utils.findRequiredViewAsType(source, R.id.loginTextView, "field 'loginTextView'", TextView.class);
    target.createAccountTextView = Utils.findRequiredViewAsType(source, R.id.createAccountTextView, "field 'createAccountTextView'", TextView.class);
    target.languageTextView = Utils.findRequiredViewAsType(source, R.id.languageTextView, "field 'languageTextView'", TextView.class);
    target.switchLanguage = Utils.findRequiredViewAsType(source, R.id.switchLanguage, "field 'switchLanguage'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.createAccountRippleView = null;
    target.loginRippleView = null;
    target.usernameEditText = null;
    target.passwordEditText = null;
    target.loginTextView = null;
    target.createAccountTextView = null;
    target.languageTextView = null;
    target.switchLanguage = null;

    // Dropping target ends the link to the fragment, and it is what makes a repeated unbind fail.
    this.target = null;
  }
}
