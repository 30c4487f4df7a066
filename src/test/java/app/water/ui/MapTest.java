/*
 * Opens the map screen and checks that it places one marker at fixed coordinates. Reflection reads
 * the fragment's map field and then the map's private marker list, because the test needs to see
 * the markers and has no other way to read them.
 */
package app.water.ui;

import app.water.Host;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.MapFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Test
    public void mapScreenMarksTheCoordinatesBasicJobStores() throws Exception {
        ApplicationActivity activity = Host.launchHome();
        activity.openMapFragment();
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof MapFragment, 10000));
        MapFragment screen = (MapFragment) Host.shown(activity);
        Field map = MapFragment.class.getDeclaredField("mMap");
        map.setAccessible(true);
        Field kept = GoogleMap.class.getDeclaredField("markers");
        kept.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<MarkerOptions> markers = (List<MarkerOptions>) kept.get(map.get(screen));
        assertTrue(Host.idleUntil(() -> markers.size() == 1, 10000));
        LatLng position = markers.get(0).getPosition();
        // The 1e-9 tolerance requires exactly these coordinates, not a nearby point.
        assertEquals(33.3128, position.latitude, 1e-9);
        assertEquals(44.3615, position.longitude, 1e-9);
    }
}
