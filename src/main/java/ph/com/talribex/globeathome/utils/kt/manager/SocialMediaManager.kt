/*
 * Shares link or photo content to Facebook through the SDK share dialog, or an image to Instagram
 * through a send intent, on behalf of a host fragment. Each public overload turns a drawable
 * resource id or a rendered view into a bitmap, then funnels into a private sharer. Every sharer
 * first checks that the target app is installed and otherwise opens its store page. Facebook
 * results come back through this object's callback methods and are relayed to the listener;
 * Instagram images are first written to a cache JPEG and exposed through a FileProvider uri.
 */
package ph.com.talribex.globeathome.utils.kt.manager

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.util.Log
import android.view.View

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

import ph.com.talribex.globeathome.backtoschool.AppUtil
import ph.com.talribex.globeathome.utils.kt.manager.SocialMedia.FACEBOOK
import ph.com.talribex.globeathome.utils.kt.manager.SocialMedia.INSTAGRAM

/**
 * The fragment supplies resources, a context and the activity launches, so it must be attached
 * whenever a share method runs.
 */
class SocialMediaManager private constructor(val fragment: Fragment,
                                             private val callBackManager: CallbackManager,
                                             val listener: SocialMediaListener) : FacebookCallback<Sharer.Result> {

    companion object {
        /**
         * Passed to startActivityForResult so the host fragment can recognise the Instagram share
         * when its result returns.
         */
        val INSTAGRAM_REQUEST_CODE = 1111
        fun getInstance(fragment: Fragment, callbackManager: CallbackManager, socialMediaListener: SocialMediaListener): SocialMediaManager {
            return SocialMediaManager(fragment, callbackManager, socialMediaListener)
        }
    }

    /**
     * The listener is told of a Facebook success only when the result carries no post id;
     * otherwise nothing is reported.
     */
    override fun onSuccess(result: Sharer.Result?) {
        result!!.let {
            if (it.postId == null) listener.onSuccess(SocialMedia.FACEBOOK)
        }
    }

    override fun onCancel() {
        Log.i("HUGO", "Cancel")
    }

    override fun onError(error: FacebookException?) {
        listener.onError(SocialMedia.FACEBOOK, error!!.message!!)
    }

    //region Public Methods
    fun shareLinkToFacebook(link: String, hashTag: String, quote: String, resId: Int) {
        // A resId of 0 skips decoding, so no bitmap is built.
        shareLinkToFacebook(link, hashTag, quote, if (resId != 0) BitmapFactory.decodeResource(fragment.resources, resId) else null)
    }

    fun shareLinkToFacebook(link: String, hashTag: String, caption: String, view: View?) {
        // With a null view no snapshot is taken.
        shareLinkToFacebook(link, hashTag, caption, view?.let { createBitmapFromView(view) })
    }

    fun sharePhotoToFacebook(message: String, hashTag: String, resId: Int) {
        sharePhotoToFacebook(hashTag, message, BitmapFactory.decodeResource(fragment.resources, resId))
    }

    fun sharePhotoToFacebook(message: String, hashTag: String, view: View) {
        sharePhotoToFacebook(hashTag, message, createBitmapFromView(view))
    }

    fun shareToInstagram(resId: Int) {
        shareToInstagram(BitmapFactory.decodeResource(fragment.resources, resId))
    }

    fun shareToInstagram(view: View) {
        shareToInstagram(createBitmapFromView(view))
    }
    //endregion

    //region Private Methods
    private fun checkIfAppIsInstalled(media: SocialMedia, shareAction: () -> Unit) {
        // Installed check: run the share; not installed: send the user to the app's store listing
        // instead, and the share is not performed.
        if (AppUtil.isPackageInstalled(media.packageName, fragment.requireContext().packageManager)) {
            shareAction()
        } else {
            try {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${media.packageName}")))
            } catch (e: ActivityNotFoundException) {
                // Fallback for devices where nothing handles the market scheme, such as those
                // without the Play Store; this second launch is not guarded.
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${media.packageName}")))
            }
        }
    }

    //region Facebook Methods

    private fun shareLinkToFacebook(link: String? = null, hashTag: String, quote: String, bitmap: Bitmap? = null) {
        checkIfAppIsInstalled(FACEBOOK) {
            val hashtag = ShareHashtag.Builder().setHashtag(hashTag)
            val contentBuilder = ShareLinkContent.Builder()
            contentBuilder.apply {
                setContentUrl(Uri.parse(link))
                setShareHashtag(hashtag.build())
                setQuote(quote)
            }
            val dialog = ShareDialog(fragment)
            // The callback fires only if the host forwards its activity results to the same
            // CallbackManager.
            dialog.registerCallback(callBackManager, this)
            dialog.show(contentBuilder.build())
        }
    }

    private fun sharePhotoToFacebook(hashTag: String, message: String, bitmap: Bitmap? = null) {
        checkIfAppIsInstalled(FACEBOOK) {
            val hashtag = ShareHashtag.Builder().setHashtag(hashTag)
            val contentBuilder = SharePhotoContent.Builder()
            val sharePhoto = SharePhoto.Builder().apply {
                setBitmap(bitmap)
                setCaption(message)
            }

            contentBuilder.apply {
                addPhoto(sharePhoto.build())
                setShareHashtag(hashtag.build())
            }
            val dialog = ShareDialog(fragment)
            dialog.registerCallback(callBackManager, this)
            dialog.show(contentBuilder.build())
        }
    }
    //endregion

    //region Instagram Methods
    private fun shareToInstagram(bitmap: Bitmap) {
        checkIfAppIsInstalled(INSTAGRAM) {
            val uri = convertBitmapToUri(bitmap)
            val intent = Intent(Intent.ACTION_SEND, Uri.parse("com.instagram.share.ADD_TO_FEED"))
            intent.apply {
                type = "image/*"
                addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                putExtra(Intent.EXTRA_STREAM, uri)
                setPackage(INSTAGRAM.packageName)
            }

            // Requires the fragment to be attached to an activity to launch.
            fragment.startActivityForResult(intent, INSTAGRAM_REQUEST_CODE)
        }
    }
    //endregion
    //endregion

    //region Bitmap Methods
    private fun convertBitmapToUri(bitmap: Bitmap): Uri {
        // Files go in a .temp folder under the external cache; mkdir just returns false when the
        // folder already exists.
        val tempDir = File(fragment.requireContext().externalCacheDir!!.absolutePath + "/.temp/")
        tempDir.mkdir()

        // createTempFile adds a unique part to the name, so each share writes a new file instead
        // of overwriting the previous one.
        val tempFile = File.createTempFile("shareable", ".jpg", tempDir)
        val bytes = ByteArrayOutputStream()
        // Quality 100 keeps the maximum JPEG quality; the whole image is held in memory before
        // being written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val bitmapData = bytes.toByteArray()
        FileOutputStream(tempFile).run {
            write(bitmapData)
            flush()
            close()
        }

        // The authority is the package name plus .provider, so a FileProvider with exactly that
        // authority must be declared, or getUriForFile throws.
        return FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().packageName + ".provider", tempFile)
    }

    private fun createBitmapFromView(view: View): Bitmap {
        // Uses the view's current laid-out size; a view not yet measured has width or height 0,
        // which createBitmap rejects with an exception.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        return bitmap
    }
    //endregion
}
