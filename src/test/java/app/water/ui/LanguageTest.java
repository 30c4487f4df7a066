/*
 * Checks that choosing a language restarts the activity with its bottom bar, drawer and home
 * labels in that language, and saves the choice under AppRecord.LANGUAGE. One test goes through
 * the language screen in the order English, Kurdish, Arabic. The other flips the switch in the
 * drawer and then the one on the login screen. Each choice is followed into the restarted
 * activity, and later steps must use that new activity and not the old one.
 */
package app.water.ui;

import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import app.water.Host;
import app.water.R;
import app.water.config.AppRecord;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.HomeFragment;
import app.water.ui.fragments.LanguageFragment;
import app.water.ui.fragments.LoginFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    private static List<String> bottomBar(ApplicationActivity activity) {
        return Host.texts(activity.findViewById(R.id.bottomBar));
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** Opens the language screen from the drawer, taps a language and follows the restart. */
    private static ApplicationActivity choose(ApplicationActivity activity, int language, String selectText) {
        // choose opens the language screen from the drawer, taps a language and follows the
        // restart. It checks the prompt text before tapping, so each call also proves the app was
        // still showing the previous language.
        Host.click(Host.drawer(activity, R.id.changeLanguageRippleView));
        Fragment screen = Host.shown(activity);
        assertTrue(screen instanceof LanguageFragment);
        assertEquals(selectText, text(screen, R.id.selectedLanguageTextView));
        Host.click(screen.getView().findViewById(language));
        // The tap finishes the activity and starts a new one. Host.restarted hands back that new
        // activity, and the short idle lets it show its home screen before the assert.
        ApplicationActivity restarted = Host.restarted(activity).get();
        Host.idleFor(100);
        assertTrue(Host.shown(restarted) instanceof HomeFragment);
        return restarted;
    }

    @Test
    public void theLanguageScreenRestartsTheAppInTheChosenLanguage() {
        ApplicationActivity activity = Host.launchHome();

        // The first prompt is expected in the language the app starts with, since nothing has been
        // chosen yet.
        ApplicationActivity english = choose(activity, R.id.englishRippleView, "اختر اللغة");
        assertEquals("en", AppRecord.get(AppRecord.LANGUAGE, null));
        // The four bottom-bar labels are compared as a list, so their order is checked as well as
        // their text.
        assertEquals(Arrays.asList("Products", "Categories", "My account", "My orders"), bottomBar(english));
        assertEquals("Products", text(Host.shown(english), R.id.productsTextViewLabel));
        assertEquals("Home", ((TextView) Host.drawer(english, R.id.homeTextView)).getText().toString());

        ApplicationActivity kurdish = choose(english, R.id.kurdRippleView, "Choose the language");
        assertEquals("ku", AppRecord.get(AppRecord.LANGUAGE, null));
        assertEquals(Arrays.asList("بەرهەمەکان", "بەشەکان", "هەژمارەکەم", "داواکارییەکانم"), bottomBar(kurdish));
        assertEquals("هەژمارەکەم", text(Host.shown(kurdish), R.id.accountTextViewLabel));

        ApplicationActivity arabic = choose(kurdish, R.id.arabicRippleView, "زمان هەڵبژێرە");
        assertEquals("ar", AppRecord.get(AppRecord.LANGUAGE, null));
        assertEquals(Arrays.asList("المنتجات", "الأقسام", "حسابي", "طلباتي"), bottomBar(arabic));
    }

    @Test
    public void theSwitchesRestartTheAppInEnglishOrArabic() {
        ApplicationActivity activity = Host.launch().get();
        SwitchCompat drawerSwitch = (SwitchCompat) Host.drawer(activity, R.id.switchLanguage);
        // The drawer switch starts checked. One click leaves it unchecked after the restart, and
        // English is saved.
        assertTrue(drawerSwitch.isChecked());
        drawerSwitch.performClick();
        // The record is read before the restart is followed, so the language must be saved as soon
        // as the switch is clicked.
        assertEquals("en", AppRecord.get(AppRecord.LANGUAGE, null));
        ApplicationActivity english = Host.restarted(activity).get();
        assertTrue(Host.idleUntil(() -> Host.shown(english) instanceof HomeFragment, 10000));
        assertEquals("Home", ((TextView) Host.drawer(english, R.id.homeTextView)).getText().toString());
        assertFalse(((SwitchCompat) Host.drawer(english, R.id.switchLanguage)).isChecked());

        Host.click(Host.drawer(english, R.id.loginRippleView));
        Fragment login = Host.shown(english);
        assertTrue(login instanceof LoginFragment);
        // The login screen has its own switch with the same id, so it is looked up in the
        // fragment's view rather than the drawer.
        SwitchCompat loginSwitch = login.getView().findViewById(R.id.switchLanguage);
        assertFalse(loginSwitch.isChecked());
        loginSwitch.performClick();
        // Clicking the unchecked switch picks Arabic, and the restarted activity shows the drawer
        // switch checked again.
        assertEquals("ar", AppRecord.get(AppRecord.LANGUAGE, null));
        ApplicationActivity arabic = Host.restarted(english).get();
        assertTrue(Host.idleUntil(() -> Host.shown(arabic) instanceof HomeFragment, 10000));
        assertEquals(Arrays.asList("المنتجات", "الأقسام", "حسابي", "طلباتي"), bottomBar(arabic));
        assertTrue(((SwitchCompat) Host.drawer(arabic, R.id.switchLanguage)).isChecked());
    }
}
