package app.water.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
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
import app.water.api.NetworkService;
import app.water.config.AppRecord;
import app.water.config.DataStorage;
import app.water.models.account.AppAccountResponse;
import app.water.models.account.AppAccountResponseData;
import app.water.models.water.governorates.GovernorateResponseGovernorate;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.CreateAccountFragment;
import app.water.ui.fragments.HomeFragment;

import com.google.gson.Gson;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        String phone = "079" + System.nanoTime();
        AppAccountResponse answer = Host.registerOnServer(phone, "secret");
        Gson gson = new Gson();
        AppRecord.put(AppRecord.TOKEN, answer.getToken());
        DataStorage.getInstance().saveAppAccount(gson.fromJson(gson.toJsonTree(answer.getData()), AppAccountResponseData.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(33.3128);
        here.setLongitude(44.3615);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationActivity.class);
        intent.putExtra("target", HomeFragment.class.getSimpleName());
        ApplicationActivity activity = Host.launch(intent).get();
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof HomeFragment
                && Realm.getDefaultInstance().where(GovernorateResponseGovernorate.class).findAll().size() == 2, 10000));
        Host.click(activity.findViewById(R.id.accountMenuRippleView));
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof CreateAccountFragment, 10000));
        assertEquals(phone, ((EditText) activity.findViewById(R.id.phoneEditText)).getText().toString());
        assertEquals("Sara", ((EditText) activity.findViewById(R.id.firstNameEditText)).getText().toString());

        activity.findViewById(R.id.areaView).performClick();
        Host.idleFor(300);
        ListView governorates = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        governorates.performItemClick(governorates.getChildAt(1), 1, 1);
        Host.idleFor(300);
        assertEquals("أربيل", ((TextView) activity.findViewById(R.id.areaTextView)).getText().toString());

        activity.findViewById(R.id.cityView).performClick();
        Host.idleFor(300);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) menu.getContentView().findViewById(R.id.searchEditText)).setText("شو");
        Host.idleFor(300);
        RecyclerView areas = menu.getContentView().findViewById(R.id.recyclerView);
        assertEquals(1, areas.getAdapter().getItemCount());
        areas.getChildAt(0).performClick();
        Host.idleFor(300);
        assertFalse(menu.isShowing());
        assertEquals("شورش", ((TextView) activity.findViewById(R.id.cityTextView)).getText().toString());

        ViewGroup map = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.mapPlaceholder)).getChildAt(0);
        tap(map, map.getWidth() / 2f + 40, map.getHeight() / 2f - 40);

        Host.click(activity.findViewById(R.id.submitRippleView));
        assertEquals(activity.getString(R.string.ar_96), Host.alertText());
        AppAccountResponseData stored = DataStorage.getInstance().getAppAccount();
        assertEquals("شورش", stored.getCity_name());
        assertEquals("4", stored.getCity_id());
        assertEquals("2", stored.getArea_id());
        assertTrue(stored.getLat().matches("33\\.3\\d{1,7}"));
        assertTrue(stored.getLon().matches("44\\.3\\d{1,7}"));
        AppAccountResponse server = NetworkService.getInstance().getAPI().login(phone, "secret").execute().body();
        AppAccountResponseData onServer = gson.fromJson(gson.toJsonTree(server.getData()), AppAccountResponseData.class);
        assertEquals(stored.getLat(), onServer.getLat());
        assertEquals("شورش", onServer.getCity_name());
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
