package app.water;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.water.ui.activities.ApplicationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContextWrapper;

import server.WaterServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as a device would play it: the stubs/ server on a free loopback port with the
 * app pointed at it, the activity launched, the services that the app starts or stops created and
 * destroyed, and the main looper run while the app's background work answers.
 */
public final class Host {

    private static WaterServer server;
    private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private static ActivityController<ApplicationActivity> current;

    private Host() {
    }

    /** Starts the server once per JVM and points the app at it. */
    public static synchronized WaterServer server() {
        if (server == null) {
            try {
                server = WaterServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("water.server.url", server.baseUrl());
        }
        return server;
    }

    public static ActivityController<ApplicationActivity> launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), ApplicationActivity.class));
    }

    /** Launches the activity; the one that an earlier test launched is closed first, with its services. */
    public static ActivityController<ApplicationActivity> launch(Intent intent) {
        server();
        if (current != null) {
            current.pause().stop().destroy();
            for (ServiceController<? extends Service> controller : services.values()) {
                controller.destroy();
            }
        }
        services.clear();
        current = Robolectric.buildActivity(ApplicationActivity.class, intent).setup();
        runServices();
        return current;
    }

    /** The screen shown in the activity's content placeholder. */
    public static Fragment shown(ApplicationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);
    }

    /** A tap on a view; a RippleView answers after its ripple, so the looper runs on a while. */
    public static void click(View view) {
        view.performClick();
        idleFor(400);
    }

    /** Creates the services the app has started since the last call, and destroys the stopped ones. */
    @SuppressWarnings("unchecked")
    public static void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowContextWrapper shadow = shadowOf(app);
        Intent intent;
        while ((intent = shadow.getNextStartedService()) != null) {
            Class<? extends Service> type = serviceClass(intent);
            ServiceController<? extends Service> controller = services.get(type);
            if (controller == null) {
                controller = Robolectric.buildService(type, intent).create();
                services.put(type, controller);
            }
            controller.withIntent(intent).startCommand(0, 1);
        }
        while ((intent = shadow.getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = services.remove(serviceClass(intent));
            if (controller != null) {
                controller.destroy();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(Intent intent) {
        try {
            return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper (and the services it starts) until the condition holds; false on
     * time-out. The looper's clock moves on with the real time, as on a device.
     */
    public static boolean idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        while (true) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            runServices();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Runs the main looper for a while, so that delayed posts and background answers arrive. */
    public static void idleFor(long millis) {
        idleUntil(() -> false, millis);
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the view into a PNG file. */
    public static void screenshot(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
