/*
 * Walks the login screen through its checks in order: empty fields, a missing password, a wrong
 * password, a server error, and then a good login. The good login saves the token and account and
 * starts the home screen. A new phone number is registered first. The activity opens straight on
 * the login screen because the "target" extra names the fragment class.
 */
package app.water.ui;

import android.content.Intent;
import android.widget.EditText;

import app.water.Host;
import app.water.R;
import app.water.config.AppRecord;
import app.water.config.DataStorage;
import app.water.ui.activities.ApplicationActivity;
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
public class LoginTest {

    @After
    public void close() {
        Host.close();
    }

    @Test
    public void checksTheFieldsThenLogsIn() throws Exception {
        // The nanosecond suffix gives each run a phone number that is not yet registered.
        String phone = "077" + System.nanoTime();
        Host.register(phone, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationActivity.class);
        intent.putExtra("target", LoginFragment.class.getSimpleName());
        ApplicationActivity activity = Host.launch(intent).get();
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof LoginFragment, 10000));
        EditText username = activity.findViewById(R.id.usernameEditText);
        EditText password = activity.findViewById(R.id.passwordEditText);

        Host.click(activity.findViewById(R.id.loginRippleView));
        // Each failing click must show its own alert string, and the username field also gets an
        // error mark.
        assertEquals(activity.getString(R.string.ar_78), Host.alertText());
        assertNotNull(username.getError());

        username.setText(phone);
        Host.click(activity.findViewById(R.id.loginRippleView));
        assertEquals(activity.getString(R.string.ar_82), Host.alertText());

        password.setText("wrong");
        Host.click(activity.findViewById(R.id.loginRippleView));
        assertEquals(activity.getString(R.string.ar_83), Host.alertText());

        password.setText("secret");
        // The server answers 500 only inside this block. Closing the handle restores normal
        // answers for the last click.
        try (AutoCloseable failing = Host.serverAnswering(500)) {
            Host.click(activity.findViewById(R.id.loginRippleView));
            assertEquals(activity.getString(R.string.ar_74), Host.alertText());
        }

        Host.click(activity.findViewById(R.id.loginRippleView));
        // A good login finishes this activity. The next activity is taken from the shadow rather
        // than starting by itself, so the test launches it to check the home screen.
        assertTrue(Host.idleUntil(activity::isFinishing, 10000));
        assertTrue(AppRecord.get(AppRecord.TOKEN, "").length() > 0);
        assertEquals(phone, DataStorage.getInstance().getAppAccount().getUsername());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeFragment.class.getSimpleName(), next.getStringExtra("target"));
        ApplicationActivity home = Host.launch(next).get();
        assertTrue(Host.idleUntil(() -> Host.shown(home) instanceof HomeFragment, 10000));
    }
}
