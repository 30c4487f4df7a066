/*
 * Stand-in for Realm's io.realm.annotations.PrimaryKey: marks the field whose value identifies a
 * stored row, so Realm.copyToRealmOrUpdate replaces the row with the same key. Kept at run time
 * because the in-memory Realm finds the field by reflection.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
