/*
 * Stand-in for Realm's io.realm.Realm: the app's local database, kept in memory for the life of the
 * process. Rows are the model objects themselves, one table per model class keyed by the
 * @PrimaryKey field; queries read fields by reflection. Write transactions are all-or-nothing, and
 * after a commit the change listeners of live results over the written classes are called (on the
 * looper of the thread that added them).
 */
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import io.realm.annotations.PrimaryKey;

public class Realm {

    /**
     * Guards the store. A write transaction holds it from start to commit, so other threads never
     * see half of one.
     */
    static final Object LOCK = new Object();

    /**
     * Stored rows per model class, keyed by primary key value, in insertion order.
     */
    private static final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();

    /**
     * Raised on every change, so live results know to read their rows again.
     */
    static long version;

    /**
     * Results that have change listeners.
     */
    static final List<RealmResults<?>> observed = new ArrayList<>();

    /**
     * Classes written by the transaction in progress; null when none is in progress.
     */
    private static Set<Class<?>> changed;

    private static Context installation;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    /**
     * The store is kept for the life of the process, as a database file is kept for the life of an
     * app install. A call with another application than the previous call counts as a fresh install
     * and starts an empty store: Robolectric creates a new Application for each test.
     */
    public static void init(Context context) {
        Context application = context.getApplicationContext();
        synchronized (LOCK) {
            if (application != installation) {
                installation = application;
                tables.clear();
                observed.clear();
                version++;
            }
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        // The one store serves every configuration.
    }

    public static void removeDefaultConfiguration() {
        // The one store serves every configuration.
    }

    /**
     * Every instance works on the one store of the process.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * Nothing to release: the store outlives the instance.
     */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * Runs the block as one write transaction. If it throws, the stored rows and their field values
     * are put back as they were and the exception is rethrown; otherwise the change listeners of
     * the results over the written classes are called.
     */
    public void executeTransaction(Transaction transaction) {
        List<RealmResults<?>> toNotify = new ArrayList<>();
        synchronized (LOCK) {
            Map<Class<?>, LinkedHashMap<Object, RealmObject>> savedTables = new HashMap<>();
            Map<RealmObject, Object[]> savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new LinkedHashMap<>(table.getValue()));
                for (RealmObject row : table.getValue().values()) {
                    List<Field> fields = fields(row.getClass());
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = get(fields.get(i), row);
                    }
                    savedValues.put(row, values);
                }
            }
            changed = new HashSet<>();
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                changed = null;
                tables.clear();
                tables.putAll(savedTables);
                for (Map.Entry<RealmObject, Object[]> row : savedValues.entrySet()) {
                    List<Field> fields = fields(row.getKey().getClass());
                    for (int i = 0; i < fields.size(); i++) {
                        set(fields.get(i), row.getKey(), row.getValue()[i]);
                    }
                }
                version++;
                throw e;
            }
            for (RealmResults<?> results : observed) {
                if (changed.contains(results.clazz)) {
                    toNotify.add(results);
                }
            }
            changed = null;
        }
        for (RealmResults<?> results : toNotify) {
            results.notifyListeners();
        }
    }

    /**
     * Removes every stored row of the class.
     */
    public void delete(Class<? extends RealmObject> clazz) {
        synchronized (LOCK) {
            writing().add(clazz);
            tables.remove(clazz);
            version++;
        }
    }

    /**
     * Inserts the object, or replaces the stored one with the same primary key, together with the
     * Realm objects it holds in fields and RealmLists.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        synchronized (LOCK) {
            store(object);
        }
        return object;
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        synchronized (LOCK) {
            for (E object : objects) {
                store(object);
                stored.add(object);
            }
        }
        return stored;
    }

    private static void store(RealmObject object) {
        writing().add(object.getClass());
        Field key = null;
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = field;
            }
        }
        if (key == null) {
            throw new IllegalArgumentException(object.getClass().getName() + " has no @PrimaryKey field");
        }
        tables.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>()).put(get(key, object), object);
        version++;
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                store((RealmObject) value);
            } else if (value instanceof RealmList) {
                for (Object item : (RealmList<?>) value) {
                    if (item instanceof RealmObject) {
                        store((RealmObject) item);
                    }
                }
            }
        }
    }

    /**
     * Backs RealmObject.deleteFromRealm().
     */
    static void remove(RealmObject object) {
        synchronized (LOCK) {
            writing().add(object.getClass());
            LinkedHashMap<Object, RealmObject> table = tables.get(object.getClass());
            if (table != null) {
                table.values().remove(object);
            }
            version++;
        }
    }

    /**
     * The stored rows of the class whose fields equal the values, in insertion order.
     */
    static <E extends RealmObject> List<E> find(Class<E> clazz, List<Field> fields, List<Object> values) {
        List<E> rows = new ArrayList<>();
        synchronized (LOCK) {
            LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
            if (table != null) {
                for (RealmObject row : table.values()) {
                    boolean matches = true;
                    for (int i = 0; i < fields.size(); i++) {
                        matches &= Objects.equals(get(fields.get(i), row), values.get(i));
                    }
                    if (matches) {
                        rows.add(clazz.cast(row));
                    }
                }
            }
        }
        return rows;
    }

    private static Set<Class<?>> writing() {
        if (changed == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        return changed;
    }

    /**
     * The instance fields of a model class, declared on it or on its superclasses below RealmObject.
     */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
