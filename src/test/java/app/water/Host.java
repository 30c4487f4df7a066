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

import app.water.config.AppData;
import app.water.config.AppRecord;
import app.water.config.DataStorage;
import app.water.entities.HelloWordEntity;
import app.water.models.account.AppAccountResponseData;
import app.water.ui.activities.ApplicationActivity;
import app.water.ui.fragments.HomeFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContextWrapper;
import org.robolectric.shadows.ShadowDialog;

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
    private static Application application;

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

    /**
     * Launches the activity; the one launched before in this test is closed first, with its
     * services. A new test is a new app process, with its own default EventBus.
     */
    public static ActivityController<ApplicationActivity> launch(Intent intent) {
        server();
        // An activity left by an earlier test went with that test's environment (its receivers are
        // gone), so it can no longer be paused here.
        if (current != null && current.get().getApplication() == RuntimeEnvironment.getApplication()) {
            close();
        }
        // An earlier test's services and jobs go too, so that they post nothing into this test.
        for (ServiceController<? extends Service> controller : services.values()) {
            controller.destroy();
        }
        services.clear();
        if (RuntimeEnvironment.getApplication() != application) {
            if (application != null) {
                ((AppData) application).getAppComponent().jobManager().stop();
            }
            application = RuntimeEnvironment.getApplication();
            freshEventBus();
        }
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

    /** The SweetAlertDialog shown last, once one shows; null on time-out. */
    public static SweetAlertDialog alert() {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10000);
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog ? (SweetAlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    /** The text the alert shown last says; it is then closed with its confirm button. */
    public static String alertText() {
        SweetAlertDialog dialog = alert();
        String text = ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
        click(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        idleUntil(() -> !dialog.isShowing(), 5000);
        return text;
    }

    /** Points the app at a loopback server answering every request with the status; close() points it back. */
    public static AutoCloseable serverAnswering(int status) throws IOException {
        String url = server().baseUrl();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        http.start();
        System.setProperty("water.server.url", "http://127.0.0.1:" + http.getAddress().getPort() + "/api/");
        return () -> {
            System.setProperty("water.server.url", url);
            http.stop(0);
        };
    }

    /** Closes the launched activity and its services; call it at the end of a test (@After). */
    public static void close() {
        if (current != null) {
            current.pause().stop().destroy();
            // The services that it stopped on its way out go now, not after the next start.
            runServices();
            for (ServiceController<? extends Service> controller : services.values()) {
                controller.destroy();
            }
        }
        services.clear();
        current = null;
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    /** Follows a restart (startActivity then finish): launches the activity it started. */
    public static ActivityController<ApplicationActivity> restarted(ApplicationActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null || !activity.isFinishing()) {
            throw new AssertionError("the activity did not restart");
        }
        return launch(next);
    }

    /**
     * The system recreates the launched activity, as on a rotation, and the user goes back past the
     * home screen that its start shows, to the screen shown before; returns the new activity.
     */
    public static ApplicationActivity recreate() {
        ApplicationActivity activity = current.recreate().get();
        if (!idleUntil(() -> shown(activity) instanceof HomeFragment, 10000)) {
            throw new AssertionError("home screen not shown");
        }
        activity.onBackPressed();
        idleFor(300);
        activity.onBackPressed();
        idleFor(300);
        return activity;
    }

    /** A view of the end-side drawer (the content screens reuse some of its ids). */
    public static View drawer(ApplicationActivity activity, int id) {
        return ((ViewGroup) activity.findViewById(R.id.drawer_layout)).getChildAt(1).findViewById(id);
    }

    /**
     * A new test is a new app process on a device, with its own default EventBus. Robolectric keeps
     * static state from test to test but drops the main looper's messages, and a bus whose
     * main-thread message was dropped never delivers on the main thread again.
     */
    private static void freshEventBus() {
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the app straight at the home screen (the "target" extra), as home and logout do. */
    public static ApplicationActivity launchHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationActivity.class);
        intent.putExtra("target", HomeFragment.class.getSimpleName());
        ApplicationActivity activity = launch(intent).get();
        if (!idleUntil(() -> shown(activity) instanceof HomeFragment, 10000)) {
            throw new AssertionError("home screen not shown");
        }
        return activity;
    }

    /**
     * Sends a request to the stubs/ server, with the token as the app sends it (none if null) and
     * the form body for a POST, and returns the answer's body.
     */
    public static String call(String method, String path, String token, String form) {
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                    new java.net.URL(server().baseUrl() + path).openConnection();
            connection.setRequestMethod(method);
            if (token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            java.io.InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream();
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Registers an account with the phone number (password "secret", name "Sara") on the server,
     * with a location or without; returns the server's answer.
     */
    public static JsonObject register(String phone, boolean located) {
        String form = "username=" + phone + "&name=Sara&password=secret"
                + (located ? "&latitude=33.31&longitude=44.36&city_id=1" : "");
        return new JsonParser().parse(call("POST", "v1/user/create", null, form)).getAsJsonObject();
    }

    /**
     * Registers a new account (a unique phone number), with a location or without, and stores its
     * token and account as LoginJob does; returns the token.
     */
    public static String signUp(boolean located) {
        JsonObject answer = register("07" + System.nanoTime(), located);
        String token = answer.get("token").getAsString();
        AppRecord.put(AppRecord.TOKEN, token);
        DataStorage.getInstance().saveAppAccount(new Gson().fromJson(answer.get("data"), AppAccountResponseData.class));
        return token;
    }

    /** A loopback server address where nothing listens. */
    public static String closedServerUrl() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        return "http://127.0.0.1:" + port + "/api/";
    }

    /** Stores a product in the cart as the details screen's add-to-cart does. */
    public static void putInCart(int id, String price, int quantity) {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            HelloWordEntity item = new HelloWordEntity();
            item.setId(id);
            item.setAr_name("منتج " + id);
            item.setEn_name("Product " + id);
            item.setKu_name("بەرهەم " + id);
            item.setPrice(price);
            item.setQuantity(quantity);
            item.setTotal();
            realm.copyToRealmOrUpdate(item);
        });
    }

    /** The product's cart row, or null when it has none. */
    public static HelloWordEntity cartRow(int id) {
        return Realm.getDefaultInstance().where(HelloWordEntity.class).equalTo("id", id).findFirst();
    }
}
