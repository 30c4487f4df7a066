/*
 * One test covers the details screen of the product at grid position 1, whose id is 2: toggling
 * the favourite stored in Realm, adding quantities to the cart, sharing a screenshot through the
 * media store, and showing the same product after the activity is recreated. Answers, registered
 * on the default EventBus, records each ProductDetailsResponse posted while the screen loads. The
 * package-level helpers openDetails, list, addToCart and favorite are shared with PriceRuleTest.
 */
package app.water.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.water.Host;
import app.water.R;
import app.water.models.products.ProductDetailsResponse;
import app.water.models.water.categories.subcategories.FavoriteProducts;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.DetailsFragment;
import app.water.ui.fragments.ProductsFragment;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    /** Collects the answers of ProductDetailsJob. */
    public static class Answers {
        final List<ProductDetailsResponse> details = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(ProductDetailsResponse event) {
            details.add(event);
        }
    }

    @Test
    public void detailsToggleTheFavoriteAddToTheCartAndShareAScreenshot() {
        ApplicationActivity activity = Host.launchHome();
        Answers answers = new Answers();
        // Registering before opening the details screen means the answer to its load cannot be
        // missed. The subscriber is unregistered once the answer has been checked.
        EventBus.getDefault().register(answers);
        View details = openDetails(activity, 1);
        assertTrue(Host.idleUntil(() -> !answers.details.isEmpty(), 10000));
        assertEquals(200, answers.details.get(0).getCode());
        EventBus.getDefault().unregister(answers);
        ImageView heart = details.findViewById(R.id.heartImageView);
        // Robolectric's shadow reports which resource each drawable was created from, which is how
        // the empty and filled heart are told apart.
        assertEquals(R.drawable.ic_stat_heart_white, shadowOf(heart.getDrawable()).getCreatedFromResId());
        Host.click(details.findViewById(R.id.addToFavoriteRippleView));
        // Product id 2 is the product at grid position 1, so the first tap stores a favourite row
        // with its name.
        assertEquals("كارتون مياه 500 مل × 12", favorite(2).getName());
        assertEquals(R.drawable.ic_fill_heart, shadowOf(heart.getDrawable()).getCreatedFromResId());
        Host.click(details.findViewById(R.id.addToFavoriteRippleView));
        // The second tap removes that row, so findFirst gives null.
        assertNull(favorite(2));
        assertEquals(R.drawable.ic_stat_heart_white, shadowOf(heart.getDrawable()).getCreatedFromResId());

        // Quantities add up on the product's cart row.
        addToCart(details, "3");
        assertEquals(3, Host.cartRow(2).getQuantity());
        addToCart(details, "2");
        // Quantities accumulate on a single row: 3 + 2 = 5.
        assertEquals(5, Host.cartRow(2).getQuantity());
        // 5 × 2500, product 2's price, gives "12500.0".
        assertEquals("12500.0", Host.cartRow(2).getTotal());
        // A quantity that is not a number changes nothing.
        addToCart(details, "two");
        // A quantity of "two" is not a number, so the row stays at 5.
        assertEquals(5, Host.cartRow(2).getQuantity());

        // The screenshot goes into the media store (played here by a stream the test keeps) and
        // its address is shared.
        shadowOf(activity.getContentResolver()).setNextDatabaseIdForInserts(0);
        // This is the address the image insert is expected to produce. An output stream is
        // registered for it so the PNG write has somewhere to go.
        Uri image = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        shadowOf(activity.getContentResolver()).registerOutputStream(image, new ByteArrayOutputStream());
        Host.click(details.findViewById(R.id.shareRippleView));
        // The share is wrapped in a chooser whose EXTRA_INTENT is an ACTION_SEND with type
        // image/png and the image address as EXTRA_STREAM.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertEquals(image, share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Where the media store takes no image (none is set up for the next one), nothing is
        // shared.
        shadowOf(activity).clearNextStartedActivities();
        Host.click(details.findViewById(R.id.shareRippleView));
        // No stream is registered for the next insert, so the second share starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Recreated by the system, the screen shows the same product.
        ApplicationActivity recreated = Host.recreate();
        assertTrue(Host.shown(recreated) instanceof DetailsFragment);
        assertEquals("كارتون مياه 500 مل × 12", ((TextView) Host.shown(recreated).getView().findViewById(R.id.titleTextView)).getText().toString());
    }

    /** Opens the products grid from home and taps the product at that position. */
    static View openDetails(ApplicationActivity activity, int position) {
        // Starts from the home screen's products button.
        Host.click(activity.findViewById(R.id.productsRippleView));
        // Waits until the grid has more children than the given position, so the row to tap
        // exists.
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof ProductsFragment && list(activity).getChildCount() > position, 10000));
        // The products grid holds exactly five products.
        assertEquals(5, list(activity).getAdapter().getItemCount());
        Host.click(list(activity).findViewHolderForAdapterPosition(position).itemView);
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof DetailsFragment, 10000));
        return Host.shown(activity).getView();
    }

    static RecyclerView list(ApplicationActivity activity) {
        // Returns the recyclerView of whichever fragment is currently shown, so it reads the grid
        // only while ProductsFragment is shown.
        return Host.shown(activity).getView().findViewById(R.id.recyclerView);
    }

    /** Types the quantity into the add-to-cart dialog and saves it. */
    static void addToCart(View details, String quantity) {
        Host.click(details.findViewById(R.id.addToCartRippleView));
        // Reads the most recently shown dialog. The quantity is typed as text, which lets callers
        // try values that are not numbers.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText(quantity);
        Host.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static FavoriteProducts favorite(int id) {
        // findFirst gives null when no favourite with that id is stored.
        return Realm.getDefaultInstance().where(FavoriteProducts.class).equalTo("id", id).findFirst();
    }
}
