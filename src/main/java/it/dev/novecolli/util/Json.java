/*
 * Reads bundled JSON files from the app's assets into strings and recognises JSON file names; the
 * constants name the data sets and the asset folder that callers pass in.
 */
package it.dev.novecolli.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class Json {

    private static final String TAG = Json.class.getSimpleName();

    private static final String JSON_EXTENSION = ".json";

    public static final String ANNOUNCEMENTS = "Announcements";
    public static final String EVENTS = "Events";
    public static final String LAST_UPDATE = "LastUpdateDB";

    public static final String JSON_FIREBASE_FOLDER = "firebase";

    public static boolean isJsonFileName(String fileName) {
        return !TextUtils.isEmpty(fileName) && fileName.endsWith(JSON_EXTENSION);
    }

    public static String loadFromAsset(Context context, String folder, String fileName) {
        if (context == null) {
            return null;
        }
        String json = null;
        try {
            // Builds the asset path from optional parts, so folder firebase and name Events.json
            // give firebase/Events.json, and a missing folder leaves just the name.
            String path = "";
            if (!TextUtils.isEmpty(folder)) {
                path = folder + "/";
            }
            if (!TextUtils.isEmpty(fileName)) {
                path += fileName;
            }

            InputStream is = context.getAssets().open(path);

            // The whole stream is read into one buffer sized by available(), then decoded as
            // UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            Log.e(TAG, "Error during json file opening!", ex);
        }
        // Returns null for a null context, or when the asset cannot be opened or read.
        return json;
    }
}
