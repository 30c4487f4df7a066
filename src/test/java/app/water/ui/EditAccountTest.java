/*
 * Signs up an account, then edits it through the account screen. The test picks the second
 * governorate from a dialog, filters the city popup down to one match, taps the map off its center
 * and submits. It then checks both the stored account and the server's copy of it. A last-known
 * GPS location and the fine-location permission are set before launch, so they are in place when
 * the screens start. Host.close is called after each test, whether it passed or failed.
 */
package app.water.ui;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.water.Host;
import app.water.R;
import app.water.config.DataStorage;
import app.water.models.account.AppAccountResponseData;
import app.water.models.water.governorates.GovernorateResponseGovernorate;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.CreateAccountFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditAccountTest {

    @After
    public void close() {
        Host.close();
    }

    @Test
    public void editsTheStoredAccount() throws Exception {
        Host.signUp(false);
        String phone = DataStorage.getInstance().getAppAccount().getUsername();
        // The permission and location are set before launchHome, so they already exist when the
        // account screen first reads them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(33.3128);
        here.setLongitude(44.3615);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        ApplicationActivity activity = Host.launchHome();
        // Two governorates in the local Realm show the lookup data has arrived. The area dialog
        // lists them, and index 1 must exist for the click below.
        assertTrue(Host.idleUntil(() -> Realm.getDefaultInstance().where(GovernorateResponseGovernorate.class).findAll().size() == 2, 10000));
        Host.click(activity.findViewById(R.id.accountMenuRippleView));
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof CreateAccountFragment, 10000));
        assertEquals(phone, ((EditText) activity.findViewById(R.id.phoneEditText)).getText().toString());
        assertEquals("Sara", ((EditText) activity.findViewById(R.id.firstNameEditText)).getText().toString());

        activity.findViewById(R.id.areaView).performClick();
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView governorates = dialog.getListView();
        // Position and id 1 pick the second governorate. The area label must then show its name,
        // and the stored area id is later expected to be 2.
        governorates.performItemClick(governorates.getChildAt(1), 1, 1);
        assertTrue(Host.idleUntil(() -> !dialog.isShowing(), 5000));
        assertEquals("أربيل", ((TextView) activity.findViewById(R.id.areaTextView)).getText().toString());

        activity.findViewById(R.id.cityView).performClick();
        assertTrue(Host.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) menu.getContentView().findViewById(R.id.searchEditText)).setText("شو");
        RecyclerView areas = menu.getContentView().findViewById(R.id.recyclerView);
        assertTrue(Host.idleUntil(() -> areas.getAdapter().getItemCount() == 1 && areas.getChildCount() == 1, 5000));
        areas.getChildAt(0).performClick();
        assertTrue(Host.idleUntil(() -> !menu.isShowing(), 5000));
        assertEquals("شورش", ((TextView) activity.findViewById(R.id.cityTextView)).getText().toString());

        ViewGroup map = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.mapPlaceholder)).getChildAt(0);
        // The tap lands 40 pixels right of and 40 above the map center to move the chosen point.
        // The stored coordinates are later only required to start with 33.3 and 44.3 and to have 2
        // to 8 decimals, so the offset need not hit an exact value.
        tap(map, map.getWidth() / 2f + 40, map.getHeight() / 2f - 40);

        Host.click(activity.findViewById(R.id.submitRippleView));
        // The success alert is read right after the click, so submission must finish inside
        // Host.click.
        assertEquals(activity.getString(R.string.ar_96), Host.alertText());
        AppAccountResponseData stored = DataStorage.getInstance().getAppAccount();
        assertEquals("شورش", stored.getCity_name());
        assertEquals("4", stored.getCity_id());
        assertEquals("2", stored.getArea_id());
        assertTrue(stored.getLat().matches("33\\.3\\d{1,7}"));
        assertTrue(stored.getLon().matches("44\\.3\\d{1,7}"));
        // A fresh login fetches the account from the server, which shows the edit was saved there
        // and not only in local storage.
        JsonObject server = new JsonParser().parse(Host.call("POST", "v1/login", null, "username=" + phone + "&password=secret")).getAsJsonObject();
        AppAccountResponseData onServer = new Gson().fromJson(server.get("data"), AppAccountResponseData.class);
        assertEquals(stored.getLat(), onServer.getLat());
        assertEquals("شورش", onServer.getCity_name());

        // Recreated by the system, the screen still edits the account.
        ApplicationActivity recreated = Host.recreate();
        assertTrue(Host.shown(recreated) instanceof CreateAccountFragment);
        // The recreated screen must still show the title string it had while editing.
        assertEquals(activity.getString(R.string.ar_54), ((TextView) recreated.findViewById(R.id.screenTitleTextView)).getText().toString());
    }

    private static void tap(View view, float x, float y) {
        // Down and up share one downTime, so the view treats them as a single gesture. The 50 ms
        // between them keeps it a tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
