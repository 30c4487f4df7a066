/*
 * Holds a RealmList of HelloWordEntity items, exposed through the abuse_types getter and setter.
 */
package app.water.entities;

import io.realm.RealmList;

public class HelloWordEntityResponse {
    private RealmList<HelloWordEntity> abuse_types;

    public RealmList<HelloWordEntity> getAbuse_types() {
        return abuse_types;
    }

    public void setAbuse_types(RealmList<HelloWordEntity> abuse_types) {
        this.abuse_types = abuse_types;
    }
}
