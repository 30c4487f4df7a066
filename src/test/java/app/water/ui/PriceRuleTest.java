/*
 * Checks that product 1 (grid position 0) shows and stores 250 and product 2 (position 1) shows
 * and stores 2500, on both the list and the details screen. Each shown price ends with a space and
 * the ar_449 currency string. The test uses ProductsTest's helpers to open details and fill the
 * cart dialog, and Host.cartRow to read the stored cart row by product id.
 */
package app.water.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.water.Host;
import app.water.R;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.DetailsFragment;
import app.water.ui.fragments.ProductsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PriceRuleTest {

    /** Product 1 has an empty new price (250), product 2 a new price 2500 over its price 3000. */
    @Test
    public void aNewPriceShowsOverThePriceAndAnEmptyOneFallsBackToIt() {
        ApplicationActivity activity = Host.launchHome();
        // Built once so every expected price reads, for example, "250" + " " + the currency.
        String currency = " " + activity.getString(R.string.ar_449);
        View details = ProductsTest.openDetails(activity, 0);
        assertEquals("250" + currency, price(details));
        ProductsTest.addToCart(details, "1");
        // With quantity "1", the cart row's price is the unit price itself.
        assertEquals("250", Host.cartRow(1).getPrice());

        // Going back shows the products list, where both rows' prices are checked side by side.
        Host.click(details.findViewById(R.id.backRippleView));
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof ProductsFragment, 10000));
        RecyclerView list = ProductsTest.list(activity);
        assertEquals("250" + currency, price(list.findViewHolderForAdapterPosition(0).itemView));
        assertEquals("2500" + currency, price(list.findViewHolderForAdapterPosition(1).itemView));

        Host.click(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof DetailsFragment, 10000));
        // details now points to the second product's screen, not the first.
        details = Host.shown(activity).getView();
        assertEquals("2500" + currency, price(details));
        ProductsTest.addToCart(details, "1");
        assertEquals("2500", Host.cartRow(2).getPrice());
    }

    private static String price(View view) {
        return ((TextView) view.findViewById(R.id.priceTextView)).getText().toString();
    }
}
