// Stand-in for Realm (io.realm:realm-android): a query over one model class (or over a
// RealmResults). Conditions are ANDed; or() starts a new group, so a.b.or().c.d means
// (a AND b) OR (c AND d), as in Realm. Values are compared by equals(), so a number never
// equals a String field.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Conditions are kept as AND-groups of field predicates; findAll copies those groups into a live
 * RealmResults, and findFirst scans the rows once, and neither checks whether the Realm is closed,
 * unlike Realm, which throws there.
 */
public class RealmQuery<E> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final Supplier<List<E>> source;
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();
    private final StringBuilder description = new StringBuilder();

    RealmQuery(RealmStore store, Class<E> clazz, Supplier<List<E>> source) {
        this.store = store;
        this.clazz = clazz;
        this.source = source;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        return add(fieldName, " == " + (value instanceof String ? "\"" + value + "\"" : value),
                fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(fieldName, " CONTAINS" + (casing == Case.INSENSITIVE ? "[c] \"" : " \"") + value + "\"", fieldValue -> {
            if (fieldValue == null || value == null) {
                return false;
            }
            if (casing == Case.INSENSITIVE) {
                // This lowercases across all of Unicode with Locale.ROOT, while Realm's
                // case-insensitive matching covers only Latin-1 characters.
                return fieldValue.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
            }
            return fieldValue.toString().contains(value);
        });
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        description.append(" OR ");
        groups.add(new ArrayList<>());
        return this;
    }

    private RealmQuery<E> add(String fieldName, String text, Predicate<Object> test) {
        Field field = RealmStore.field(clazz, fieldName);
        List<Predicate<Object>> group = groups.get(groups.size() - 1);
        if (!group.isEmpty()) {
            description.append(" AND ");
        }
        description.append(fieldName).append(text);
        group.add(row -> test.test(RealmStore.get(field, row)));
        return this;
    }

    public String getDescription() {
        return description.length() == 0 ? "TRUEPREDICATE" : description.toString();
    }

    public RealmResults<E> findAll() {
        final List<List<Predicate<Object>>> conditions = new ArrayList<>();
        for (List<Predicate<Object>> group : groups) {
            conditions.add(new ArrayList<>(group));
        }
        return new RealmResults<>(store, clazz, () -> {
            List<E> rows = new ArrayList<>();
            for (E row : source.get()) {
                if (matches(conditions, row)) {
                    rows.add(row);
                }
            }
            return rows;
        });
    }

    public E findFirst() {
        for (E row : source.get()) {
            if (matches(groups, row)) {
                return row;
            }
        }
        return null;
    }

    private static boolean matches(List<List<Predicate<Object>>> conditions, Object row) {
        for (List<Predicate<Object>> group : conditions) {
            boolean all = true;
            for (Predicate<Object> condition : group) {
                if (!condition.test(row)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }
}
