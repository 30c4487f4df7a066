/*
 * Stores one governorate entry as a Realm object keyed by a long id, holding a single governorate
 * object and a RealmList of its areas. Public accessors route through realmGet$ and realmSet$ so a
 * Realm proxy can override them, while the overrides here read and write the fields directly.
 */
package app.water.models.water.governorates;

import io.realm.GovernorateResponseRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class GovernorateResponse extends RealmObject implements GovernorateResponseRealmProxyInterface {

    /**
     * This id is a long, unlike the int ids of the governorate and area types it holds; Realm
     * keeps it unique among stored entries.
     */
    @PrimaryKey
    private long id;
    private GovernorateResponseGovernorate governorate;
    /**
     * Held as a RealmList, so the areas are stored as links to GovernorateResponseAreas objects
     * rather than copies nested in this record.
     */
    private RealmList<GovernorateResponseAreas> areas;


    public GovernorateResponseGovernorate getGovernorate() {
        return realmGet$governorate();
    }

    public void setGovernorate(GovernorateResponseGovernorate governorate) {
        realmSet$governorate(governorate);
    }

    public RealmList<GovernorateResponseAreas> getAreas() {
        return realmGet$areas();
    }

    public void setAreas(RealmList<GovernorateResponseAreas> areas) {
        realmSet$areas(areas);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    /**
     * Returns the field as set, which is null until setAreas runs on an object not held by Realm.
     */
    @Override
    public RealmList<GovernorateResponseAreas> realmGet$areas() {
        return areas;
    }

    @Override
    public GovernorateResponseGovernorate realmGet$governorate() {
        return governorate;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$areas(RealmList<GovernorateResponseAreas> areas) {
        this.areas = areas;
    }

    @Override
    public void realmSet$governorate(GovernorateResponseGovernorate governorate) {
        this.governorate = governorate;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }
}
