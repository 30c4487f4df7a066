/*
 * Stand-in for Realm's io.realm.RealmQuery: a query over the stored rows of one model class. Each
 * equalTo adds a condition on a field, read by reflection; all conditions must hold.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        for (Field field : Realm.fields(clazz)) {
            if (field.getName().equals(fieldName)) {
                fields.add(field);
                values.add(value);
                return this;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
    }

    /**
     * Live results: they read the matching rows again whenever the store has changed.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(clazz, new ArrayList<>(fields), new ArrayList<>(values));
    }

    /**
     * The first matching stored object, or null when none matches.
     */
    public E findFirst() {
        List<E> rows = Realm.find(clazz, fields, values);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
