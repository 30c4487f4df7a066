package app.water.ui;

import app.water.Host;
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
        assertTrue(Host.shown(activity) instanceof SplashFragment);
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof HomeFragment, 10000));
    }
}
