/*
 * Compound view that inflates a layout holding a Lottie animation and an image, then reveals one
 * of them according to the glottieType attribute. Clicks pass through the view itself:
 * setOnClickListener keeps the caller's listener and registers this view with the parent class,
 * and onClick hands each click on to that stored listener.
 */
package ph.com.talribex.globeathome.custom.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.airbnb.lottie.LottieAnimationView

import ph.com.talribex.globeathome.R

class GlottieView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs),
    View.OnClickListener {
    private var glottieOnClickListener: View.OnClickListener? = null

    init {
        val inflater: LayoutInflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.glottie_view_layout, this, true)

        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.GlottieView)
        // 1 is used when the attribute is unset.
        setButton(view, typedArray.getInt(R.styleable.GlottieView_glottieType, 1))
        // The typed array must be recycled once read, which happens only after setButton has used
        // the value.
        typedArray.recycle()
    }

    /**
     * Type 0 shows the animation and loops it, while 1 shows the static image. Any other value
     * leaves both as the layout defines them.
     */
    private fun setButton(view: View, type: Int?) {
        when (type) {
            0 -> {
                val animationView: LottieAnimationView = view.findViewById(R.id.glottie_lottie)
                animationView.visibility = View.VISIBLE

                animationView.playAnimation()
                animationView.loop(true)
            }
            1 -> {
                val animationView: ImageView = view.findViewById(R.id.glottie_image)
                animationView.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        glottieOnClickListener?.onClick(v)
    }

    /**
     * The listener is stored in glottieOnClickListener. This view registers itself with the superclass.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        glottieOnClickListener = l;
        // Passing null also clears the superclass registration, so onClick is no longer called.
        super.setOnClickListener(if (l != null) this else null)
    }
}
