/*
 * Stores one area of a governorate as a Realm object keyed by an int id, with names in three
 * fields, name, en_name and ku_name, plus the id of its governorate and two timestamp strings.
 * Every public getter and setter delegates to a realmGet$ or realmSet$ override, which for an
 * object not held by Realm reads or writes the field directly and which a Realm proxy can override
 * to use the database.
 */
package app.water.models.water.governorates;

import io.realm.GovernorateResponseAreasRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class GovernorateResponseAreas extends RealmObject implements GovernorateResponseAreasRealmProxyInterface {

    private String name;
    private String created_at;
    /**
     * Realm keeps this id unique among stored areas, so storing two areas with the same id fails
     * or replaces, depending on the Realm call used.
     */
    @PrimaryKey
    private int id;
    /**
     * Kept as a plain int, not a Realm link, so the matching governorate has to be looked up by
     * this number; nothing in this class checks that it refers to one.
     */
    private int governorate_id;
    private String updated_at;

    /**
     * Each of the three names is an independent string and may be null; no fallback between them
     * happens here.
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

    public int getGovernorate_id() {
        return realmGet$governorate_id();
    }

    public void setGovernorate_id(int governorate_id) {
        realmSet$governorate_id(governorate_id);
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
     * These overrides touch the fields directly; the timestamps stay as raw strings and are not
     * parsed.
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
    public int realmGet$governorate_id() {
        return governorate_id;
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
    public void realmSet$governorate_id(int governorate_id) {
        this.governorate_id = governorate_id;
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
