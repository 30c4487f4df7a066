/*
 * Drives the create-account form, opened from the login screen, through its checks one field at a
 * time, then through a server failure, and finally to a successful sign-up. A phone number is
 * registered through Host before launch, so the first fully filled submit meets a number that is
 * already taken. After each submit, the test compares Host.alertText with the expected string
 * resource and, for the first two checks, confirms that the field in question shows an error.
 */
package app.water.ui;

import android.content.Intent;
import android.widget.EditText;

import app.water.Host;
import app.water.R;
import app.water.config.AppRecord;
import app.water.config.DataStorage;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.CreateAccountFragment;
import app.water.ui.fragments.HomeFragment;
import app.water.ui.fragments.LoginFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @After
    public void close() {
        // JUnit runs this after every test method in the class, whether the test passed or failed.
        Host.close();
    }

    @Test
    public void checksTheFormThenRegisters() throws Exception {
        // The nanoTime suffix gives a phone number that earlier runs against the same server have
        // not used.
        String taken = "075" + System.nanoTime();
        Host.register(taken, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationActivity.class);
        // The "target" extra names the fragment the activity opens, here by LoginFragment's simple
        // class name.
        intent.putExtra("target", LoginFragment.class.getSimpleName());
        ApplicationActivity activity = Host.launch(intent).get();
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof LoginFragment, 10000));
        Host.click(activity.findViewById(R.id.createAccountRippleView));
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof CreateAccountFragment, 10000));
        EditText phone = activity.findViewById(R.id.phoneEditText);
        EditText name = activity.findViewById(R.id.firstNameEditText);
        EditText password = activity.findViewById(R.id.passwordEditText);
        EditText confirmation = activity.findViewById(R.id.confirmPasswordEditText);

        Host.click(activity.findViewById(R.id.submitRippleView));
        // With every field empty, the phone field is the one flagged.
        assertEquals(activity.getString(R.string.ar_88), Host.alertText());
        assertNotNull(phone.getError());

        phone.setText(taken);
        Host.click(activity.findViewById(R.id.submitRippleView));
        assertEquals(activity.getString(R.string.ar_88), Host.alertText());
        // Once the phone is filled, the same message ar_88 flags the empty name instead.
        assertNotNull(name.getError());

        name.setText("Omar");
        Host.click(activity.findViewById(R.id.submitRippleView));
        // With phone and name filled but both passwords empty, the message is ar_82.
        assertEquals(activity.getString(R.string.ar_82), Host.alertText());

        password.setText("secret1");
        confirmation.setText("secret2");
        Host.click(activity.findViewById(R.id.submitRippleView));
        // Passwords that differ give ar_89.
        assertEquals(activity.getString(R.string.ar_89), Host.alertText());

        confirmation.setText("secret1");
        Host.click(activity.findViewById(R.id.submitRippleView));
        // Every field now passes, but the phone is the number registered at the start, so the
        // submit gives ar_98.
        assertEquals(activity.getString(R.string.ar_98), Host.alertText());

        String fresh = "078" + System.nanoTime();
        phone.setText(fresh);
        // try-with-resources closes the override, so the server answers normally after this block.
        // Inside it, the 500 reply gives ar_74.
        try (AutoCloseable failing = Host.serverAnswering(500)) {
            Host.click(activity.findViewById(R.id.submitRippleView));
            assertEquals(activity.getString(R.string.ar_74), Host.alertText());
        }

        // The same form is submitted again with the fresh number, and this time it succeeds: the
        // activity finishes, a token and the account are stored, and the next activity targets
        // HomeFragment.
        Host.click(activity.findViewById(R.id.submitRippleView));
        assertTrue(Host.idleUntil(activity::isFinishing, 10000));
        assertTrue(AppRecord.get(AppRecord.TOKEN, "").length() > 0);
        assertEquals(fresh, DataStorage.getInstance().getAppAccount().getUsername());
        assertEquals("Omar", DataStorage.getInstance().getAppAccount().getName());
        assertEquals(HomeFragment.class.getSimpleName(), shadowOf(activity).getNextStartedActivity().getStringExtra("target"));
    }
}
