// Replacement for the StreamUtil that the app expects beside DiskLruCache (the served disklrucache 2.0.2 lacks
// it): writes an object into a cache entry as JSON (Gson), aborting the edit on failure, and reads it back.
package com.jakewharton.disklrucache;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

public class StreamUtil {
    public static boolean writeToStream(OutputStream out, Object obj, DiskLruCache.Editor editor) {
        try (Writer writer = new OutputStreamWriter(out, "UTF-8")) {
            new Gson().toJson(obj, writer);
            return true;
        } catch (Exception e) {
            try {
                editor.abort();
            } catch (IOException ignored) {
            }
            return false;
        }
    }

    public static Object readStream(InputStream in, Class<?> type) {
        try (Reader reader = new InputStreamReader(in, "UTF-8")) {
            return new Gson().fromJson(reader, type);
        } catch (Exception e) {
            return null;
        }
    }
}
