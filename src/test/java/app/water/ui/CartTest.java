package app.water.ui;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.water.Host;
import app.water.R;
import app.water.entities.HelloWordEntity;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.CartFragment;
import app.water.ui.fragments.CreateAccountFragment;
import app.water.ui.fragments.HomeFragment;
import app.water.ui.fragments.LoginFragment;
import app.water.ui.fragments.OrdersFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.readystatesoftware.viewbadger.BadgeView;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Drives the cart screen through Host. One test fills three Realm cart rows, then edits, deletes
 * and clears them while checking the list, the total text and the badge. The other follows an
 * order from no token, through an account without a location, to an order placed and read back
 * from the test server. The activity field is shared with openCart and badge, and each test sets
 * it first; Host.close shuts down the launch after each test.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private ApplicationActivity activity;

    @After
    public void close() {
        Host.close();
    }

    @Test
    public void editsDeletesAndClearsTheCart() {
        activity = Host.launchHome();
        Host.putInCart(1, "250", 2);
        Host.putInCart(2, "2500", 1);
        Host.putInCart(3, "1500", 1);
        // The badge counts rows, not units: three rows holding four units.
        assertTrue(Host.idleUntil(() -> "3".equals(badge()), 5000));

        View cart = openCart();
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        TextView value = cart.findViewById(R.id.valueTextView);
        assertEquals(3, list.getAdapter().getItemCount());
        // 250 × 2 + 2500 + 1500 = 4500.0, followed by more text after a space, hence startsWith.
        assertTrue(value.getText().toString().startsWith("4500.0 "));

        // A blank quantity changes nothing.
        editQuantity(list, 0, "  ");
        assertEquals(2, Host.cartRow(1).getQuantity());
        editQuantity(list, 0, "3");
        // Row 1 at quantity 3 is 3 × 250 = 750.0, raising the cart to 4750.0.
        assertEquals("750.0", Host.cartRow(1).getTotal());
        assertTrue(value.getText().toString().startsWith("4750.0 "));
        // 0 deletes the row; so does its delete button.
        editQuantity(list, 1, "0");
        assertNull(Host.cartRow(2));
        // With row 2 gone, position 1 now holds row 3.
        Host.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deleteBtn));
        assertNull(Host.cartRow(3));
        assertEquals(1, list.getAdapter().getItemCount());
        // Only row 1 remains, at 750.0.
        assertTrue(value.getText().toString().startsWith("750.0 "));

        Host.click(cart.findViewById(R.id.clearRippleView));
        // Clearing needs the confirm tap in the alert; after it, every row is gone from Realm and
        // the empty view shows.
        Host.click(Host.alert().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertEquals(0, Realm.getDefaultInstance().where(HelloWordEntity.class).findAll().size());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.emptyView).getVisibility());

        activity.onBackPressed();
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof HomeFragment, 5000));
        // With no rows left, no badge is visible, so the search returns null.
        assertNull(badge());
    }

    @Test
    public void placesTheOrder() {
        activity = Host.launchHome();
        Host.putInCart(1, "250", 2);
        Host.putInCart(2, "2500", 1);

        // Without a token the server answers 401 and the login screen opens; the cart stays.
        Host.click(openCart().findViewById(R.id.completeRippleView));
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof LoginFragment, 10000));
        assertEquals(2, Realm.getDefaultInstance().where(HelloWordEntity.class).findAll().size());

        // An account without a location is sent to the account screen.
        Host.signUp(false);
        Host.click(openCart().findViewById(R.id.completeRippleView));
        assertEquals(activity.getString(R.string.ar_72), Host.alertText());
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof CreateAccountFragment, 5000));

        // This account has a location, and its token is used below to read the orders back from
        // the server.
        String token = Host.signUp(true);
        View cart = openCart();
        ((EditText) cart.findViewById(R.id.notesEditText)).setText("Ring twice");
        ((EditText) cart.findViewById(R.id.addressEditText)).setText("Street 5, house 12");
        ((EditText) cart.findViewById(R.id.mobileEditText)).setText("07709876543");
        Host.click(cart.findViewById(R.id.completeRippleView));
        // The cart emptying in Realm marks the order as sent.
        assertTrue(Host.idleUntil(() -> Realm.getDefaultInstance().where(HelloWordEntity.class).findAll().size() == 0, 10000));
        JsonArray orders = new JsonParser().parse(Host.call("GET", "v1/orders", token, null)).getAsJsonArray();
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        // 3000.0 is 250 × 2 + 2500 × 1, the cart's total.
        assertEquals("3000.0", order.getAsJsonObject("order").get("total").getAsString());
        assertEquals("Ring twice", order.getAsJsonObject("order").get("notes").getAsString());
        assertEquals("Street 5, house 12", order.getAsJsonObject("order").get("address").getAsString());
        assertEquals("07709876543", order.getAsJsonObject("order").get("mobile").getAsString());
        JsonArray details = order.getAsJsonArray("details");
        assertEquals(2, details.size());
        // The details keep the cart's row order, each row with its quantity.
        assertEquals(1, details.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(2, details.get(0).getAsJsonObject().get("quantity").getAsInt());
        assertEquals(2, details.get(1).getAsJsonObject().get("id").getAsInt());
        assertEquals(1, details.get(1).getAsJsonObject().get("quantity").getAsInt());
        assertEquals(activity.getString(R.string.ar_73), Host.alertText());
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof OrdersFragment, 5000));
    }

    private View openCart() {
        activity.openCartFragment();
        // Opening the cart does not happen at once, so the view is read only after the cart
        // fragment is shown.
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof CartFragment, 5000));
        return Host.shown(activity).getView();
    }

    private static void editQuantity(RecyclerView list, int position, String quantity) {
        // Lets the list lay out its rows first, because findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        Host.idleFor(100);
        Host.click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.editBtn));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText(quantity);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the dialog's handler time to update Realm and the list before the caller checks
        // them.
        Host.idleFor(200);
    }

    /** The text of the cart badge shown on screen, or null when none shows. */
    private String badge() {
        // Searches from the decor view, so a badge anywhere in the window counts.
        return badge(activity.getWindow().getDecorView());
    }

    private static String badge(View view) {
        // A hidden view hides its whole subtree, so the search does not descend into it, and a
        // hidden badge counts as no badge.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof BadgeView) {
            return ((BadgeView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            // Depth-first, returning the text of the first visible badge found.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = badge(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
