/*
 * Drives the home screen's categories tile in a Robolectric run. The categories grid must show
 * three named categories and be filled again after a pull-to-refresh. It must then open the
 * products of the tapped category and keep showing them after the activity is recreated. Each wait
 * goes through Host.idleUntil with a 10-second limit. The row helper reads whichever fragment is
 * shown at that moment, so it follows each screen change the test makes.
 */
package app.water.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.water.Host;
import app.water.R;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.CompaniesFragment;
import app.water.ui.fragments.ProductsFragment;

import com.baoyz.widget.PullRefreshLayout;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Test
    public void categoriesGridRefreshesAndATappedCategoryShowsItsProducts() throws Exception {
        ApplicationActivity activity = Host.launchHome();
        Host.click(activity.findViewById(R.id.categoriesRippleView));
        // The wait checks both the fragment type and three laid-out rows, because the grid is
        // filled only after its answer arrives. Checking the type alone could pass before any row
        // exists.
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof CompaniesFragment && rows(activity) == 3, 10000));
        View screen = Host.shown(activity).getView();
        List<String> texts = Host.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("مياه معبأة", "غالونات", "ثلج")));

        // A pull calls the listener the screen set; the grid is filled again from a new answer.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        RecyclerView.Adapter<?> before = list.getAdapter();
        // The refresh layout keeps its listener in a private field and offers no call to fire it.
        // Reflection reads the listener the screen registered so the test can call onRefresh as a
        // pull would.
        Field listener = PullRefreshLayout.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((PullRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        // A different adapter instance, not just three rows, shows the grid was rebuilt. The old
        // adapter already laid out three rows.
        assertTrue(Host.idleUntil(() -> list.getAdapter() != before && rows(activity) == 3, 10000));

        // Position 1 is the second category. The asserts that follow expect its title string and
        // exactly two products, and the first product seen elsewhere must be absent.
        Host.click(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof ProductsFragment && rows(activity) == 2, 10000));
        View products = Host.shown(activity).getView();
        assertEquals(activity.getString(R.string.ar_65), ((TextView) products.findViewById(R.id.titleTextView)).getText().toString());
        texts = Host.texts(products.findViewById(R.id.recyclerView));
        assertTrue(texts.toString(), texts.containsAll(List.of("غالون 20 لتر", "غالون 10 لتر")));
        assertTrue(texts.toString(), !texts.contains("مياه 330 مل"));

        // Recreated by the system, the screen shows the same category's products.
        ApplicationActivity recreated = Host.recreate();
        // rows is given the recreated activity, so it reads the fragment restored there rather
        // than the one in the finished activity.
        assertTrue(Host.idleUntil(() -> Host.shown(recreated) instanceof ProductsFragment && rows(recreated) == 2, 10000));
        products = Host.shown(recreated).getView();
        assertEquals(activity.getString(R.string.ar_65), ((TextView) products.findViewById(R.id.titleTextView)).getText().toString());
        texts = Host.texts(products.findViewById(R.id.recyclerView));
        assertTrue(texts.toString(), texts.containsAll(List.of("غالون 20 لتر", "غالون 10 لتر")));
    }

    /** The rows laid out in the shown screen's grid. */
    private static int rows(ApplicationActivity activity) {
        RecyclerView list = Host.shown(activity).getView().findViewById(R.id.recyclerView);
        // A null adapter means nothing has been bound yet and counts as zero rows. Otherwise the
        // count is the laid-out children, which matches the item count only while every item fits
        // on screen.
        return list.getAdapter() == null ? 0 : list.getChildCount();
    }
}
