/*
 * Checks that the favorites screen lists the products kept in the local Realm and follows changes
 * to them. Two stored favorites appear in order. One taken off on its details screen disappears,
 * and one stored while the list is shown is added. Favorites are written straight into Realm, so
 * the list has to react to the database itself.
 */
package app.water.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.water.Host;
import app.water.R;
import app.water.models.water.categories.subcategories.FavoriteProducts;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.DetailsFragment;
import app.water.ui.fragments.FavoritesFragment;

import io.realm.Realm;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Test
    public void favoritesShowTheStoredListAndFollowItsChanges() {
        ApplicationActivity activity = Host.launchHome();
        // Favorites are stored after launch but before the screen opens, so the first layout
        // already has to include them.
        store(favorite(3, "غالون 20 لتر", "1500"));
        store(favorite(4, "غالون 10 لتر", "1000"));
        Host.click(activity.findViewById(R.id.favoriteRippleView));
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof FavoritesFragment && rows(activity).size() == 2, 10000));
        assertEquals(List.of("غالون 20 لتر", "غالون 10 لتر"), rows(activity));

        // Taken off the favorites on its details screen, the product leaves the list below it.
        Host.click(list(activity).findViewHolderForAdapterPosition(0).itemView);
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof DetailsFragment, 10000));
        View details = Host.shown(activity).getView();
        Host.click(details.findViewById(R.id.addToFavoriteRippleView));
        // Going back must return to the same list, now one row shorter.
        Host.click(details.findViewById(R.id.backRippleView));
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof FavoritesFragment && rows(activity).size() == 1, 10000));
        assertEquals(List.of("غالون 10 لتر"), rows(activity));

        // A favorite stored while the list is shown joins it.
        store(favorite(5, "كيس ثلج", "500"));
        // No tap or refresh happens before this wait, so the count grows only if the shown list
        // reacts to the Realm write.
        assertTrue(Host.idleUntil(() -> rows(activity).size() == 2, 10000));
        // The new favorite must come after the one that remained.
        assertEquals(List.of("غالون 10 لتر", "كيس ثلج"), rows(activity));
    }

    private static FavoriteProducts favorite(int id, String name, String price) {
        FavoriteProducts product = new FavoriteProducts();
        product.setId(id);
        product.setName(name);
        product.setPrice(price);
        // The new price is set to an empty string rather than left unset.
        product.setNewprice("");
        return product;
    }

    private static void store(FavoriteProducts product) {
        // copyToRealmOrUpdate replaces a stored object with the same primary key, and
        // executeTransaction commits before returning, so the write is complete when store
        // returns.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(product));
    }

    private static RecyclerView list(ApplicationActivity activity) {
        return Host.shown(activity).getView().findViewById(R.id.recyclerView);
    }

    /** The product names in the shown grid. */
    private static List<String> rows(ApplicationActivity activity) {
        List<String> names = new java.util.ArrayList<>();
        RecyclerView list = list(activity);
        // Only laid-out children are read, so the names are those on screen, in display order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.nameTextView)).getText().toString());
        }
        return names;
    }
}
