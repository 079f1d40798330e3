/*
 * A horizontal bar widget that inflates its own layout into itself and wires the back, help and
 * speaker icons to callback properties that callers can replace. Every constructor routes through
 * init, so the layout is inflated before any icon lookup. The click handlers read the callback
 * properties when a click happens, so callbacks assigned after construction still take effect.
 */
package ph.com.talribex.globeathome.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import ph.com.talribex.globeathome.R

class GamifiedActionBar : LinearLayout {
    /**
     * Each callback defaults to a no-op, so a click before any assignment does nothing.
     */
    var backListener: () -> Unit = {}
    var homeListener: () -> Unit = {}
    var helpListener: () -> Unit = {}
    var speakerListener: () -> Unit = {}

    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defstyleAttr: Int) : super(context, attrs, defstyleAttr) {
        init(context, attrs)
    }

    private fun setViewListeners() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { backListener.invoke() }
        findViewById<ImageView>(R.id.ivHelp).setOnClickListener { helpListener.invoke() }
        findViewById<ImageView>(R.id.ivSpeaker).setOnClickListener { speakerListener.invoke() }
    }

    fun init(context: Context?, attrs: AttributeSet? = null) {
        View.inflate(context, R.layout.gamified_action_bar_layout, this)

        val array = context?.obtainStyledAttributes(attrs, R.styleable.GamifiedActionBar)
        array?.getBoolean(R.styleable.GamifiedActionBar_gamifiedActionBarFlag, false)
        array?.recycle()

        // This must follow the inflate call, because the icon lookups need the inflated children
        // in place.
        setViewListeners()
    }

    fun setIconBack(resId: Int) {
        findViewById<ImageView>(R.id.ivBack).setImageResource(resId)
    }

    fun setIconHelp(resId: Int) {
        findViewById<ImageView>(R.id.ivHelp).setImageResource(resId)
    }

    fun toggleFAQ(visibility: Boolean) {
        // INVISIBLE rather than GONE keeps the icon's space, so the neighbouring icons don't
        // shift.
        findViewById<ImageView>(R.id.ivHelp).apply { this.visibility = if (visibility) View.VISIBLE else View.INVISIBLE }
    }

    fun toggleSpeaker(visibility: Boolean) {
        findViewById<ImageView>(R.id.ivSpeaker).apply {
            this.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Mute and unmute both change the speaker icon, and their defaults pick the muted and unmuted
     * drawables.
     */
    fun setIconMute(resId: Int = R.drawable.ic_gv_speaker_mute) {
        findViewById<ImageView>(R.id.ivSpeaker).setImageResource(resId)
    }

    fun setIconUnmute(resId: Int = R.drawable.ic_gv_speaker) {
        findViewById<ImageView>(R.id.ivSpeaker).setImageResource(resId)
    }

}
