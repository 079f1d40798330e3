/*
 * Builds one offer card from a MyOffersModel: it inflates the card layout, fills the background,
 * badge, gift animation, subscribe button and text from the model's assets, and falls back to
 * local drawables chosen by offer name through OfferHelper. The model constructor does all of this
 * in a fixed order, then starts a one-second Timer countdown only when the offer ends within ten
 * days. The Timer, the activity and the timer TextView are kept in fields so that the window
 * callbacks can cancel the countdown on detach and start a fresh one on reattach.
 */
package ph.com.talribex.globeathome.landing.myoffer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.ThumbnailUtils
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.airbnb.lottie.LottieAnimationView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

import java.util.Timer
import java.util.TimerTask

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.landing.myoffer.model.MyOffersModel
import ph.com.talribex.globeathome.utils.ValidationUtils

class MyOfferView : ConstraintLayout {

    /**
     * The XML and three-argument constructors inflate nothing, so a card made through them stays
     * empty; only the model constructor fills the layout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        clickListener: OnClickListener,
        clickListener1: OnClickListener
    ) : super(context) {
        this.clickListener = clickListener
        this.clickListener = clickListener1
    }

    /**
     * Log tag used for the background URL trace in the model constructor.
     */
    val TAG = MyOfferView::class.java.simpleName
    private var clickListener: OnClickListener? = null
    private var numDays: String? = null
    /**
     * Assigned only by the model constructor and read later by the timer task, so setTimer must
     * not run before that assignment.
     */
    private lateinit var myOffersModel: MyOffersModel
    /**
     * Replaced with a new Timer on every setTimer call, because a cancelled java.util.Timer cannot
     * schedule new tasks.
     */
    private lateinit var timer: Timer
    private var timerActivity: Activity? = null
    private var timerText: TextView? = null
    /**
     * True only after onDetachedFromWindow has cancelled a running timer; onAttachedToWindow uses
     * it to decide whether to restart the countdown.
     */
    private var timerStopped = false

    @SuppressLint("DefaultLocale")
    constructor(
        context: Context,
        model: MyOffersModel,
        activity: Activity,
        onClickListener: OnClickListener
    ) : this(context, null) {
        // Stored before any view work because the countdown branch at the end reads myOffersModel
        // rather than model.
        myOffersModel = model
        clickListener = onClickListener
        val view = LayoutInflater.from(context).inflate(R.layout.my_offer_card_layout, this, true)
        val param = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        view.layoutParams = param
        val ivShadow = view.findViewById<ImageView>(R.id.iv_bg_shadow)
        val ivBg = view.findViewById<ImageView>(R.id.iv_bg)
        val ivBadge = view.findViewById<ImageView>(R.id.iv_badge)
        val ivGift = view.findViewById<ImageView>(R.id.iv_gift)
        val lottieGift = view.findViewById<LottieAnimationView>(R.id.lv_gift)
        val btnSubscribe = view.findViewById<Button>(R.id.btn_subscribe)
        val tvPromo = view.findViewById<TextView>(R.id.tv_promo)
        val tvDetails = view.findViewById<TextView>(R.id.tv_details)
        val tvPrice = view.findViewById<TextView>(R.id.tv_add_on)
        val tvDetail = view.findViewById<TextView>(R.id.tv_addondetails)
        val tvValidity = view.findViewById<TextView>(R.id.tv_validity)
        val tvTimer = view.findViewById<TextView>(R.id.tv_timer)
        val textExpire = view.findViewById<TextView>(R.id.tv_expiration)
        var options: RequestOptions? = null
        // The 20dp corner radius is converted to pixels for the current screen density, for
        // example 40px at density 2.0, and is used both by the rounded placeholder and by Glide's
        // RoundedCorners.
        val value = 20
        val px =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics)
        try {
            ivBg?.setBackgroundResource(0)
            var rs: Resources? = null
            // rs is set only when the model has a non-empty remote background path, and that
            // choice selects between the remote-URL branch and the local-resource branch below.
            if (model.assets() != null && !ValidationUtils.isEmpty(model.assets()!!.background_img) && model.assets()!!.background_img?.isEmpty() == false) {
                rs = getResources()
            }
            if (rs != null) {
                // The local card background, rounded, stands in while the remote image loads or if it fails
                val image = BitmapFactory.decodeResource(rs, OfferHelper.getCardBackground(model.name))
                val width = View.MeasureSpec.getSize(image.width)
                // The thumbnail is 50px taller than the decoded bitmap; extractThumbnail
                // centre-crops to that size and recycles the source bitmap.
                val height = View.MeasureSpec.getSize(image.height) + 50
                val thumbImage = ThumbnailUtils.extractThumbnail(image, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
                val roundedDrawable = RoundedBitmapDrawableFactory.create(resources, thumbImage)
                roundedDrawable.isFilterBitmap = true
                roundedDrawable.cornerRadius = px
                roundedDrawable.setAntiAlias(true)
                // Keying the cache on updated_at makes Glide refetch the image whenever the offer
                // is updated; a null updated_at gives a fixed empty key, so the cached copy is
                // reused.
                options = RequestOptions()
                    .signature(ObjectKey(model.updated_at ?: ""))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .error(roundedDrawable)
                    .placeholder(roundedDrawable).fallback(roundedDrawable)
                    .transforms(
                        CenterCrop(),
                        RoundedCorners(px.toInt())
                    )
                Log.i(TAG, "model.assets().background_img :: " + model.base_url + model.assets()!!.background_img)
                if (ivBg != null) {
                    val imageUrl = model.base_url + model.assets()!!.background_img
                    val glide = Glide.with(getContext())
                    glide?.load(imageUrl)
                        ?.apply(options)
                        ?.into(ivBg)
                }

            } else {
                // Without a remote path, Glide loads the local card drawable itself so that it
                // gets the same centre-crop and rounded corners as a remote image.
                options = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transforms(
                        CenterCrop(),
                        RoundedCorners(px.toInt())
                    )
                if (ivBg != null) {
                    val glide = Glide.with(getContext())
                    glide?.load(OfferHelper.getCardBackground(model.name))
                        ?.apply(options)
                        ?.into(ivBg)
                }

            }
        } catch (e: Exception) {
            e.localizedMessage
        }
        // Three badge cases: a remote badge URL loads through Glide, with the local badge as
        // placeholder when one exists for this name; assets present but without a badge hide the
        // view; and with no assets at all, the local badge is shown if the name maps to one.
        if (model.assets() != null && !ValidationUtils.isEmpty(model.assets()!!.badge_promo_img)) {
            if (OfferHelper.getCardBadge(model.name) > 0) {
                options = RequestOptions()
                    .signature(ObjectKey(model.updated_at ?: ""))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(getContext().resources.getDrawable(OfferHelper.getCardBadge(model.name)))
                    .fallback(getContext().resources.getDrawable(OfferHelper.getCardBadge(model.name)))
            } else {
                options = RequestOptions()
                    .signature(ObjectKey(model.updated_at ?: ""))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            }
            if (ivBadge != null) {
                try {
                    val imageUrl = model.base_url + model.assets()!!.badge_promo_img
                    Glide.with(getContext())
                        .load(imageUrl)
                        .apply(options)
                        .into(ivBadge)
                    ivBadge.visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.localizedMessage
                }

            }
        } else if (model.assets() != null && ValidationUtils.isEmpty(model.assets()!!.badge_promo_img)) {
            ivBadge?.visibility = View.INVISIBLE
        } else {
            if (OfferHelper.getCardBadge(model.name) != 0) {
                ivBadge?.visibility = View.VISIBLE
                ivBadge?.setBackgroundResource(OfferHelper.getCardBadge(model.name))
            } else {
                ivBadge?.visibility = View.INVISIBLE
            }
        }

        // The OutOfMemoryError catch below covers large gift images as well as ordinary
        // exceptions.
        try {
            if (model.assets() != null && !ValidationUtils.isEmpty(model.assets()!!.animate_img)) {
                // A .json asset is a Lottie animation, anything else a plain image
                if (model.assets()!!.animate_img!!.endsWith(".json")) {
                    ivGift?.visibility = View.INVISIBLE
                    lottieGift?.visibility = View.VISIBLE
                    try {
                        // Any earlier animation is cancelled before a new URL is set, and then the
                        // animation loops.
                        lottieGift?.cancelAnimation()
                        lottieGift?.setAnimationFromUrl(model.base_url + model.assets()!!.animate_img)
                        lottieGift?.loop(true)
                        lottieGift?.playAnimation()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        lottieGift?.visibility = View.INVISIBLE
                    }

                } else {
                    ivGift?.visibility = View.VISIBLE
                    lottieGift?.visibility = View.INVISIBLE
                    if (ivGift != null) {
                        val glide = Glide.with(getContext())
                        glide?.load(model.base_url + model.assets()!!.animate_img)
                            ?.into(ivGift)
                    }


                }
            }
        } catch (e: Exception) {
            e.localizedMessage
        } catch (e: OutOfMemoryError) {
            e.localizedMessage
        }

        // An expired offer gets a null listener, so tapping the button does nothing.
        btnSubscribe?.setOnClickListener(if (model.isExpired) null else clickListener)
        try {
            // Without server button data, the background comes from the expired drawable or the
            // drawable for this name, and the text is dark grey only for HomeSURF1499. With server
            // data, the label defaults to "subscribe", and an unparsable text_color throws inside
            // the try after the label has already been set.
            if (model.button() == null) {
                val res = when {
                    model.isExpired -> R.drawable.button_subscribe_background_expired
                    else -> OfferHelper.getCardButton(model.name)
                }
                btnSubscribe?.setBackgroundResource(0)
                btnSubscribe?.setBackgroundResource(res)
                btnSubscribe?.setTextColor(
                    ContextCompat.getColor(
                        getContext(),
                        when (model.name) {
                            OfferSKU.HomeSURF1499.sku() -> R.color.bb_dark_grey
                            else -> R.color.bb_white
                        }
                    )
                )
            } else {
                btnSubscribe?.text =
                    if (ValidationUtils.isEmpty(model.button()!!.label)) "subscribe" else model.button()!!.label
                btnSubscribe?.setTextColor(Color.parseColor(model.button()!!.text_color))
            }
        } catch (e: Exception) {
            e.localizedMessage

        }

        tvPromo?.text = model.label
        val addOnsMoreAlloc = model.addOns_free_allocation
        // The free-allocation part is shown only when the value parses as a number greater than
        // zero; a null value becomes the string "null", which fails to parse, so the else branch
        // is taken. In that branch the price is put into the same line and tvDetails is hidden.
        val moreDataHtml = if (addOnsMoreAlloc.toString().toDoubleOrNull() != null && !(addOnsMoreAlloc!! <= 0)) {
            tvDetails?.visibility = View.VISIBLE
            OfferHelper.roundUnit(model.alloc) + model.alloc_uom + " + <b>" + OfferHelper.roundUnit(addOnsMoreAlloc.toDouble()) + model.addOns_freeAllocation_uom + " FREE </b>"
        } else {
            tvDetails?.visibility = View.GONE
            OfferHelper.roundUnit(model.alloc) + model.alloc_uom + " ${context.getString(
                R.string.my_offer_detail, String.format(
                    "%.2f",
                    model.price
                )
            )}"
        }

        // The HTML string carries bold tags; the mode-taking fromHtml is used on API 24 and above,
        // and the older overload below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvPrice?.text =
                Html.fromHtml(moreDataHtml, Html.FROM_HTML_MODE_COMPACT)
        } else {
            tvPrice?.text = Html.fromHtml(moreDataHtml)
        }

        // The add-on description takes precedence, then alloc_description; with neither, the
        // detail line is removed from the layout.
        if (!ValidationUtils.isEmpty(model.addOns_description)) {
            tvDetail?.visibility = View.VISIBLE
            tvDetail?.text = model.addOns_description
        } else {
            if (ValidationUtils.isEmpty(model.alloc_description)) {
                tvDetail?.visibility = View.GONE
            } else {
                tvDetail?.visibility = View.VISIBLE
                tvDetail?.text = model.alloc_description
            }
        }
        // validity_uom is force-unwrapped outside any try, so a null value makes the constructor
        // throw.
        tvValidity?.text = context.getString(R.string.my_offer_validity, model.validity.toString(), model.validity_uom!!.toLowerCase())
        // tvDetails always gets the formatted price, but it is visible only in the free-allocation
        // case chosen above.
        tvDetails?.text = context.getString(R.string.my_offer_detail, String.format("%.2f", model.price))

        // Offers more than ten days from expiry get no countdown, so setTimer never runs and the
        // timer field stays uninitialised for this card.
        if (myOffersModel.isMoreThan10Days()) {
            tvTimer?.visibility = View.GONE
            textExpire?.visibility = View.GONE
        } else {
            val color: Int = when (model.name) {
                OfferSKU.HomeSURF999.sku() -> R.color.bb_white
                else -> R.color.gold
            }
            tvTimer?.setTextColor(ContextCompat.getColor(getContext(), color))
            setTimer(activity, tvTimer)
        }
    }

    /**
     * Schedules a task every 1000ms with no initial delay on the Timer's background thread; each
     * run posts to the UI thread, which asks the model for the current countdown text and writes
     * it to textTV. The activity and TextView are stored for a restart after reattachment.
     */
    private fun setTimer(
        activity: Activity,
        textTV: TextView?) {

        timer = Timer()
        timerActivity = activity
        timerText = textTV
        try {
            timer.schedule(object : TimerTask() {
                override fun run() {
                    try {
                        activity.runOnUiThread(Runnable {
                            // The running Timer is passed to computeDate on every tick.
                            val nextSubDate = myOffersModel.computeDate(timer)
                            textTV?.text = nextSubDate
                        })

                    } catch (e: Exception) {
                        e.localizedMessage
                    }
                }
            }, 0, 1000)
        } catch (e: java.lang.Exception) {
            e.localizedMessage
        }
    }

    override fun onAttachedToWindow() {
        MyOffersManager.resetPageSelector()
        super.onAttachedToWindow()
        // The countdown restarts only if detach actually cancelled it; cards that never started a
        // timer stay without one.
        if (timerStopped) {
            timerStopped = false
            timerActivity?.let { setTimer(it, timerText) }
        }
    }

    override fun onDetachedFromWindow() {
        try {
            // If setTimer never ran, reading the lateinit timer throws
            // UninitializedPropertyAccessException, a RuntimeException caught below, so
            // timerStopped stays false and no timer is started on reattach. purge removes the
            // cancelled tasks from the Timer's queue.
            timer.cancel()
            timer.purge()
            timerStopped = true
        } catch (e: RuntimeException) {
            e.localizedMessage
        }
        super.onDetachedFromWindow()
    }
}
