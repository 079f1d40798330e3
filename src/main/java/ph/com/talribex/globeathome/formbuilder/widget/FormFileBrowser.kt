/*
 * Renders a form field that lets the user attach files. setup fills the label and subtext from a
 * Component, derives per-instance request codes from the tag, and wires the upload button to a
 * storage-permission check followed by a system content chooser. The host activity has to forward
 * its activity and permission results into onActivityResult and onRequestPermissionResult, which
 * filter by those codes. Paths delivered to FileBrowserCompleteListener become FormFileBrowserItem
 * chips kept in fileList, and each add or removal asks FormViewValidation to revalidate. isValid
 * and getValues read fileList, and the companion zip packs file paths into one archive.
 */
package ph.com.talribex.globeathome.formbuilder.widget

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.URISyntaxException
import java.util.concurrent.Callable
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import io.reactivex.Observable
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.formbuilder.Component
import ph.com.talribex.globeathome.formbuilder.FormViewValidation
import ph.com.talribex.globeathome.formbuilder.widget.filebrowser.FileBrowser
import ph.com.talribex.globeathome.formbuilder.widget.filebrowser.FileBrowserCallbacks
import ph.com.talribex.globeathome.permission.PermissionActivity

class FormFileBrowser : LinearLayout, FileBrowserCallbacks {

    companion object {
        val BUFFER = 1024
        val ACTIVITY_RESULT_CODE = 4321
        val PERMISSION_REQUEST_CODE = 1234

        // Packs the given files into a zip archive inside the app's external "Temp" folder.
        fun zip(context: Context, files: Array<String>, zipFileName: String): Observable<Boolean> {
            // The work is deferred until subscription and emits a single value. It is true when
            // every file was copied, or false when any step threw, in which case the open streams
            // are closed and the partial archive is deleted.
            return Observable.fromCallable(Callable<Boolean> {
                var origin: BufferedInputStream? = null
                var dest: FileOutputStream? = null
                var out: ZipOutputStream? = null
                var zipFile: File? = null
                try {
                    // getExternalFilesDir can return null, for example when external storage is
                    // unavailable; the !! below then throws inside the try, and zip emits false.
                    val tempFile = context.getExternalFilesDir("Temp")

                    if (tempFile != null && !tempFile.exists()) {
                        if (tempFile.mkdirs()) {
                            Log.i("FormBuilder : ", "Temp folder created")
                        }
                    }

                    // An existing file with the same name is overwritten, because FileOutputStream
                    // truncates it.
                    val zipPath = tempFile!!.absolutePath + "/" + zipFileName
                    dest = FileOutputStream(zipPath)
                    zipFile = File(zipPath)
                    out = ZipOutputStream(BufferedOutputStream(dest))
                    // One BUFFER-sized array is reused for every file, and each read fills at most
                    // 1024 bytes of it.
                    val data = ByteArray(BUFFER)

                    for (i in files.indices) {
                        Log.v("Compress", "Adding: ${files[i]}")

                        val fi = FileInputStream(files[i])
                        origin = BufferedInputStream(fi, BUFFER)

                        // The entry name drops everything up to and including the first slash, so
                        // an absolute path such as /storage/docs/a.pdf is stored as
                        // storage/docs/a.pdf.
                        val entry = ZipEntry(files[i].substring(files[i].indexOf("/") + 1))
                        out.putNextEntry(entry)

                        // read returns -1 at end of file, and only the count actually read is
                        // written, so the last partial block carries no stale bytes from the
                        // previous read.
                        var count = origin.read(data, 0, BUFFER)

                        while (count != -1) {
                            out.write(data, 0, count)
                            count = origin.read(data, 0, BUFFER)
                        }

                        origin.close()
                    }

                    // Closing the ZipOutputStream writes the archive's central directory and
                    // closes the wrapped streams; without it the archive would be incomplete.
                    out.close()

                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    try { origin?.close() } catch (ignored: Exception) { }
                    try { out?.close() } catch (ignored: Exception) { }
                    try { dest?.close() } catch (ignored: Exception) { }
                    zipFile?.delete()
                    false
                }
            })
        }
    }

    /**
     * Copied from the Component in setup and consulted by isValid alongside that method's own
     * parameter.
     */
    private var isRequired: Boolean = false
    private var activity: Activity? = null
    private var formViewValidation: FormViewValidation? = null
    private lateinit var fileBrowser: FileBrowser
    /**
     * Both codes stay -1 until setup runs, so result callbacks are ignored before then unless a
     * caller passes -1.
     */
    private var requestPermissionCode = -1
    private var activityResultCode = -1
    /**
     * Holds the chips in the order they were added, matching the children added to fileContainer.
     */
    private val fileList = arrayListOf<FormFileBrowserItem>()

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) {
        View.inflate(context, R.layout.view_form_file_browser, this)
    }

    /**
     * setup must run before the view detaches, since onDetachedFromWindow touches the lateinit
     * fileBrowser. The codes are built by appending the tag's digits, so tag 7 gives 43217 and
     * 12347. A tag long enough to exceed Int range makes parseInt throw NumberFormatException.
     */
    @Throws(URISyntaxException::class)
    fun setup(component: Component, activity: Activity?, tag: Int, formViewValidation: FormViewValidation) {
        this.isRequired = component.isRequired
        this.formViewValidation = formViewValidation
        this.fileBrowser = FileBrowser(context, this, activity)
        this.activityResultCode = Integer.parseInt(ACTIVITY_RESULT_CODE.toString() + tag)
        this.requestPermissionCode = Integer.parseInt((PERMISSION_REQUEST_CODE.toString() + tag))

        this.activity = activity

        // Both texts start hidden, so a null or empty title or subText leaves nothing on screen.
        val tvLabel = findViewById<TextView>(R.id.tvLabel)
        tvLabel.visibility = View.GONE
        val tvSubText = findViewById<TextView>(R.id.tvSubText)
        tvSubText.visibility = View.GONE

        component.title?.let {
            if (it.isNotEmpty()) {
                tvLabel.text = component.title
                tvLabel.visibility = View.VISIBLE
            }
        }

        component.subText?.let {
            if (it.isNotEmpty()) {
                tvSubText.text = component.subText
                tvSubText.visibility = View.VISIBLE
            }
        }

        val btnUpload = findViewById<Button>(R.id.btnUpload)
        btnUpload.setOnThrottleClickListener {
            it.requestFocus()

            if (activity == null) {
                throw NullPointerException()
            }

            // Without WRITE_EXTERNAL_STORAGE, the chooser waits until onRequestPermissionResult
            // reports a grant for this field's code.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), this.requestPermissionCode)
            } else {
                openFileManager(activity)
            }
        }
    }

    private fun openFileManager(activity: Activity?) {
        val fileIntent: Intent
        fileIntent = Intent(Intent.ACTION_GET_CONTENT)
        fileIntent.type = "*/*"
        fileIntent.action = Intent.ACTION_GET_CONTENT
        fileIntent.addCategory(Intent.CATEGORY_OPENABLE)
        fileIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        try {
            if (activity == null) {
                throw NullPointerException()
            }

            ActivityCompat.startActivityForResult(
                activity,
                Intent.createChooser(fileIntent, "Select a File to Upload"),
                activityResultCode,
                null
            )

        } catch (ex: java.lang.Exception) {
            Toast.makeText(context, "Please install a File Manager.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each instance reacts only to its own code, so several file fields can share one host
        // activity.
        if (requestCode != activityResultCode) return
        // A cancelled pick yields null data, which is still passed on to fileBrowser.
        fileBrowser.getPath(data?.data, Build.VERSION.SDK_INT)
    }

    fun onRequestPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != requestPermissionCode) return

        // Only the first grant result is checked because a single permission was requested; a
        // denial opens PermissionActivity for the storage permission.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openFileManager(activity)
        } else {
            PermissionActivity.startActivity(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Only a non-null path produces a chip; the success, existence, size and message flags are not
     * read. Inside apply, this is the path string, which is why the chip's owner is set with the
     * labelled this@FormFileBrowser.
     */
    override fun FileBrowserCompleteListener(path: String?, isSuccess: Boolean, isFileExist: Boolean, isFileSizeExceed: Boolean, message: String?) {
        path?.apply {
            val file = File(path)
            var formFileBrowserItem = FormFileBrowserItem(context)
            formFileBrowserItem.formFileBrowser = this@FormFileBrowser
            formFileBrowserItem.setFileName(file)
            // Called before the chip is shown, so a file with a wrong type or too large a size
            // displays its error immediately.
            formFileBrowserItem.isValid()

            val fileContainer = findViewById<LinearLayout>(R.id.fileContainer)

            fileContainer.addView(formFileBrowserItem)

            fileList.add(formFileBrowserItem)

            formViewValidation?.validateComponents()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Relies on setup having initialised fileBrowser; otherwise the lateinit access throws
        // UninitializedPropertyAccessException.
        fileBrowser.deleteTemporaryFile(context)
    }

    override fun FileBrowserStartListener() {

    }

    override fun FileBrowserProgressUpdate(progress: Int) {

    }

    override fun FileBrowserUriReturned() {

    }

    /**
     * Called by the chip itself after it has left fileContainer; this drops the chip from fileList
     * so validation and getValues no longer see it.
     */
    fun removeFile(file: FormFileBrowserItem) {
        fileList.remove(file)
        formViewValidation?.validateComponents()
    }

    /**
     * The parameter and the isRequired field are checked separately. With no files, a false
     * parameter returns true, and a true parameter returns false only if the field is also true,
     * otherwise true. With files, every chip's isValid runs, refreshing its error display, and the
     * result is true only when all of them pass.
     */
    fun isValid(isRequired: Boolean): Boolean {
        if (fileList.isEmpty() && !isRequired) {
            return true
        }

        val mutableList = mutableListOf<Boolean>()
        fileList.forEach {
            mutableList.add(it.isValid())
        }

        if (this.isRequired && mutableList.isEmpty()) {
            return false
        }

        val result = when (mutableList.isEmpty()) {
            true -> true
            else -> {
                var isValid = true
                mutableList.forEach {
                    if (!it) {
                        isValid = false
                    }
                }
                isValid
            }
        }

        return result
    }

    fun hideError() {
        fileList.forEach {
            it.hideError()
        }
    }

    /**
     * Returns one entry per chip; a chip whose file was cleared yields null, though removal
     * normally drops it from fileList first.
     */
    fun getValues(): List<String?> {
        return fileList.map { it.file?.absolutePath }
    }
}
