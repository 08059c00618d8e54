/*
 * Returns a read-only SQLite handle to a database shipped in assets under the given name. On the
 * first call it copies the asset to getDatabasePath, then opens that copy.
 */
package talnotia.com.khcnconversation.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the database bundled as an asset, copying it to the app's database path on first use.
 */
public class DBReader {

    private Context context;
    private String name;

    public DBReader(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public SQLiteDatabase openDataBase() {
        File file = context.getDatabasePath(name);
        // Only a missing file triggers the copy, so an existing copy is reused and is never
        // refreshed from the asset.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(name);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                // The IOException is wrapped in an unchecked exception, so callers need no try
                // block.
                throw new RuntimeException("Cannot copy database " + name, e);
            }
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
