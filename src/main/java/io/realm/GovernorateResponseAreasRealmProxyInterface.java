/*
 * Declares Realm get/set pairs for an area record with names in three forms. governorate_id holds
 * the owning governorate's id as a plain int rather than a Realm link.
 */
package io.realm;

public interface GovernorateResponseAreasRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$ku_name();
    public void realmSet$ku_name(String value);
    public String realmGet$en_name();
    public void realmSet$en_name(String value);
    public int realmGet$governorate_id();
    public void realmSet$governorate_id(int value);
    public String realmGet$created_at();
    public void realmSet$created_at(String value);
    public String realmGet$updated_at();
    public void realmSet$updated_at(String value);
}
