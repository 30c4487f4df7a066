/*
 * Holds the preference key constants and static wrappers that read and write doubles, ints and
 * strings through the easyprefs Prefs store. Callers pass a key constant with either a value to
 * store or a fallback to read. The getters return that fallback when nothing is stored under the
 * key. All state lives in the shared preference store, so every caller sees the same values.
 */
package app.water.config;

import com.pixplicity.easyprefs.library.Prefs;

import javax.inject.Singleton;

@Singleton
public class AppRecord {

    public AppRecord() {
    }

    /**
     * Each key string must stay distinct, because two constants with the same string would share
     * one stored value.
     */
    public static final String APP_ACCOUNT = "app.account";
    public static final String TOKEN = "token";
    public static final String BADGECOUNT = "app.badgeCount";
    public static final String YOUTUBE = "youtupe";
    public static final String INSTAGRAM = "instagram";
    public static final String FACEBOOK = "facebook";
    public static final String CURRENCY = "currency";
    public static final String GIFTS_HELP = "gifts.help";
    public static final String LANGUAGE = "language";
    public static final String FCM_TOKEN = "gcm.id";
    public  static final String INSTANCE_UUID = "instance.uuid";
    public static final String NOTIFICATIONS_NUM = "notification.num";
    public static final String NOTIFICATION_ID = "notification.id";
    public static final String DEVICE_ID = "device.id";
    public static final String PRIORITY = "priority";
    public static final String LAT = "latitude";
    public static final String LONG = "longitude";
    public static final String LAST_NOTIFICATION_ID = "last.noti";

    public static void putDouble(String key, double value) {
        Prefs.putDouble(key, value);
    }

    public static double getDouble(String key, double defvalue) {
        return Prefs.getDouble(key, defvalue);
    }

    public static void putInt(String key, int value) {
        Prefs.putInt(key, value);
    }

    public static int getInt(String key, int defvalue) {
        return Prefs.getInt(key, defvalue);
    }


    /**
     * DataStorage.deleteAccount passes null here for the account and token keys.
     */
    public static void put(String key, String value) {
        Prefs.putString(key, value);
    }

    public static String get(String key, String defvalue) {
        return Prefs.getString(key, defvalue);
    }
}
