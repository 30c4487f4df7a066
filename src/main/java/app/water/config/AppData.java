/*
 * Application subclass that prepares app-wide services when the process starts. It sets up image
 * loading, the dependency-injection component, the Realm database, preferences, the launcher badge
 * and per-install identifiers, then picks a default font for the saved language. The constructor
 * stores the instance in a static field, so getInstance can reach it from anywhere. Order in
 * onCreate matters: initializePrefs must run before determineAppLanguage reads the language
 * through Prefs.
 */
package app.water.config;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.support.annotation.VisibleForTesting;

import app.water.R;
import app.water.injection.componentes.AppComponent;
import app.water.injection.componentes.DaggerAppComponent;
import app.water.injection.modules.ApplicationModule;
import app.water.jobs.base.BaseJob;
import app.water.tools.Device;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pixplicity.easyprefs.library.Prefs;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

import java.util.UUID;

import me.leolin.shortcutbadger.ShortcutBadger;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class AppData extends Application {

    public static AppData instance;
    public AppData(){
        // Assigned in the constructor, so getInstance returns this object as soon as Android
        // creates the Application, even before onCreate.
        instance = this;
    }

    public static AppData getInstance(){
        return instance;
    }

    /**
     * Built in onCreate, so it stays null until then.
     */
    private AppComponent mAppComponent;

    public AppComponent getAppComponent(){
        return mAppComponent;
    }

    @VisibleForTesting
    public void setAppComponent(AppComponent mAppComponent) {
    }

    private Realm realm;

    @Override
    public void onCreate() {
        super.onCreate();

        Fresco.initialize(this);

        //Initializing injector
        mAppComponent = DaggerAppComponent.builder().applicationModule(new ApplicationModule(this)).build();

        //Init realm dataBase
        initRealm();


        //Init prefs
        initializePrefs();

        // Resets the launcher icon badge to zero on every app start.
        ShortcutBadger.applyCount(getApplicationContext(), 0);

        AppRecord.putInt("app.badgeCount", 1);

        // A new UUID is generated only when the stored value is empty, so an existing id is kept.
        if(AppRecord.get("instance.uuid", "").equals("")){
            AppRecord.put("instance.uuid", UUID.randomUUID().toString());
        }

        AppRecord.putInt("priority", BaseJob.UI_HIGH);

        // Rewritten on each start with the id Device reports for this context.
        AppRecord.put("device.id", Device.getDeviceId(this));

        // Only the callback for the saved language code runs and sets the default font. English
        // and Arabic share one font file, while Kurdish uses another.
        AppFactory.determineAppLanguage(new AppLanguage(){

            @Override
            public void onEnglish() {
                //init calligraphy default font
                CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/HacenTunisia.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build());
            }

            @Override
            public void onArabic(){
                //init calligraphy default font
                CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/HacenTunisia.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build());
            }

            @Override
            public void onKurdish() {
                //init calligraphy default font
                CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/KGoran_0.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build());
            }
        });
    }


    /**
     * Installs the default Realm configuration that later Realm.getDefaultInstance calls across
     * the app rely on.
     */
    public void initRealm(){

        RealmMigration migration = new RealmMigration() {
            @Override
            public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

                realm.getSchema();

            }
        };

        //Init realm library
        Realm.init(this);

        //Nullify the static default configuration instance
        Realm.removeDefaultConfiguration();

        // deleteRealmIfMigrationNeeded lets Realm drop and recreate the database file when the
        // stored schema does not match version 2, instead of failing to open it.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .migration(migration)
                .schemaVersion(2)
                .build();
        Realm.setDefaultConfiguration(config);

        // Opening and immediately closing one instance makes Realm create or check the file
        // against this configuration at startup rather than on first use.
        realm = Realm.getDefaultInstance();

        realm.close();
    }


    /**
     * Must run before any Prefs read, such as AppFactory's language lookup; the preferences are
     * private to this app.
     */
    public void initializePrefs(){
        new Prefs.Builder()
                .setContext(this)
                .setMode(Context.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
    }


    //StrictMode methods
    private void enabledStrictMode() {
        // Detects all thread-policy violations on the calling thread, logs each one, then kills
        // the process.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().penaltyDeath().build());
    }
}
