/*
 * Callbacks for a file-browser task: start, URI returned, progress percent, and completion with
 * path, flags and message.
 */
package ph.com.talribex.globeathome.formbuilder.widget.filebrowser;

public interface CallBackTask {

    void FileBrowserPreExecute();

    void FileBrowserUriReturned();

    void FileBrowserPostExecute(String filePath, boolean isSuccessful, boolean isFileExist, String message);

    void FileBrowserProgressUpdate(int percent);
}
