/*
 * Checks how the activity's fragment back stack grows and shrinks as screens open from home tiles,
 * bottom-bar tabs and drawer entries. A freshly launched home counts two back-stack entries, and
 * each screen opened pushes one more, even the same tab tapped twice. Back presses pop entries
 * until two are left and then finish the activity. Without a stored token the account and orders
 * entries show the login screen; with one they open their own screens. Home and logout in the
 * drawer restart the activity rather than pushing a screen.
 */
package app.water.ui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import app.water.Host;
import app.water.R;
import app.water.config.AppRecord;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.AboutFragment;
import app.water.ui.fragments.CartFragment;
import app.water.ui.fragments.CompaniesFragment;
import app.water.ui.fragments.CreateAccountFragment;
import app.water.ui.fragments.FavoritesFragment;
import app.water.ui.fragments.HomeFragment;
import app.water.ui.fragments.LanguageFragment;
import app.water.ui.fragments.LoginFragment;
import app.water.ui.fragments.OrdersFragment;
import app.water.ui.fragments.ProductsFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static int entries(ApplicationActivity activity) {
        return activity.getSupportFragmentManager().getBackStackEntryCount();
    }

    private static void tap(ApplicationActivity activity, int id) {
        // The id is looked up in the shown fragment's view rather than the whole activity, so the
        // match comes from the screen in front.
        Host.click(Host.shown(activity).getView().findViewById(id));
    }

    private static void back(ApplicationActivity activity) {
        activity.onBackPressed();
        // The 100 ms idle lets the pop finish before the caller reads the shown fragment.
        Host.idleFor(100);
    }

    private static void tab(ApplicationActivity activity, int position) {
        // Tabs are chosen by child position. The asserts below expect 0 for products, 1 for
        // categories, and 2 and 3 for the account and orders entries.
        Host.click(((ViewGroup) activity.findViewById(R.id.bottomBar)).getChildAt(position));
    }

    @Test
    public void homeTilesAndBottomBarTabsOpenTheirScreens() {
        ApplicationActivity activity = Host.launchHome();

        tap(activity, R.id.productsRippleView);
        assertTrue(Host.shown(activity) instanceof ProductsFragment);
        back(activity);
        assertTrue(Host.shown(activity) instanceof HomeFragment);
        tap(activity, R.id.categoriesRippleView);
        assertTrue(Host.shown(activity) instanceof CompaniesFragment);
        back(activity);
        // No token: account and orders show the login screen.
        tap(activity, R.id.accountRippleView);
        assertTrue(Host.shown(activity) instanceof LoginFragment);
        back(activity);
        tap(activity, R.id.ordersRippleView);
        assertTrue(Host.shown(activity) instanceof LoginFragment);
        // Each earlier back popped the screen it followed, so three is the two base entries plus
        // the login screen still open.
        assertEquals(3, entries(activity));

        tab(activity, 0);
        Fragment products = Host.shown(activity);
        assertTrue(products instanceof ProductsFragment);
        tab(activity, 0);
        assertTrue(Host.shown(activity) instanceof ProductsFragment);
        // Tapping the same tab again pushes a new products fragment instead of reusing the one
        // shown.
        assertTrue(Host.shown(activity) != products);
        // Three plus the two products pushes gives 5, and the three further tabs bring it to 8.
        assertEquals(5, entries(activity));
        tab(activity, 1);
        assertTrue(Host.shown(activity) instanceof CompaniesFragment);
        tab(activity, 2);
        assertTrue(Host.shown(activity) instanceof LoginFragment);
        tab(activity, 3);
        assertTrue(Host.shown(activity) instanceof LoginFragment);
        assertEquals(8, entries(activity));
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndHomeRestarts() {
        ApplicationActivity activity = Host.launchHome();
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.productsMenuRippleView, ProductsFragment.class);
        entries.put(R.id.categoriesMenuRippleView, CompaniesFragment.class);
        entries.put(R.id.favoriteRippleView, FavoritesFragment.class);
        entries.put(R.id.cartsMenuRippleView, CartFragment.class);
        entries.put(R.id.ordersMenuRippleView, LoginFragment.class);
        entries.put(R.id.aboutRippleView, AboutFragment.class);
        entries.put(R.id.accountMenuRippleView, LoginFragment.class);
        entries.put(R.id.changeLanguageRippleView, LanguageFragment.class);
        entries.put(R.id.loginRippleView, LoginFragment.class);
        // LinkedHashMap keeps insertion order, so the screens open one after another in this
        // order. Each must be a different fragment instance from the one shown before it.
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            Fragment before = Host.shown(activity);
            Host.click(Host.drawer(activity, entry.getKey()));
            assertTrue(entry.getValue().isInstance(Host.shown(activity)));
            assertTrue(Host.shown(activity) != before);
        }
        Host.click(Host.drawer(activity, R.id.homeRippleView));
        ApplicationActivity restarted = Host.restarted(activity).get();
        assertTrue(Host.idleUntil(() -> Host.shown(restarted) instanceof HomeFragment, 10000));
        // Home restarts the activity with only its two base entries, leaving none of the nine
        // screens pushed earlier.
        assertEquals(2, entries(restarted));
    }

    @Test
    public void withATokenAccountAndOrdersOpenAndLogoutRestartsSignedOut() {
        Host.signUp(false);
        ApplicationActivity activity = Host.launchHome();
        // With a token the drawer hides login and shows logout, and the restart after logout must
        // swap them back.
        assertEquals(View.GONE, Host.drawer(activity, R.id.loginRippleView).getVisibility());
        assertEquals(View.VISIBLE, Host.drawer(activity, R.id.logoutRippleView).getVisibility());
        tap(activity, R.id.accountRippleView);
        assertTrue(Host.shown(activity) instanceof CreateAccountFragment);
        Host.click(Host.drawer(activity, R.id.ordersMenuRippleView));
        assertTrue(Host.shown(activity) instanceof OrdersFragment);

        Host.click(Host.drawer(activity, R.id.logoutRippleView));
        // Both records must be cleared as soon as logout is clicked, before the restarted activity
        // is read.
        assertNull(AppRecord.get(AppRecord.TOKEN, null));
        assertNull(AppRecord.get(AppRecord.APP_ACCOUNT, null));
        ApplicationActivity restarted = Host.restarted(activity).get();
        assertTrue(Host.idleUntil(() -> Host.shown(restarted) instanceof HomeFragment, 10000));
        assertEquals(View.VISIBLE, Host.drawer(restarted, R.id.loginRippleView).getVisibility());
        assertEquals(View.GONE, Host.drawer(restarted, R.id.logoutRippleView).getVisibility());
    }

    @Test
    public void backFinishesOnTwoBackStackEntriesAndPopsAboveThem() {
        ApplicationActivity activity = Host.launchHome();
        // The launched home starts from two back-stack entries.
        assertEquals(2, entries(activity));
        Host.click(Host.drawer(activity, R.id.changeLanguageRippleView));
        Host.click(Host.drawer(activity, R.id.loginRippleView));
        // Drawer entries push just as tiles do, so the language and login screens make four.
        assertEquals(4, entries(activity));
        back(activity);
        assertTrue(Host.shown(activity) instanceof LanguageFragment);
        back(activity);
        assertTrue(Host.shown(activity) instanceof HomeFragment);
        assertFalse(activity.isFinishing());
        back(activity);
        // Back at two entries finishes the activity instead of popping, so the count stays at two.
        assertTrue(activity.isFinishing());
        assertEquals(2, entries(activity));
    }
}
