package com.welvanor.germanphrases;

import com.welvanor.germanphrases.Data.DataBase;
import com.welvanor.germanphrases.Data.DatabaseRepository;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** The app keeps its singletons in static fields; a new process starts with them empty. */
public final class TestSupport {
    private TestSupport() {}

    /** Drops the app's singletons, as a restart of the app's process would. */
    public static void restartProcess() throws Exception {
        Object db = get(DataBase.class, "contentDB");
        if (db != null) ((DataBase) db).close();
        clear(DataBase.class, DatabaseRepository.class,
                com.welvanor.germanphrases.Utils.SharedManager.class);
    }

    static Object get(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    static void clear(Class<?>... classes) throws Exception {
        for (Class<?> c : classes) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }
}
