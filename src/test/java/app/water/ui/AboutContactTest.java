/*
 * Checks that the about screen and the contact dialog show what the app stored from the server.
 * launch stores a language, starts the app and waits for the settings rows in Realm. The helpers
 * open a drawer item, then read the about text or follow the dial intent behind one of the contact
 * dialog's buttons.
 */
package app.water.ui;

import android.content.Intent;
import android.widget.TextView;

import app.water.Host;
import app.water.R;
import app.water.config.AppRecord;
import app.water.models.water.settings.Setting;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.AboutFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutContactTest {

    /** Launches the app in the language and waits until the settings are stored. */
    private static ApplicationActivity launch(String language) {
        AppRecord.put(AppRecord.LANGUAGE, language);
        ApplicationActivity activity = Host.launch().get();
        // The screens read the stored settings, so the test waits until five Setting rows are in
        // Realm.
        assertTrue(Host.idleUntil(() -> Realm.getDefaultInstance().where(Setting.class).findAll().size() == 5, 10000));
        return activity;
    }

    private static String about(ApplicationActivity activity) {
        Host.click(Host.drawer(activity, R.id.aboutRippleView));
        assertTrue(Host.shown(activity) instanceof AboutFragment);
        return ((TextView) Host.shown(activity).getView().findViewById(R.id.contentTextView)).getText().toString().trim();
    }

    @Test
    public void aboutShowsTheStoredTextOfTheLanguage() {
        assertEquals("نوصل مياه الشرب إلى بيتك.", about(launch("ar")));
        assertEquals("We bring drinking water to your door.", about(launch("en")));
        // Each launch stores a different language first, and the same stored settings give that
        // language's text.
        assertEquals("ئاوی خواردنەوە دەگەیەنینە ماڵەکەت.", about(launch("ku")));
    }

    /** Opens contact us, taps one of the dialog's buttons and returns the number dialled. */
    private static String dial(ApplicationActivity activity, int button) {
        Host.click(Host.drawer(activity, R.id.contactUsRippleView));
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Host.click(dialog.findViewById(button));
        // Tapping either button also closes the dialog.
        assertFalse(dialog.isShowing());
        // Robolectric records started activities instead of launching them, so the dial intent is
        // read back from the shadow.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void contactUsDialsTheStoredNumbers() {
        ApplicationActivity activity = launch("ar");
        assertEquals("tel:07507654321", dial(activity, cn.pedant.SweetAlert.R.id.confirm_button));
        // The confirm and cancel buttons dial two different stored numbers.
        assertEquals("tel:07701234567", dial(activity, cn.pedant.SweetAlert.R.id.cancel_button));
    }
}
