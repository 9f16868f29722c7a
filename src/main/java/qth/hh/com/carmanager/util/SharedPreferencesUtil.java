package qth.hh.com.carmanager.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's SharedPreferences: texts, and beans stored as Base64 of their serialized form.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "carmanager";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the value as its text (the app stores only Strings). */
    public static void put(Context context, String key, Object value) {
        // apply writes in the background; the new value can be read back at once.
        sp(context).edit().putString(key, value == null ? null : value.toString()).apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        // A non-String stored under key would throw ClassCastException here.
        return sp(context).getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * Stores a Serializable bean; null removes it.
     */
    public static void putBean(Context context, String key, Object bean) {
        if (bean == null) {
            remove(context, key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(bean);
            out.close();
            // Stored as one Base64 line; getBean decodes it with the same NO_WRAP flag.
            sp(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            // A bean that cannot be serialized fails loudly instead of being silently dropped.
            throw new IllegalArgumentException("cannot store " + key, e);
        }
    }

    /**
     * Returns the bean stored under key, or null if there is none or it cannot be read back.
     */
    public static Object getBean(Context context, String key) {
        String text = sp(context).getString(key, null);
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            // A changed class or damaged text reads back as null, the same as no value.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
