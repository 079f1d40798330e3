/*
 * Downloads each image source URL for Html text rendering on an IO coroutine while the calling
 * thread blocks. The decoded bitmap is scaled to fit maxWidth and maxHeight, a failed download or
 * decode gives a 32x32 transparent square, and a wait over 30 seconds gives the def_transparent
 * resource.
 */
package ph.com.talribex.globeathome.stockpile

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import androidx.core.content.ContextCompat
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import java.net.URL
import ph.com.talribex.globeathome.R

class HtmlImageGetter(val context: Context, val maxWidth: Int, val maxHeight: Int) : Html.ImageGetter {

    /**
     * Blocks the caller through runBlocking, so the drawable is ready by the time Html reads it.
     */
    override fun getDrawable(source: String): Drawable {
        var drawable: Drawable? = null
        runBlocking {
            val defferedDrawable = async(Dispatchers.IO) {
                try {
                    val bitmap = FirebasePerfUrlConnection.openStream(URL(source)).use { BitmapFactory.decodeStream(it) }
                    BitmapDrawable(context.resources, bitmap).apply {
                        val rate: Float
                        val limit: Int
                        if (intrinsicWidth > intrinsicHeight) {
                            rate = maxWidth.toFloat()/intrinsicWidth
                            limit = maxWidth
                        } else {
                            rate = maxWidth.toFloat()/intrinsicWidth
                            limit = maxHeight
                        }
                        // Scale down so the height also stays within the limit
                        val scale = Math.min(rate, limit.toFloat()/intrinsicHeight)
                        // Example: maxWidth 300 with a 600x400 image takes the first branch, so
                        // rate 0.5, scale min(0.5, 0.75) = 0.5 and bounds 300x200.
                        setBounds(0, 0, (intrinsicWidth*scale).toInt(), (scale*intrinsicHeight).toInt())
                    }
                } catch (ex: Exception) {
                    ColorDrawable(Color.TRANSPARENT).apply {
                        setBounds(0,0,32,32)
                    }
                }
            }
            // Yields null when the download has not finished within 30 seconds.
            drawable = withTimeoutOrNull(30_000) {
                defferedDrawable.await()
            }
            // Cancels a download that outlived the timeout; after a normal await it changes
            // nothing.
            defferedDrawable.cancel()
        }

        // Null here can only come from the timeout, since both the success and error paths produce
        // a drawable.
        return drawable ?: ContextCompat.getDrawable(context, R.drawable.def_transparent)!!
    }

}
