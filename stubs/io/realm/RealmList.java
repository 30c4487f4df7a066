/*
 * Stand-in for Realm's io.realm.RealmList: the list type of model fields (to-many links) and of
 * parsed replies. A plain ArrayList; Realm.copyToRealmOrUpdate also stores the Realm objects held in
 * it.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
