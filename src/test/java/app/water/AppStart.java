/*
 * Launches the app, lets its main looper and services run until the home screen is shown and both
 * settings and governorates are stored in Realm (or 20 s pass), then prints that outcome, the
 * visible texts of the content area and bottom bar, and saves a screenshot.
 */
package app.water;

import app.water.models.water.settings.Setting;
import app.water.models.water.governorates.GovernorateResponse;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.HomeFragment;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the app under Robolectric as its host, against the stubs/ server.
 * Not a test: the test run leaves it out (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Calling server() first sets the server URL property before the activity starts.
        System.out.println("server: " + Host.server().baseUrl());
        ApplicationActivity activity = Host.launch().get();
        Realm realm = Realm.getDefaultInstance();
        // The condition is rechecked after each looper step and each service pass; false after
        // 20000 ms.
        boolean home = Host.idleUntil(() -> {
            return Host.shown(activity) instanceof HomeFragment && realm.where(Setting.class).findAll().size() > 0
                    && realm.where(GovernorateResponse.class).findAll().size() > 0;
        }, 20000);
        // The result is printed, not asserted, so the texts and screenshot are still produced when
        // the home screen never came.
        System.out.println("home screen shown, settings and governorates stored: " + home);
        System.out.println("settings stored: " + realm.where(Setting.class).findAll().size()
                + ", governorates stored: " + realm.where(GovernorateResponse.class).findAll().size());
        List<String> texts = new ArrayList<>();
        Host.texts(activity.findViewById(R.id.contentPlaceholder), texts);
        System.out.println("on screen: " + texts);
        // The same list is reused, so it is emptied between the two areas.
        texts.clear();
        Host.texts(activity.findViewById(R.id.bottomBar), texts);
        System.out.println("bottom bar: " + texts);
        // A relative path, resolved against the working directory of the run.
        File png = new File("target/start-screenshot.png");
        Host.screenshot(activity.getWindow().getDecorView(), png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
