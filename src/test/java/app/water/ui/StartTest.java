package app.water.ui;

import android.support.v4.app.Fragment;

import app.water.Host;
import app.water.R;
import app.water.config.AppData;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.HomeFragment;
import app.water.ui.fragments.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsWithTheSplashScreenThenHome() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppData);
        ApplicationActivity activity = Host.launch().get();
        assertTrue(shown(activity) instanceof SplashFragment);
        assertTrue(Host.idleUntil(() -> shown(activity) instanceof HomeFragment, 10000));
    }

    private static Fragment shown(ApplicationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);
    }
}
