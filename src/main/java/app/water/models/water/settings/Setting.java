/*
 * Realm model of one server setting. Only value has a plain getter; the other columns are read and
 * written solely through the realmGet$ and realmSet$ pairs the proxy interface requires.
 */
package app.water.models.water.settings;

import io.realm.RealmObject;
import io.realm.SettingRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * One server setting stored in Realm, looked up by name (for example "about" or "contact_phone");
 * its text is in value.
 */
public class Setting extends RealmObject implements SettingRealmProxyInterface {

    /**
     * Realm keeps at most one stored row per id.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String value;
    private String slug;
    private String created_at;
    private String updated_at;
    /**
     * Unset numbers read 0 and unset texts read null.
     */
    private int type;


    public String getValue() {
        return realmGet$value();
    }

    /**
     * The getter above goes through these so a stored proxy can return database values.
     */
    @Override
    public int realmGet$id() {
        // Each getter returns the field as this object holds it; on an unmanaged Setting that is
        // the value last set.
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(String value) {
        // These setters only change the Java field; on a managed row a proxy overrides them, and
        // Realm then requires a write transaction.
        this.value = value;
    }

    @Override
    public String realmGet$slug() {
        return slug;
    }

    @Override
    public void realmSet$slug(String slug) {
        this.slug = slug;
    }

    @Override
    public String realmGet$created_at() {
        return created_at;
    }

    @Override
    public void realmSet$created_at(String created_at) {
        this.created_at = created_at;
    }

    @Override
    public String realmGet$updated_at() {
        return updated_at;
    }

    @Override
    public void realmSet$updated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
