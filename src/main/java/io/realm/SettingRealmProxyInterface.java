/*
 * Declares Realm get/set pairs for a setting record: a name, a slug and a string value, with an
 * int type and timestamp strings.
 */
package io.realm;

public interface SettingRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public String realmGet$slug();
    public void realmSet$slug(String value);
    public String realmGet$created_at();
    public void realmSet$created_at(String value);
    public String realmGet$updated_at();
    public void realmSet$updated_at(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
}
