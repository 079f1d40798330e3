/*
 * File-browser listener callbacks; unlike CallBackTask, completion also carries an
 * isFileSizeExceed flag.
 */
package ph.com.talribex.globeathome.formbuilder.widget.filebrowser;

public interface FileBrowserCallbacks {
    void FileBrowserStartListener();
    void FileBrowserUriReturned();
    void FileBrowserCompleteListener(String filePath, boolean isSuccess, boolean isFileExist, boolean isFileSizeExceed, String Msg);
    void FileBrowserProgressUpdate (int percentage);
}
