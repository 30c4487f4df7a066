/*
 * ButterKnife Unbinder that connects ApplicationActivity's view fields to views in its layout and
 * later disconnects them. The constructor finds each view by resource id under the source view and
 * writes it, cast to the field's type, straight into the activity. unbind() nulls the same fields,
 * then drops its own reference to the activity. Construction and unbind() form a pair: unbind()
 * can succeed once, and any later call throws because the target is already cleared.
 */
package app.water.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import app.water.R;
import app.water.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eightbitlab.bottomnavigationbar.BottomNavigationBar;

import iammert.com.library.ConnectionStatusView;

public class ApplicationActivity_ViewBinding<T extends ApplicationActivity> implements Unbinder {
  /**
   * The bound activity, non-null from construction until unbind(); its null value is what marks
   * the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ApplicationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. If an id is missing under source, the call fails instead of leaving
    // the field null, and the quoted field text names the field in that failure.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", ConnectionStatusView.class);
    target.productsMenuRippleView = Utils.findRequiredViewAsType(source, R.id.productsMenuRippleView, "field 'productsMenuRippleView'", RippleView.class);
    target.categoriesMenuRippleView = Utils.findRequiredViewAsType(source, R.id.categoriesMenuRippleView, "field 'categoriesMenuRippleView'", RippleView.class);
    target.cartsMenuRippleView = Utils.findRequiredViewAsType(source, R.id.cartsMenuRippleView, "field 'cartsMenuRippleView'", RippleView.class);
    target.ordersMenuRippleView = Utils.findRequiredViewAsType(source, R.id.ordersMenuRippleView, "field 'ordersMenuRippleView'", RippleView.class);
    target.accountMenuRippleView = Utils.findRequiredViewAsType(source, R.id.accountMenuRippleView, "field 'accountMenuRippleView'", RippleView.class);
    target.loginRippleView = Utils.findRequiredViewAsType(source, R.id.loginRippleView, "field 'loginRippleView'", RippleView.class);
    target.changeLanguageRippleView = Utils.findRequiredViewAsType(source, R.id.changeLanguageRippleView, "field 'changeLanguageRippleView'", RippleView.class);
    target.searchMenuRippleView = Utils.findRequiredViewAsType(source, R.id.searchMenuRippleView, "field 'searchMenuRippleView'", RippleView.class);
    target.offersTextView = Utils.findRequiredViewAsType(source, R.id.offersTextView, "field 'offersTextView'", TextView.class);
    target.categoriesTextView = Utils.findRequiredViewAsType(source, R.id.categoriesTextView, "field 'categoriesTextView'", TextView.class);
    target.cartTextView = Utils.findRequiredViewAsType(source, R.id.cartTextView, "field 'cartTextView'", TextView.class);
    target.ordersTextView = Utils.findRequiredViewAsType(source, R.id.ordersTextView, "field 'ordersTextView'", TextView.class);
    target.homeTextView = Utils.findRequiredViewAsType(source, R.id.homeTextView, "field 'homeTextView'", TextView.class);
    target.favoriteTextView = Utils.findRequiredViewAsType(source, R.id.favoriteTextView, "field 'favoriteTextView'", TextView.class);
    target.changeLanguageTextView = Utils.findRequiredViewAsType(source, R.id.changeLanguageTextView, "field 'changeLanguageTextView'", TextView.class);
    target.contactUsTextView = Utils.findRequiredViewAsType(source, R.id.contactUsTextView, "field 'contactUsTextView'", TextView.class);
    target.loginTextView = Utils.findRequiredViewAsType(source, R.id.loginTextView, "field 'loginTextView'", TextView.class);
    target.accountTextView = Utils.findRequiredViewAsType(source, R.id.accountTextView, "field 'accountTextView'", TextView.class);
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.searchTextView, "field 'searchTextView'", TextView.class);
    target.logoutTextView = Utils.findRequiredViewAsType(source, R.id.logoutTextView, "field 'logoutTextView'", TextView.class);
    target.languageTextView = Utils.findRequiredViewAsType(source, R.id.languageTextView, "field 'languageTextView'", TextView.class);
    // The resource id and the field name differ here, drawer_layout versus drawerLayout. The same
    // holds for bottomBar and bottomNavigationBar below, so renaming either side must keep each
    // pair matched.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.logoutRippleView = Utils.findRequiredViewAsType(source, R.id.logoutRippleView, "field 'logoutRippleView'", RippleView.class);
    target.switchLanguage = Utils.findRequiredViewAsType(source, R.id.switchLanguage, "field 'switchLanguage'", SwitchCompat.class);
    target.favoriteRippleView = Utils.findRequiredViewAsType(source, R.id.favoriteRippleView, "field 'favoriteRippleView'", RippleView.class);
    target.homeRippleView = Utils.findRequiredViewAsType(source, R.id.homeRippleView, "field 'homeRippleView'", RippleView.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
    target.bottomBarCardView = Utils.findRequiredViewAsType(source, R.id.bottomBarCardView, "field 'bottomBarCardView'", CardView.class);
    target.contactUsRippleView = Utils.findRequiredViewAsType(source, R.id.contactUsRippleView, "field 'contactUsRippleView'", RippleView.class);
    target.aboutRippleView = Utils.findRequiredViewAsType(source, R.id.aboutRippleView, "field 'aboutRippleView'", RippleView.class);
    target.aboutTextView = Utils.findRequiredViewAsType(source, R.id.aboutTextView, "field 'aboutTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Copying the target into a local lets one reference serve both the check and every clear. A
    // second unbind() finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each field the constructor set, so the activity no longer holds these views through
    // them. A newly bound field needs a matching line in both the constructor and here.
    target.statusView = null;
    target.productsMenuRippleView = null;
    target.categoriesMenuRippleView = null;
    target.cartsMenuRippleView = null;
    target.ordersMenuRippleView = null;
    target.accountMenuRippleView = null;
    target.loginRippleView = null;
    target.changeLanguageRippleView = null;
    target.searchMenuRippleView = null;
    target.offersTextView = null;
    target.categoriesTextView = null;
    target.cartTextView = null;
    target.ordersTextView = null;
    target.homeTextView = null;
    target.favoriteTextView = null;
    target.changeLanguageTextView = null;
    target.contactUsTextView = null;
    target.loginTextView = null;
    target.accountTextView = null;
    target.searchTextView = null;
    target.logoutTextView = null;
    target.languageTextView = null;
    target.drawerLayout = null;
    target.logoutRippleView = null;
    target.switchLanguage = null;
    target.favoriteRippleView = null;
    target.homeRippleView = null;
    target.bottomNavigationBar = null;
    target.bottomBarCardView = null;
    target.contactUsRippleView = null;
    target.aboutRippleView = null;
    target.aboutTextView = null;

    // The target is cleared last, after all its fields, and that is what makes a repeat unbind()
    // throw instead of clearing twice.
    this.target = null;
  }
}
