/*
 * Stores one governorate as a Realm object keyed by an int id, with names in three fields, name,
 * en_name and ku_name, and two timestamp strings. Each public getter and setter delegates to a
 * realmGet$ or realmSet$ override, which reads or writes the field directly unless a Realm proxy
 * overrides it to use the database.
 */
package app.water.models.water.governorates;

import io.realm.GovernorateResponseGovernorateRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class GovernorateResponseGovernorate extends RealmObject
        implements GovernorateResponseGovernorateRealmProxyInterface {

    private String name;
    private String created_at;
    /**
     * Realm keeps this id unique among stored governorates; areas point back to it through their
     * own int governorate_id field.
     */
    @PrimaryKey
    private int id;
    private String updated_at;

    /**
     * Each name is an independent string and may be null; no fallback from one to another happens
     * here.
     */
    private String en_name;
    private String ku_name;



    /**
     * Accessors go through realmGet$ and realmSet$ instead of the fields so a proxy overriding
     * those methods sees every read and write.
     */
    public String getUpdated_at() {
        return realmGet$updated_at();
    }

    public void setUpdated_at(String updated_at) {
        realmSet$updated_at(updated_at);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getCreated_at() {
        return realmGet$created_at();
    }

    public void setCreated_at(String created_at) {
        realmSet$created_at(created_at);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getEn_name() {
        return realmGet$en_name();
    }

    public void setEn_name(String en_name) {
        realmSet$en_name(en_name);
    }

    public String getKu_name() {
        return realmGet$ku_name();
    }

    public void setKu_name(String ku_name) {
        realmSet$ku_name(ku_name);
    }

    /**
     * These overrides touch the fields directly; created_at and updated_at stay as raw strings and
     * are not parsed.
     */
    @Override
    public String realmGet$created_at() {
        return created_at;
    }

    @Override
    public String realmGet$en_name() {
        return en_name;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$ku_name() {
        return ku_name;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$updated_at() {
        return updated_at;
    }

    @Override
    public void realmSet$created_at(String created_at) {
        this.created_at = created_at;
    }

    @Override
    public void realmSet$en_name(String en_name) {
        this.en_name = en_name;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$ku_name(String ku_name) {
        this.ku_name = ku_name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$updated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
