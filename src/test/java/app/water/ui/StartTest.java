/*
 * Launches the app with no language stored and checks that the splash screen hands over to home
 * once the settings and governorates from the server are stored in Realm. A governorate with id 7
 * is stored before launch, and the wait requires exactly two governorates afterwards, so the start
 * must leave only the server's records. The test then checks the stored values, the areas, and the
 * Arabic labels on home and the bottom bar.
 */
package app.water.ui;

import android.widget.TextView;

import app.water.Host;
import app.water.R;
import app.water.config.AppData;
import app.water.models.water.governorates.GovernorateResponse;
import app.water.models.water.governorates.GovernorateResponseAreas;
import app.water.models.water.settings.Setting;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.HomeFragment;
import app.water.ui.fragments.SplashFragment;

import io.realm.Realm;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsWithTheSplashThenHomeStoringSettingsAndAddressesInTheStoredLanguage() {
        // The application object must be AppData, the class the manifest declares.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppData);
        Realm realm = Realm.getDefaultInstance();
        // A governorate from an earlier reply that the server no longer sends: the start leaves
        // only the server's two.
        GovernorateResponse gone = new GovernorateResponse();
        gone.setId(7L);
        // Only the id is set, so the record stands for a governorate the server does not send.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(gone));
        ApplicationActivity activity = Host.launch().get();
        // The splash screen is shown immediately after launch, before anything loads.
        assertTrue(Host.shown(activity) instanceof SplashFragment);
        // All three conditions must hold together: home is shown, five settings are stored and
        // exactly two governorates are stored.
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof HomeFragment
                && realm.where(Setting.class).findAll().size() == 5
                && realm.where(GovernorateResponse.class).findAll().size() == 2, 10000));
        assertEquals("07701234567", realm.where(Setting.class).equalTo("name", "contact_phone").findFirst().getValue());
        // get(1) is the second stored governorate, whose English name must be Erbil.
        assertEquals("Erbil", realm.where(GovernorateResponse.class).findAll().get(1).getGovernorate().getEn_name());
        assertEquals(4, realm.where(GovernorateResponseAreas.class).findAll().size());
        // Of the four stored areas, two belong to governorate 2.
        assertEquals(2, realm.where(GovernorateResponseAreas.class).equalTo("governorate_id", 2).findAll().size());

        // No language stored: Arabic.
        assertEquals(Arrays.asList("المنتجات", "الأقسام", "حسابي", "طلباتي"), Host.texts(activity.findViewById(R.id.bottomBar)));
        assertEquals("الرئيسية", ((TextView) activity.findViewById(R.id.homeTextView)).getText().toString());
        assertEquals("تسجيل الدخول", ((TextView) activity.findViewById(R.id.loginTextView)).getText().toString());
        assertEquals("حسابي", ((TextView) activity.findViewById(R.id.accountTextView)).getText().toString());
    }
}
