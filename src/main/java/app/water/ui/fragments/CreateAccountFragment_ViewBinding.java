/*
 * Connects the view fields of a CreateAccountFragment to the views in its layout, and later
 * disconnects them. The constructor looks up each view by its resource id inside a source view and
 * stores it in the matching field of the target. unbind sets the same fields back to null and
 * drops the held target. The two calls must run in that order, once each per binding, because
 * calling unbind on a binding already cleared throws. The field list in both methods must stay in
 * step, or a view reference stays held after unbinding.
 */
package app.water.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.water.R;
import app.water.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * Generic over T, so a subclass of CreateAccountFragment can be bound by the same code. It
 * implements Unbinder, so callers can release the views through that interface without knowing the
 * fragment type.
 */
public class CreateAccountFragment_ViewBinding<T extends CreateAccountFragment> implements Unbinder {
  /**
   * Holds the fragment while the bindings are live. It is null after unbind, and unbind uses that
   * null to detect a repeated call.
   */
  protected T target;

  /**
   * Must run on the UI thread, as the annotation states. source is the root view searched for
   * every id. The lookups run one after another, so a missing id stops binding at that line with
   * an exception and leaves the earlier fields already set.
   */
  @UiThread
  public CreateAccountFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. The quoted
    // description names the field in the error raised when the id is absent or the view has
    // another type.
    target.loginRippleView = Utils.findRequiredViewAsType(source, R.id.loginRippleView, "field 'loginRippleView'", RippleView.class);
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.usernameEditText, "field 'usernameEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastNameEditText'", EditText.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'firstNameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirmPasswordEditText, "field 'confirmPasswordEditText'", EditText.class);
    target.submitRippleView = Utils.findRequiredViewAsType(source, R.id.submitRippleView, "field 'submitRippleView'", RippleView.class);
    target.submitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'submitTextView'", TextView.class);
    target.cityTextView = Utils.findRequiredViewAsType(source, R.id.cityTextView, "field 'cityTextView'", TextView.class);
    // The separator lines use findRequiredView with no class, so these fields receive a plain View
    // and no cast is checked.
    target.genderLine = Utils.findRequiredView(source, R.id.genderLine, "field 'genderLine'");
    target.mapPlaceholder = Utils.findRequiredViewAsType(source, R.id.mapPlaceholder, "field 'mapPlaceholder'", FrameLayout.class);
    // Rows such as genderView, cityView and areaView are percent-based linear layouts. Changing
    // their type in the layout makes the cast fail here at bind time.
    target.genderView = Utils.findRequiredViewAsType(source, R.id.genderView, "field 'genderView'", PercentLinearLayout.class);
    target.cityView = Utils.findRequiredViewAsType(source, R.id.cityView, "field 'cityView'", PercentLinearLayout.class);
    target.cityLine = Utils.findRequiredView(source, R.id.cityLine, "field 'cityLine'");
    target.areaView = Utils.findRequiredViewAsType(source, R.id.areaView, "field 'areaView'", PercentLinearLayout.class);
    target.areaLine = Utils.findRequiredView(source, R.id.areaLine, "field 'areaLine'");
    target.addressEditText = Utils.findRequiredViewAsType(source, R.id.addressEditText, "field 'addressEditText'", EditText.class);
    target.areaTextView = Utils.findRequiredViewAsType(source, R.id.areaTextView, "field 'areaTextView'", TextView.class);
    target.pointView = Utils.findRequiredViewAsType(source, R.id.pointView, "field 'pointView'", PercentLinearLayout.class);
    target.pointLine = Utils.findRequiredView(source, R.id.pointLine, "field 'pointLine'");
    target.pointEditText = Utils.findRequiredViewAsType(source, R.id.pointEditText, "field 'pointEditText'", EditText.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.addressView, "field 'addressView'", PercentLinearLayout.class);
    target.addressLine = Utils.findRequiredView(source, R.id.addressLine, "field 'addressLine'");
    target.dateLine = Utils.findRequiredView(source, R.id.dateLine, "field 'dateLine'");
    target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", PercentLinearLayout.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.passwordView, "field 'passwordView'", PercentLinearLayout.class);
    target.confirmPasswordView = Utils.findRequiredViewAsType(source, R.id.confirmPasswordView, "field 'confirmPasswordView'", PercentLinearLayout.class);
    target.passwordLine = Utils.findRequiredView(source, R.id.passwordLine, "field 'passwordLine'");
    target.confirmPasswordLine = Utils.findRequiredView(source, R.id.confirmPasswordLine, "field 'confirmPasswordLine'");
    target.loginTextView = Utils.findRequiredViewAsType(source, R.id.loginTextView, "field 'loginTextView'", TextView.class);
    target.genderTextView = Utils.findRequiredViewAsType(source, R.id.genderTextView, "field 'genderTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.ifoHeader1TextView = Utils.findRequiredViewAsType(source, R.id.ifoHeader1TextView, "field 'ifoHeader1TextView'", TextView.class);
    target.ifoHeaderTextView = Utils.findRequiredViewAsType(source, R.id.ifoHeaderTextView, "field 'ifoHeaderTextView'", TextView.class);
  }

  /**
   * CallSuper obliges any overriding unbind to call this one, so that the fields assigned here are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. The exception makes a second call fail loudly
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field lets the views be released when the fragment's view goes away, even if
    // the fragment object itself lives on. Any of these fields read after this point is null.
    target.loginRippleView = null;
    target.backRippleView = null;
    target.scrollView = null;
    target.screenTitleTextView = null;
    target.logo = null;
    target.usernameEditText = null;
    target.emailEditText = null;
    target.phoneEditText = null;
    target.lastNameEditText = null;
    target.firstNameEditText = null;
    target.passwordEditText = null;
    target.confirmPasswordEditText = null;
    target.submitRippleView = null;
    target.submitTextView = null;
    target.cityTextView = null;
    target.genderLine = null;
    target.mapPlaceholder = null;
    target.genderView = null;
    target.cityView = null;
    target.cityLine = null;
    target.areaView = null;
    target.areaLine = null;
    target.addressEditText = null;
    target.areaTextView = null;
    target.pointView = null;
    target.pointLine = null;
    target.pointEditText = null;
    target.addressView = null;
    target.addressLine = null;
    target.dateLine = null;
    target.dateView = null;
    target.passwordView = null;
    target.confirmPasswordView = null;
    target.passwordLine = null;
    target.confirmPasswordLine = null;
    target.loginTextView = null;
    target.genderTextView = null;
    target.dateTextView = null;
    target.ifoHeader1TextView = null;
    target.ifoHeaderTextView = null;

    // Cleared last, after all the fields, so the null check above catches every later call to
    // unbind.
    this.target = null;
  }
}
