/*
 * Shows one attached file as a chip with a name, an error line and a remove icon. It is owned by a
 * FormFileBrowser that sets formFileBrowser and then calls setFileName. isValid checks the file's
 * extension and size and switches the chip between normal and error backgrounds. The remove icon
 * detaches the chip and reports back through removeFile.
 */
package ph.com.talribex.globeathome.formbuilder.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.io.File
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener

class FormFileBrowserItem : LinearLayout {

    companion object {
        const val JPG = ".JPG"
        const val JPEG = ".JPEG"
        const val PNG = ".PNG"
        const val MP4 = ".MP4"
        const val PDF = ".PDF"
        /**
         * The limit is in kilobytes: 1024 * 5 = 5120 KB, the 5MB named in the error text.
         */
        const val FILE_MAX_LIMIT_IN_KB = 1024 * 5
        const val VIDEO_FILE_MAX_LIMIT_IN_KB = 1024 * 5
    }

    var file: File? = null
    var formFileBrowser: FormFileBrowser? = null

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
        View.inflate(context, R.layout.view_form_file_browser_item, this)
        val ivDelete = findViewById<ImageView>(R.id.ivRemove)
        ivDelete.setOnThrottleClickListener {
            it.requestFocus()
            // The container lookup goes through the owning widget, so if formFileBrowser was never
            // set, the chip stays in place and no list update happens.
            formFileBrowser?.findViewById<LinearLayout>(R.id.fileContainer)?.apply {
                removeView(this@FormFileBrowserItem)
            }

            // Clearing file makes any later isValid call on this chip return true.
            file = null
            formFileBrowser?.removeFile(this)
        }
    }

    /**
     * Extensions are matched case-insensitively against the end of the name, so photo.Jpeg passes
     * and archive.pdf.zip fails. Size is measured in whole kilobytes by integer division:
     * 5,243,904 bytes is 5121 KB and fails, while 5,243,903 bytes is 5120 KB and passes.
     */
    @SuppressLint("SetTextI18n")
    fun isValid(): Boolean {
        if (file == null) {
            hideError()
            return true
        }

        val pattern = file!!.name
        val errorMessageKey: String
        val isValid: Boolean

        if (!pattern.endsWith(PDF, ignoreCase = true) && !pattern.endsWith(MP4, ignoreCase = true) && !pattern.endsWith(JPEG, ignoreCase = true) &&
            !pattern.endsWith(JPG, ignoreCase = true) && !pattern.endsWith(PNG, ignoreCase = true)
        ) {
            errorMessageKey = "Allowed file types: jpg / jpeg / png / pdf / mp4."
            isValid = false
        } else if (file!!.length() / 1024 > FILE_MAX_LIMIT_IN_KB) {
            errorMessageKey = "Attachment must be smaller than 5MB."
            isValid = false
        } else {
            isValid = true
            errorMessageKey = ""
        }

        if (isValid) {
            hideError()
        } else {
            val tvError = findViewById<TextView>(R.id.tvError)
            tvError.text = errorMessageKey
            tvError.visibility = View.VISIBLE

            val chip = findViewById<ConstraintLayout>(R.id.chip)

            chip.setBackgroundResource(R.drawable.drawable_form_browser_item_error)
        }

        return isValid
    }

    fun setFileName(file: File) {
        this.file = file
        val tvName = findViewById<TextView>(R.id.tvName)
        tvName.text = file.name
    }

    fun hideError() {
        val chip = findViewById<ConstraintLayout>(R.id.chip)
        chip.setBackgroundResource(R.drawable.drawable_form_browser_item)

        val tvError = findViewById<TextView>(R.id.tvError)
        tvError.visibility = View.GONE
    }
}
