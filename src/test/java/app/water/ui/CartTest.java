package app.water.ui;

import android.app.Dialog;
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

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private ApplicationActivity activity;

    @Before
    public void emptyCart() {
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(HelloWordEntity.class));
    }

    @After
    public void close() {
        Host.close();
    }

    @Test
    public void editsDeletesAndClearsTheCart() {
        home();
        put(1, "250", 2);
        put(2, "2500", 1);
        put(3, "1500", 1);
        Host.idleFor(200);
        assertEquals("3", badge());

        View cart = openCart();
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        TextView value = cart.findViewById(R.id.valueTextView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(value.getText().toString().startsWith("4500.0 "));

        // A blank quantity changes nothing.
        editQuantity(list, 0, "  ");
        assertEquals(2, row(1).getQuantity());
        editQuantity(list, 0, "3");
        assertEquals("750.0", row(1).getTotal());
        assertTrue(value.getText().toString().startsWith("4750.0 "));
        // 0 deletes the row; so does its delete button.
        editQuantity(list, 1, "0");
        assertNull(row(2));
        Host.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deleteBtn));
        Host.idleFor(200);
        assertNull(row(3));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(value.getText().toString().startsWith("750.0 "));

        Host.click(cart.findViewById(R.id.clearRippleView));
        confirm();
        assertEquals(0, Realm.getDefaultInstance().where(HelloWordEntity.class).findAll().size());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.emptyView).getVisibility());

        activity.onBackPressed();
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof HomeFragment, 5000));
        assertNull(badge());
    }

    @Test
    public void placesTheOrder() {
        home();
        put(1, "250", 2);
        put(2, "2500", 1);

        // Without a token the server answers 401 and the login screen opens; the cart stays.
        Host.click(openCart().findViewById(R.id.completeRippleView));
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof LoginFragment, 10000));
        assertEquals(2, Realm.getDefaultInstance().where(HelloWordEntity.class).findAll().size());

        // An account without a location is sent to the account screen.
        Host.signUp(false);
        Host.click(openCart().findViewById(R.id.completeRippleView));
        confirm();
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof CreateAccountFragment, 5000));

        String token = Host.signUp(true);
        Host.click(openCart().findViewById(R.id.completeRippleView));
        assertTrue(Host.idleUntil(() -> Realm.getDefaultInstance().where(HelloWordEntity.class).findAll().size() == 0, 10000));
        JsonArray orders = new JsonParser().parse(Host.call("GET", "v1/orders", token, null)).getAsJsonArray();
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals("3000.0", order.getAsJsonObject("order").get("total").getAsString());
        JsonArray details = order.getAsJsonArray("details");
        assertEquals(2, details.size());
        assertEquals(1, details.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(2, details.get(0).getAsJsonObject().get("quantity").getAsInt());
        assertEquals(2, details.get(1).getAsJsonObject().get("id").getAsInt());
        assertEquals(1, details.get(1).getAsJsonObject().get("quantity").getAsInt());
        confirm();
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof OrdersFragment, 5000));
    }

    private void home() {
        activity = Host.launch().get();
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof HomeFragment, 10000));
    }

    private View openCart() {
        activity.openCartFragment();
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof CartFragment, 5000));
        return Host.shown(activity).getView();
    }

    /** Stores a product in the cart as the details screen's add-to-cart does. */
    private static void put(int id, String price, int quantity) {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            HelloWordEntity item = new HelloWordEntity();
            item.setId(id);
            item.setAr_name("منتج " + id);
            item.setEn_name("Product " + id);
            item.setKu_name("بەرهەم " + id);
            item.setPrice(price);
            item.setQuantity(quantity);
            item.setTotal();
            realm.copyToRealmOrUpdate(item);
        });
    }

    private static HelloWordEntity row(int id) {
        return Realm.getDefaultInstance().where(HelloWordEntity.class).equalTo("id", id).findFirst();
    }

    private static void editQuantity(RecyclerView list, int position, String quantity) {
        Host.idleFor(100);
        Host.click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.editBtn));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText(quantity);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleFor(200);
    }

    /** Taps the confirm button of the alert shown last. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Host.idleFor(200);
    }

    /** The text of the cart badge shown on screen, or null when none shows. */
    private String badge() {
        return badge(activity.getWindow().getDecorView());
    }

    private static String badge(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof BadgeView) {
            return ((BadgeView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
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
