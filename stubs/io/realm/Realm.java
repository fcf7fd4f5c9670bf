/* Stand-in for Realm's Realm (not served): the objects of each class kept in memory and written to one file of the app on every commit; called members only. */
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

public class Realm {
    private static final Realm INSTANCE = new Realm();
    private HashMap<Class<?>, ArrayList<RealmObject>> tables = new HashMap<>();
    private File file;
    long version;
    final List<Runnable> listeners = new ArrayList<>();

    /** Opens the default file of the app; what it holds replaces what is in memory. */
    @SuppressWarnings("unchecked")
    public static void init(Context context) {
        INSTANCE.file = new File(context.getFilesDir(), "default.realm");
        INSTANCE.tables = new HashMap<>();
        if (INSTANCE.file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(INSTANCE.file))) {
                INSTANCE.tables = (HashMap<Class<?>, ArrayList<RealmObject>>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        INSTANCE.version++;
    }

    public static Realm getDefaultInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing here, and no write checks for it; Realm opens a write transaction and throws on
     * writes made outside one.
     */
    public void beginTransaction() {
    }

    /** Objects put into a stored list become stored too; then the file is written and the adapters told. */
    public void commitTransaction() {
        boolean added = true;
        while (added) {
            added = false;
            for (ArrayList<RealmObject> table : new ArrayList<>(tables.values()))
                for (RealmObject object : new ArrayList<>(table))
                    for (Field f : fields(object.getClass()))
                        if (get(f, object) instanceof RealmList)
                            for (Object item : (RealmList<?>) get(f, object))
                                if (item instanceof RealmObject && !table(item.getClass()).contains(item)) {
                                    table(item.getClass()).add((RealmObject) item);
                                    added = true;
                                }
        }
        version++;
        if (file != null) {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(tables);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        for (Runnable listener : new ArrayList<>(listeners)) listener.run();
    }

    /**
     * Does nothing here, since every read of a query result already sees the latest commit; Realm
     * moves the instance to its newest version.
     */
    public void refresh() {
    }

    /**
     * Stores and returns the very object passed in, and appends it when the class has no primary
     * key field; Realm returns a managed copy and throws for a class without a primary key.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        ArrayList<RealmObject> table = table(object.getClass());
        for (Field f : fields(object.getClass()))
            if (f.isAnnotationPresent(PrimaryKey.class))
                for (int i = 0; i < table.size(); i++)
                    if (Objects.equals(get(f, table.get(i)), get(f, object))) {
                        table.set(i, (RealmObject) object);
                        return object;
                    }
        table.add((RealmObject) object);
        return object;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    void delete(RealmObject object) {
        table(object.getClass()).remove(object);
        for (ArrayList<RealmObject> table : tables.values())
            for (RealmObject other : table)
                for (Field f : fields(other.getClass()))
                    if (get(f, other) instanceof RealmList) ((RealmList<?>) get(f, other)).remove(object);
    }

    ArrayList<RealmObject> table(Class<?> clazz) {
        ArrayList<RealmObject> table = tables.get(clazz);
        if (table == null) tables.put(clazz, table = new ArrayList<>());
        return table;
    }

    /** The values at a field path such as "id" or "owner.id"; a LinkingObjects field gives the objects linking here. */
    List<Object> values(Object object, String path) {
        int dot = path.indexOf('.');
        Field f = field(object.getClass(), dot < 0 ? path : path.substring(0, dot));
        List<Object> found = new ArrayList<>();
        LinkingObjects link = f.getAnnotation(LinkingObjects.class);
        if (link != null) {
            Class<?> owner = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
            for (RealmObject candidate : table(owner))
                if (((List<?>) get(field(owner, link.value()), candidate)).contains(object)) found.add(candidate);
        } else {
            found.add(get(f, object));
        }
        if (dot < 0) return found;
        List<Object> values = new ArrayList<>();
        for (Object value : found) if (value != null) values.addAll(values(value, path.substring(dot + 1)));
        return values;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
        return fields;
    }

    private static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("No field " + name + " in " + clazz.getName());
    }

    private static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
