/*
 * Wraps one private SharedPreferences file named sp_data. Each getInstance call builds a new
 * wrapper on the application context, so all wrappers read and write the same file and keep no
 * state of their own. put stores booleans and integers natively and everything else as text.
 * putObject and getObject round-trip a whole object through one string entry.
 */
package it.sylera.com.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's shared preferences. Objects are stored Java-serialised (Base64), so they must be
 * Serializable.
 */
public class SPUtils {
    private static final String FILE_NAME = "sp_data";
    private final SharedPreferences mSp;

    private SPUtils(Context context) {
        // The application context keeps the wrapper from holding on to an activity.
        mSp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        return new SPUtils(context);
    }

    /**
     * A Long, a Float or any other object is stored through toString and must be read back with
     * getString. A null value puts a null string, which SharedPreferences treats as removing the
     * key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = mSp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk asynchronously, but reads through the same preferences see the
        // change at once.
        editor.apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * Reading a key that was stored as a boolean or an integer throws ClassCastException.
     */
    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void putObject(String key, Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // An object that is not Serializable throws here. The exception is only printed, and
            // nothing is stored.
            oos.writeObject(object);
            // Closing flushes the object stream into the byte buffer before the buffer is read.
            oos.close();
            mSp.edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object getObject(String key) {
        String stored = mSp.getString(key, null);
        // A missing key gives null, and so does a string that fails to decode or deserialise.
        if (stored == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.DEFAULT)));
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
