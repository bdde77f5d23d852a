package app.welvovik.start;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The phone's album under the start: the user's own picture and video files, named by the `media`
 * setting (paths separated by ","), listed by MediaStore's provider (authority "media") as a phone's
 * media scanner lists them, where the app's album looks for them. Files that apps or the camera
 * save through the provider go to the phone's shared storage and are listed too.
 */
public final class Album {
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY, _data TEXT UNIQUE, _display_name TEXT, mime_type TEXT,"
            + " media_type INTEGER, relative_path TEXT, datetaken INTEGER, date_added INTEGER, date_modified INTEGER,"
            + " _size INTEGER, width INTEGER, height INTEGER, orientation INTEGER DEFAULT 0, duration INTEGER,"
            + " bucket_id INTEGER, bucket_display_name TEXT";
    private static SQLiteDatabase files;

    private Album() {}

    /** Puts the user's files in the phone's album before the app starts. */
    public static void setUp(Application app) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        files = SQLiteDatabase.create(null);
        files.execSQL("CREATE TABLE files (" + COLUMNS + ")");
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        for (String path : System.getProperty("media", "").split(",")) {
            if (!path.isBlank()) add(new File(path.trim()));
        }
    }

    /** Lists a file in the album (once), as the media scanner does when a file comes onto the phone. */
    public static void add(File file) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        String mime = mimeOf(file.getName());
        values.put("mime_type", mime);
        values.put("media_type", mediaType(mime));
        values.put("date_added", file.lastModified() / 1000);
        files.insertWithOnConflict("files", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** The MIME type that a file's extension names, in any case. */
    private static String mimeOf(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    private static int mediaType(String mime) {
        if (mime == null) return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        if (mime.startsWith("image/")) return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        if (mime.startsWith("video/")) return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        return mime.startsWith("audio/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO : MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    }

    /** Reads each changed file again as the scanner does: its size, time, folder, picture size and length. */
    private static synchronized void scan() {
        try (Cursor rows = files.rawQuery("SELECT _id, _data, media_type, _size, date_modified FROM files", null)) {
            while (rows.moveToNext()) {
                File file = new File(rows.getString(1));
                if (!rows.isNull(3) && rows.getLong(3) == file.length() && rows.getLong(4) == file.lastModified() / 1000) continue;
                ContentValues values = new ContentValues();
                values.put("_size", file.length());
                values.put("date_modified", file.lastModified() / 1000);
                values.put("bucket_id", file.getParentFile().getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
                values.put("bucket_display_name", file.getParentFile().getName());
                if (rows.getInt(2) == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE && file.length() > 0) {
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    bounds.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getPath(), bounds);
                    values.put("width", Math.max(bounds.outWidth, 0));
                    values.put("height", Math.max(bounds.outHeight, 0));
                } else if (rows.getInt(2) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    values.put("duration", duration(file));
                }
                files.update("files", values, "_id=?", new String[] {rows.getString(0)});
            }
        }
    }

    /** The length in milliseconds of an MP4 (or QuickTime) video, from its movie header; 0 when it has none. */
    private static long duration(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long at = 0, end = in.length();
            while (at + 8 <= end) {
                in.seek(at);
                long size = in.readInt() & 0xffffffffL;
                String type = new String(new byte[] {in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "ISO-8859-1");
                long body = at + 8;
                if (size == 1) {
                    size = in.readLong();
                    body += 8;
                } else if (size == 0) {
                    size = end - at;
                }
                if (size < 8) return 0;
                if (type.equals("moov")) {
                    at = body;
                    end = Math.min(end, at - 8 + size);
                    continue;
                }
                if (type.equals("mvhd")) {
                    boolean wide = in.readByte() == 1;
                    in.skipBytes(wide ? 19 : 11);
                    long scale = in.readInt() & 0xffffffffL;
                    long length = wide ? in.readLong() : in.readInt() & 0xffffffffL;
                    return scale == 0 ? 0 : length * 1000 / scale;
                }
                at += size;
            }
        } catch (IOException e) {
            // Not a video the scanner can read: it has no length.
        }
        return 0;
    }

    /** MediaStore's provider: the album's files, kept as MediaStore keeps them and queried with its SQL. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            args = args != null ? args : Bundle.EMPTY;
            return select(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                    args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                    args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), args.getString("android:query-arg-sql-limit"));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return select(uri, projection, selection, args, order, null);
        }

        private Cursor select(Uri uri, String[] projection, String selection, String[] args, String order, String limit) {
            // No thumbnails have been made: readers open the pictures themselves.
            if (uri.getPathSegments().contains("thumbnails")) return new MatrixCursor(projection);
            scan();
            List<String> values = new ArrayList<>(args == null ? List.of() : Arrays.asList(args));
            String sql = "SELECT " + (projection == null ? "*" : String.join(", ", projection)) + " FROM files WHERE " + where(uri, selection, values)
                    + (order == null ? "" : " ORDER BY " + order) + (limit == null ? "" : " LIMIT " + limit);
            return files.rawQuery(sql, values.toArray(new String[0]));
        }

        /** The rows the uri names (one item, or the items of one kind) and the selection keeps. */
        private static String where(Uri uri, String selection, List<String> values) {
            String where = selection == null || selection.isBlank() ? "1" : "(" + selection + ")";
            List<String> path = uri.getPathSegments();
            if (path.contains("images")) where += " AND media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            if (path.contains("video")) where += " AND media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            if (path.contains("audio")) where += " AND media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
            String last = uri.getLastPathSegment();
            if (last != null && last.matches("\\d+")) {
                where += " AND _id=?";
                values.add(last);
            }
            return where;
        }

        /** A new item that an app (or the camera) is about to write: its file goes to the shared storage folder it names. */
        @Override
        public Uri insert(Uri uri, ContentValues given) {
            List<String> path = uri.getPathSegments();
            String mime = given.getAsString("mime_type");
            int type = path.contains("images") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                    : path.contains("video") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : mediaType(mime);
            String folder = given.getAsString("relative_path");
            if (folder == null) {
                folder = type == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ? Environment.DIRECTORY_PICTURES
                        : type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_DOWNLOADS;
            }
            String name = given.getAsString("_display_name");
            if (name == null) name = String.valueOf(System.currentTimeMillis());
            if (!name.contains(".") && mime != null) name += "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            File file = new File(new File(Environment.getExternalStorageDirectory(), folder), name);
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            values.put("_display_name", name);
            values.put("mime_type", mime != null ? mime : mimeOf(name));
            values.put("media_type", type);
            values.put("relative_path", folder);
            values.put("datetaken", given.getAsLong("datetaken"));
            values.put("date_added", System.currentTimeMillis() / 1000);
            return ContentUris.withAppendedId(uri, files.insert("files", null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // The columns kept here are the scanner's own; what apps set on an item (pending, names) changes nothing.
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            List<String> values = new ArrayList<>(args == null ? List.of() : Arrays.asList(args));
            return files.delete("files", where(uri, selection, values), values.toArray(new String[0]));
        }

        @Override
        public String getType(Uri uri) {
            try (Cursor row = query(uri, new String[] {"mime_type"}, null, null, null)) {
                return row.getCount() == 1 && row.moveToFirst() ? row.getString(0) : null;
            }
        }

        /** The item's file, to read or (for one an app inserted) to write. */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor row = query(uri, new String[] {"_data"}, null, null, null)) {
                if (!row.moveToFirst()) throw new FileNotFoundException(uri.toString());
                File file = new File(row.getString(0));
                if (!mode.equals("r")) file.getParentFile().mkdirs();
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
            }
        }
    }
}
