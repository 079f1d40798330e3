package ph.com.talribex.globeathome.formbuilder.widget.filebrowser;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.formbuilder.widget.FormFileBrowserItem;

/**
 * Turns the Uri that a file picker returns into a file path. A file Uri is used in place; a
 * content Uri is copied into the app's cache (folder "FileBrowser", under the file's own name) on
 * a background thread, and the copy's path is reported. Every step goes back through
 * FileBrowserCallbacks on the main thread.
 */
public class FileBrowser implements CallBackTask {

    private static final String TEMP_FOLDER = "FileBrowser";
    private static final int BUFFER = 8192;

    private final Context context;
    private final FileBrowserCallbacks callbacks;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<File> temporaryFiles = new ArrayList<>();

    public FileBrowser(Context context, FileBrowserCallbacks callbacks, Activity activity) {
        this.context = context;
        this.callbacks = callbacks;
        this.activity = activity;
    }

    /**
     * A null uri reports a failure with no path. Below KitKat a media Uri gives its stored path
     * directly when the media store knows it.
     */
    public void getPath(Uri uri, int sdkVersion) {
        FileBrowserPreExecute();
        if (uri == null) {
            FileBrowserPostExecute(null, false, false, "No file was selected.");
            return;
        }
        FileBrowserUriReturned();

        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            File file = new File(uri.getPath());
            FileBrowserPostExecute(file.getAbsolutePath(), file.exists(), file.exists(), file.exists() ? "" : "File not found.");
            return;
        }

        if (sdkVersion < Build.VERSION_CODES.KITKAT) {
            String mediaPath = queryString(uri, MediaStore.MediaColumns.DATA);
            if (mediaPath != null && new File(mediaPath).exists()) {
                FileBrowserPostExecute(mediaPath, true, true, "");
                return;
            }
        }

        new Thread(() -> copyToCache(uri)).start();
    }

    /**
     * Deletes every copy this browser made in the cache.
     */
    public void deleteTemporaryFile(Context context) {
        synchronized (temporaryFiles) {
            for (File file : temporaryFiles) {
                if (file.exists() && !file.delete()) {
                    file.deleteOnExit();
                }
            }
            temporaryFiles.clear();
        }
    }

    private void copyToCache(Uri uri) {
        File folder = new File(context.getCacheDir(), TEMP_FOLDER);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        String name = queryString(uri, OpenableColumns.DISPLAY_NAME);
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "attachment";
        }
        long size = querySize(uri);
        File target = new File(folder, new File(name).getName());

        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                post(() -> FileBrowserPostExecute(null, false, false, "The file could not be opened."));
                return;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] data = new byte[BUFFER];
                long copied = 0;
                int lastPercent = -1;
                int count;
                while ((count = in.read(data)) != -1) {
                    out.write(data, 0, count);
                    copied += count;
                    if (size > 0) {
                        int percent = (int) (copied * 100 / size);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            post(() -> FileBrowserProgressUpdate(percent));
                        }
                    }
                }
            }
            synchronized (temporaryFiles) {
                temporaryFiles.add(target);
            }
            String path = target.getAbsolutePath();
            post(() -> FileBrowserPostExecute(path, true, true, ""));
        } catch (Exception e) {
            e.printStackTrace();
            target.delete();
            post(() -> FileBrowserPostExecute(null, false, false, "The file could not be read."));
        }
    }

    private String queryString(Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0 && !cursor.isNull(index)) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Not every provider answers every column.
        }
        return null;
    }

    private long querySize(Uri uri) {
        String size = queryString(uri, OpenableColumns.SIZE);
        try {
            return size == null ? -1 : Long.parseLong(size);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void post(Runnable runnable) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        handler.post(runnable);
    }

    @Override
    public void FileBrowserPreExecute() {
        callbacks.FileBrowserStartListener();
    }

    @Override
    public void FileBrowserUriReturned() {
        callbacks.FileBrowserUriReturned();
    }

    /**
     * The size limit is the one FormFileBrowserItem checks (5 MB).
     */
    @Override
    public void FileBrowserPostExecute(String filePath, boolean isSuccessful, boolean isFileExist, String message) {
        boolean isFileSizeExceed = filePath != null
                && new File(filePath).length() / 1024 > FormFileBrowserItem.FILE_MAX_LIMIT_IN_KB;
        callbacks.FileBrowserCompleteListener(filePath, isSuccessful, isFileExist, isFileSizeExceed, message);
    }

    @Override
    public void FileBrowserProgressUpdate(int percent) {
        callbacks.FileBrowserProgressUpdate(percent);
    }
}
