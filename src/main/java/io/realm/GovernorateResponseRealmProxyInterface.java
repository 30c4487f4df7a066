/*
 * Declares Realm accessors joining one governorate, held as a single linked object, to its areas,
 * held as a RealmList. Its id is a long, unlike the int ids of the other records.
 */
package io.realm;

import app.water.models.water.governorates.GovernorateResponseAreas;
import app.water.models.water.governorates.GovernorateResponseGovernorate;

public interface GovernorateResponseRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public GovernorateResponseGovernorate realmGet$governorate();
    public void realmSet$governorate(GovernorateResponseGovernorate value);
    public RealmList<GovernorateResponseAreas> realmGet$areas();
    public void realmSet$areas(RealmList<GovernorateResponseAreas> value);
}
