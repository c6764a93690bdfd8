/*
 * Wraps one ConfigStore over the mskyconfig key/value table and rejects keys or values containing
 * a single quote before passing them on, because ConfigStore places the key inside a quoted where
 * clause. setValue picks update or insert from hasKey.
 */
package com.norsabex.android.msky.database;

import android.content.Context;

public final class ConfigManager {
    private static ConfigManager instance = null;
    private ConfigStore store;

    private ConfigManager(Context context) {
        this.store = new ConfigStore(context);
    }

    /**
     * The context of the first call creates the store; contexts passed later are ignored.
     */
    public static ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    public final String getValue(String key) {
        if (key.contains("'")) {
            return null;
        }
        return this.store.getValue(key);
    }

    public final boolean setValue(String key, String value) {
        if (key.contains("'") || value.contains("'")) {
            return false;
        }
        if (this.store.hasKey(key)) {
            this.store.updateValue(key, value);
        } else {
            this.store.insertValue(key, value);
        }
        return true;
    }
}
