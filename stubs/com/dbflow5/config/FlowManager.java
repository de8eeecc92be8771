/* Stand-in for DBFlow 5's FlowManager: finds the open database and the adapter of each table. */
package com.dbflow5.config;

import android.content.Context;

import com.dbflow5.adapter.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public final class FlowManager {
    private static final Map<Class<?>, DBFlowDatabase> databases = new HashMap<>();
    private static final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();

    private FlowManager() {}

    /** Registers the database and its adapters, then opens it; a database opened before under the same class is closed. */
    public static synchronized void init(Context context, DBFlowDatabase database) {
        DBFlowDatabase previous = databases.put(database.getAssociatedDatabaseClassFile(), database);
        if (previous != null) {
            previous.close();
        }
        for (ModelAdapter<?> adapter : database.modelAdapters) {
            modelAdapters.put(adapter.getTable(), adapter);
        }
        database.open(context);
    }

    public static synchronized <T extends DBFlowDatabase> T getDatabase(Class<T> databaseClass) {
        return databaseClass.cast(databases.get(databaseClass));
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }
}
