/*
 * Binds one install-tracker step row from the adapter's infoList item at the given position. It
 * sets the subtitle, title and step image first. The status when block then sets the colour strip,
 * the text colours, the image saturation and alpha, and whether the details link shows. The link's
 * click hands the item back through the Event callback. Each view is found by id again wherever it
 * is used.
 */
package ph.com.talribex.globeathome.installtracker.info

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.dior.ViewHolder

class InstallTrackerInfoViewHolder(private val adapter: InstallTrackerInfoAdapter,
                                   private val context: Context,
                                   private val event: HasInstallTrackerInfo.Event) : ViewHolder() {

    override fun onBindViewHolder(view: View, position: Int) {

        // A null or empty subtitle hides the subtitle view. Otherwise the view is set VISIBLE
        // again before it is filled, so a view hidden on an earlier bind does not stay hidden.
        if (adapter.infoList[position].subTitle.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.tv_subtitle).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_subtitle).text = adapter.infoList[position].subTitle
        }

        view.findViewById<TextView>(R.id.tv_title).text = adapter.infoList[position].title
        // load the step image into the image view
        Glide.with(context).asBitmap().load(adapter.infoList[position].imageID).into(view.findViewById<ImageView>(R.id.imageview))

        // DONE_INSTALLATION and IN_PROGRESS show the details link with a full-colour, opaque
        // image. DISABLED greys the text, desaturates the image and fades it to 0.3 alpha. Any
        // other status keeps full colour but hides the link, shows a grey title and fades the
        // image to 0.3.
        when (adapter.infoList[position].status) {

            InstallTrackerInfoStatus.DONE_INSTALLATION -> {
                view.findViewById<View>(R.id.view_color).setBackgroundColor(Color.parseColor("#2196F3"))
                view.findViewById<TextView>(R.id.tv_view).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_title).setTextColor(Color.BLACK)
                view.findViewById<TextView>(R.id.tv_subtitle).setTextColor(Color.parseColor("#4C535B"))
                // Saturation 1 gives an identity colour matrix, so the image keeps its loaded
                // colours, while setting it still replaces any desaturating filter applied
                // earlier.
                var matrix = ColorMatrix()
                matrix.setSaturation(1f)
                var filter = ColorMatrixColorFilter(matrix)
                view.findViewById<ImageView>(R.id.imageview).setColorFilter(filter)
                view.findViewById<ImageView>(R.id.imageview).alpha = 1F
            }
            InstallTrackerInfoStatus.IN_PROGRESS -> {
                // IN_PROGRESS items must carry non-null data or the !! throws. A status code equal
                // to the string "6" picks the first strip colour and sets the row view VISIBLE;
                // any other code picks the second colour.
                if(adapter.infoList[position].data!!.statusCode == "6"){
                    view.visibility = View.VISIBLE
                    view.findViewById<View>(R.id.view_color).setBackgroundColor(Color.parseColor("#FAF35F"))
                }else{
                    view.findViewById<View>(R.id.view_color).setBackgroundColor(Color.parseColor("#80d095"))
                }

                view.findViewById<TextView>(R.id.tv_view).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_title).setTextColor(Color.BLACK)
                view.findViewById<TextView>(R.id.tv_subtitle).setTextColor(Color.parseColor("#4C535B"))
                // Only this branch sets the card background; the other statuses leave the card's
                // current colour as it is.
                view.findViewById<CardView>(R.id.card_container).setCardBackgroundColor(Color.WHITE)
                var matrix = ColorMatrix()
                matrix.setSaturation(1f)
                var filter = ColorMatrixColorFilter(matrix)
                view.findViewById<ImageView>(R.id.imageview).setColorFilter(filter)
                view.findViewById<ImageView>(R.id.imageview).alpha = 1F
            }
            InstallTrackerInfoStatus.DISABLED -> {
                view.findViewById<View>(R.id.view_color).setBackgroundColor(Color.parseColor("#d7d7d7"))
                view.findViewById<TextView>(R.id.tv_view).visibility = View.GONE
                view.findViewById<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#d7d7d7"))
                view.findViewById<TextView>(R.id.tv_subtitle).setTextColor(Color.parseColor("#d7d7d7"))
                var matrix = ColorMatrix()
                // Saturation 0 turns the image greyscale, and the 0.3 alpha below fades it as
                // well.
                matrix.setSaturation(0f)
                var filter = ColorMatrixColorFilter(matrix)
                view.findViewById<ImageView>(R.id.imageview).setColorFilter(filter)
                view.findViewById<ImageView>(R.id.imageview).alpha = .3f
            }
            else -> {
                view.findViewById<View>(R.id.view_color).setBackgroundColor(Color.parseColor("#2196F3"))
                view.findViewById<TextView>(R.id.tv_view).visibility = View.GONE
                view.findViewById<TextView>(R.id.tv_title).setTextColor(Color.GRAY)
                view.findViewById<TextView>(R.id.tv_subtitle).setTextColor(Color.parseColor("#4C535B"))
                var matrix = ColorMatrix()
                matrix.setSaturation(1f)
                var filter = ColorMatrixColorFilter(matrix)
                view.findViewById<ImageView>(R.id.imageview).setColorFilter(filter)
                view.findViewById<ImageView>(R.id.imageview).alpha = .3f
            }

        }


        // The lambda captures position and reads infoList when tapped, so it reports whatever item
        // sits at that index at click time.
        view.findViewById<TextView>(R.id.tv_view).setOnThrottleClickListener {
            event.onViewDetailsClick(adapter.infoList[position])
        }
    }
}
