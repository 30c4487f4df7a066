/*
 * Runs the orders screen end to end for one signed-up account: the list first shows its empty
 * view, then two orders are posted straight to the server through Host.call, and the test checks
 * the list, a tap on each row, the details screen after the activity is recreated, and deletion
 * from the list. The open, row and total helpers read views only after Host.idleUntil has reported
 * the expected state, because the loads finish after the calls that start them. The @After method
 * runs Host.close after the test.
 */
package app.water.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.water.Host;
import app.water.R;
import app.water.config.AppRecord;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.OrderDetailsFragment;
import app.water.ui.fragments.OrdersFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @After
    public void close() {
        // JUnit runs this after every test method in the class, whether the test passed or failed.
        Host.close();
    }

    @Test
    public void listsOpensAndDeletesOrders() {
        // signUp gives the token that the direct v1/orders calls below use, so both orders belong
        // to this account.
        String token = Host.signUp(true);
        ApplicationActivity activity = Host.launchHome();

        View orders = open(activity);
        // No order has been posted yet, so the list must show its empty view.
        assertTrue(Host.idleUntil(() -> orders.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE, 10000));

        // Two orders: the first with two products, the second (newest) without any.
        String products = "[{\"id\":\"1\",\"quantity\":\"2\",\"price\":\"250\"},{\"id\":\"2\",\"quantity\":\"1\",\"price\":\"2500\"}]";
        // The form's total of 3000.0 matches the products JSON: 2 × 250 + 1 × 2500. The JSON is
        // URL-encoded because it travels inside a single form field.
        Host.call("POST", "v1/orders", token, "notes=&total=3000.0&products=" + URLEncoder.encode(products, StandardCharsets.UTF_8));
        Host.call("POST", "v1/orders", token, "notes=&total=0.0&products=" + URLEncoder.encode("[]", StandardCharsets.UTF_8));

        // The list is read from a fresh open of the screen, made after both posts.
        RecyclerView list = open(activity).findViewById(R.id.recyclerView);
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10000));
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out, so a
        // short idle follows the item-count check.
        Host.idleFor(100);
        // Position 0 holds the newer order (0.0) and position 1 the older one (3000.0). The spaces
        // around the number keep " 0.0 " from matching inside " 3000.0 ", where the 0.0 follows a
        // digit.
        assertTrue(total(list, 0).contains(" 0.0 "));
        assertTrue(total(list, 1).contains(" 3000.0 "));

        // An order without details only shows a toast; one with details opens its screen.
        Host.click(list.findViewHolderForAdapterPosition(0).itemView);
        // The expected toast string is looked up by name: the stored language (default "ar") plus
        // "_66". With no language stored, the name is "ar_66".
        String language = AppRecord.get("language", "ar");
        assertEquals(activity.getString(activity.getResources().getIdentifier(language + "_66", "string", activity.getPackageName())),
                ShadowToast.getTextOfLatestToast());
        // Tapping the order that has no products leaves the orders list in place.
        assertTrue(Host.shown(activity) instanceof OrdersFragment);
        Host.click(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof OrderDetailsFragment, 5000));
        RecyclerView rows = Host.shown(activity).getView().findViewById(R.id.recyclerView);
        assertTrue(Host.idleUntil(() -> rows.getChildCount() == 2, 5000));
        // These rows are products 1 and 2 from the posted JSON, with quantities 2 and 1.
        assertEquals(Arrays.asList("مياه 330 مل", "2"), row(rows, 0));
        assertEquals(Arrays.asList("كارتون مياه 500 مل × 12", "1"), row(rows, 1));

        // Recreated by the system, the screen shows the same order.
        ApplicationActivity recreated = Host.recreate();
        assertTrue(Host.shown(recreated) instanceof OrderDetailsFragment);
        RecyclerView restored = Host.shown(recreated).getView().findViewById(R.id.recyclerView);
        assertTrue(Host.idleUntil(() -> restored.getChildCount() == 2, 5000));
        assertEquals(Arrays.asList("مياه 330 مل", "2"), row(restored, 0));

        // The list is reopened on the recreated activity, because the earlier views belong to the
        // old one.
        RecyclerView again = open(recreated).findViewById(R.id.recyclerView);
        assertTrue(Host.idleUntil(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 2, 10000));
        Host.idleFor(100);
        // Deletes the row at position 0, the newer 0.0 order. The alert must show ar_22, and the
        // list must then drop to one row.
        Host.click(again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteBtn));
        assertEquals(recreated.getString(R.string.ar_22), Host.alertText());
        assertTrue(Host.idleUntil(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 1, 10000));
        JsonArray left = new JsonParser().parse(Host.call("GET", "v1/orders", token, null)).getAsJsonArray();
        assertEquals(1, left.size());
        // The server's reply is an array of objects, each holding an "order" object with a
        // "total". Only the 3000.0 order remains, which confirms that the 0.0 order was the one
        // deleted.
        assertEquals("3000.0", left.get(0).getAsJsonObject().getAsJsonObject("order").get("total").getAsString());
    }

    /**
     * Opens the orders fragment on the given activity, checks that it is the fragment shown, and
     * returns its root view for id lookups. It is used twice on the first activity and once on the
     * recreated one.
     */
    private static View open(ApplicationActivity activity) {
        activity.openOrdersFragment();
        Host.idleFor(100);
        assertTrue(Host.shown(activity) instanceof OrdersFragment);
        return Host.shown(activity).getView();
    }

    /** The product name and quantity an order details row shows. */
    private static List<String> row(RecyclerView rows, int position) {
        // Returns [name, quantity] so a row can be compared with Arrays.asList in one assert. It
        // throws NullPointerException if the row has not been laid out.
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        return Arrays.asList(((TextView) row.findViewById(R.id.nameTextView)).getText().toString(),
                ((TextView) row.findViewById(R.id.quantityTextView)).getText().toString());
    }

    private static String total(RecyclerView list, int position) {
        // On the orders list, the order's total is shown inside notesTextView, so the total is
        // read from that view.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.notesTextView)).getText().toString();
    }
}
