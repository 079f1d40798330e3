/*
 * Shows a maintenance screen built from a MaintenanceData object that travels as a JSON string in
 * the fragment arguments. newInstance serializes the data under "MAINTENANCE_EXTRA", and onCreate
 * parses it back into the lateinit field. onCreateView runs after onCreate and relies on it, since
 * every setup helper reads that field. The helpers fill two optional buttons, which forward clicks
 * to MaintenanceFeatureManager, and a foreground and a background media slot, each either a Lottie
 * animation or a Glide image. Once the view exists, a network check may show an error dialog over
 * the screen.
 */
package ph.com.talribex.globeathome.maintenance

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson

import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.backtoschool.AppUtil
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.utils.MiscUtils
import ph.com.talribex.globeathome.utils.NetworkUtils

class MaintenanceFragment : Fragment() {
    /**
     * Set only in onCreate, and only when arguments exist; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var maintenanceData: MaintenanceData

    private fun onClickUrlButton() {
        try {
            // check for "com.facebook.orca" for messenger
            val isMessengerIsAvailable = AppUtil.isPackageInstalled("com.facebook.orca", context?.packageManager)
            if (maintenanceData.positiveAction != null) {
                if (maintenanceData.positiveType == "MESSENGER" && !isMessengerIsAvailable) {
                    if (!AppUtil.isPackageInstalled("com.android.vending", context?.packageManager)){
                        // Takes the web Play Store link only when the Huawei app market is absent
                        // and the device model lacks "huawei" in any case; otherwise opens the
                        // Facebook page.
                        if (!AppUtil.isPackageInstalled("com.huawei.appmarket", context?.packageManager) && !Build.MODEL.contains("huawei", true)) {
                            val appPackageName = "com.facebook.orca"
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
                            startActivity(intent)
                        } else {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/examplebroadband/"))
                            startActivity(intent)
                        }
                    } else {
                        val appPackageName = "com.facebook.orca"
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
                        startActivity(intent)
                    }

                }
                if (maintenanceData.positiveAction != null && !maintenanceData.positiveAction!!.startsWith("http", true)) {
                    maintenanceData.positiveAction = "http://" + maintenanceData.positiveAction
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(maintenanceData.positiveAction))
                startActivity(intent)
            }
        } catch (e: Exception) {
            // Any exception, such as ActivityNotFoundException when no app handles the intent,
            // ends at this fixed page.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.telco.example/broadband.html")))
        }

    }

    private fun setupBGImageOrLottie(rootView: View) {
        // A path ending in ".json" is treated as a Lottie animation URL; any other non-empty path
        // is loaded as an image. With a null or empty path, neither view's visibility is touched
        // and the layout defaults apply.
        if (!maintenanceData.backgroundpath.isNullOrEmpty() &&
                maintenanceData.backgroundpath!!.endsWith(".json")) {
            val ivPhoto = rootView.findViewById<ImageView>(R.id.ivPhotoBG)
            ivPhoto.visibility = View.GONE
            val lvLottie = rootView.findViewById<LottieAnimationView>(R.id.lvLottieBG)
            lvLottie.visibility = View.VISIBLE
            // The composition loads asynchronously, and this listener runs on success. A failure
            // in setComposition is only logged, and the following lines still enable merge paths,
            // set endless repeat and start playback.
            LottieCompositionFactory.fromUrl(context, maintenanceData.backgroundpath).addListener { result ->
                try {
                    val lottieAnimationView = rootView.findViewById<LottieAnimationView>(R.id.lvLottieBG)
                    lottieAnimationView.setComposition(result!!)
                } catch (e: Exception) {
                    Log.e("MaintenancePage", "Error on lottie")
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    rootView.findViewById<LottieAnimationView>(R.id.lvLottieBG).enableMergePathsForKitKatAndAbove(true)
                }
                // -1 loops the animation indefinitely
                rootView.findViewById<LottieAnimationView>(R.id.lvLottieBG).setRepeatCount(-1)
                rootView.findViewById<LottieAnimationView>(R.id.lvLottieBG).playAnimation()
            }

        } else if (!maintenanceData.backgroundpath.isNullOrEmpty()) {
            val ivPhoto = rootView.findViewById<ImageView>(R.id.ivPhotoBG)
            ivPhoto.visibility = View.VISIBLE
            val lvLottie = rootView.findViewById<LottieAnimationView>(R.id.lvLottieBG)
            lvLottie.visibility = View.GONE
            // Binding Glide to the fragment ties the request to the fragment lifecycle.
            val requestBuilder = Glide.with(this).asDrawable()
            requestBuilder.load(maintenanceData.backgroundpath)
            requestBuilder.into(rootView.findViewById<ImageView>(R.id.ivPhotoBG))
        }
    }

    /**
     * Same branching as the background setup, but for the foreground views ivPhoto and lvLottie.
     */
    private fun setupImageOrLottie(rootView: View) {
        if (!maintenanceData.imagepath.isNullOrEmpty() &&
                maintenanceData.imagepath!!.endsWith(".json")) {
            val ivPhoto = rootView.findViewById<ImageView>(R.id.ivPhoto)
            ivPhoto.visibility = View.GONE
            val lvLottie = rootView.findViewById<LottieAnimationView>(R.id.lvLottie)
            lvLottie.visibility = View.VISIBLE
            LottieCompositionFactory.fromUrl(context, maintenanceData.imagepath).addListener { result ->
                try {
                    val lottieAnimationView = rootView.findViewById<LottieAnimationView>(R.id.lvLottie)
                    lottieAnimationView.setComposition(result!!)
                } catch (e: Exception) {
                    Log.e("MaintenancePage", "Error on lottie")
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    rootView.findViewById<LottieAnimationView>(R.id.lvLottie).enableMergePathsForKitKatAndAbove(true)
                }
                // -1 loops the animation indefinitely
                rootView.findViewById<LottieAnimationView>(R.id.lvLottie).setRepeatCount(-1)
                rootView.findViewById<LottieAnimationView>(R.id.lvLottie).playAnimation()
            }

        } else if (!maintenanceData.imagepath.isNullOrEmpty()) {
            val ivPhoto = rootView.findViewById<ImageView>(R.id.ivPhoto)
            ivPhoto.visibility = View.VISIBLE
            val lvLottie = rootView.findViewById<LottieAnimationView>(R.id.lvLottie)
            lvLottie.visibility = View.GONE
            val requestBuilder = Glide.with(this).asDrawable()
            requestBuilder.load(maintenanceData.imagepath)
            requestBuilder.into(rootView.findViewById<ImageView>(R.id.ivPhoto))
        }
    }

    /**
     * Hidden when negativeText is null or empty. Otherwise it shows that text, and a click passes
     * the negative type, action and text on. The package manager is force-unwrapped, so a click
     * while the fragment is detached throws.
     */
    private fun setupNegativeButton(rootView: View) {
        if (maintenanceData.negativeText.isNullOrEmpty()) {
            val btnNegative = rootView.findViewById<Button>(R.id.btnNegative)
            btnNegative.visibility = View.GONE
        } else {
            val btnNegative = rootView.findViewById<Button>(R.id.btnNegative)
            btnNegative.visibility = View.VISIBLE
            btnNegative.text = maintenanceData.negativeText
            btnNegative.setOnThrottleClickListener {
                MaintenanceFeatureManager.INSTANCE.onClickButton(activity, maintenanceData.negativeType, maintenanceData.negativeAction, maintenanceData.negativeText, context?.packageManager!!)
            }
        }
    }

    /**
     * Mirror of setupNegativeButton using the positive fields and btnPositive.
     */
    private fun setupPositiveButton(rootView: View) {
        if (maintenanceData.positiveText.isNullOrEmpty()) {
            val btnPositive = rootView.findViewById<Button>(R.id.btnPositive)
            btnPositive.visibility = View.GONE
        } else {
            val btnPositive = rootView.findViewById<Button>(R.id.btnPositive)
            btnPositive.visibility = View.VISIBLE
            btnPositive.text = maintenanceData.positiveText
            btnPositive.setOnThrottleClickListener {
                MaintenanceFeatureManager.INSTANCE.onClickButton(activity, maintenanceData.positiveType, maintenanceData.positiveAction, maintenanceData.positiveText, context?.packageManager!!)
            }
        }
    }

    /**
     * Reads back the string that newInstance stored under the same key. Without arguments the
     * field stays uninitialized.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            maintenanceData = Gson().fromJson(arguments!!.getString("MAINTENANCE_EXTRA"), MaintenanceData::class.java)
        }
    }

    /**
     * Buttons and media are set up before the title and description; all of them read
     * maintenanceData.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.activity_maintenance, container, false)

        setupPositiveButton(rootView)
        setupNegativeButton(rootView)
        setupImageOrLottie(rootView)
        setupBGImageOrLottie(rootView)

        // Replaces the title's XML layout params: full width, 32dp left and right margins, 25dp
        // top, no bottom margin, with each dp value converted to pixels for the current screen.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(MiscUtils.getPixelFromDp(activity, 32), MiscUtils.getPixelFromDp(activity, 25), MiscUtils.getPixelFromDp(activity, 32), 0)
        params.gravity = Gravity.CENTER
        rootView.findViewById<TextView>(R.id.tvTitle).layoutParams = params
        rootView.findViewById<TextView>(R.id.tvTitle).text = maintenanceData.title
        rootView.findViewById<TextView>(R.id.tvDesc).text = maintenanceData.description
        // The back button is always hidden on this screen.
        rootView.findViewById<ImageButton>(R.id.btnBack).visibility = View.GONE

        return rootView
    }

    /**
     * The maintenance view stays in place when offline; the network error dialog only appears on
     * top of it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!NetworkUtils.isNetworkConnectedOrConnecting(activity)) {
            DialogUtils.showNetworkError(activity, fragmentManager)
        }
    }

    companion object {

        /**
         * JvmStatic lets Java callers use MaintenanceFragment.newInstance directly. The data makes
         * a round trip through Gson, so only fields Gson can serialize reach the new fragment, and
         * the key must match the one onCreate reads.
         */
        @JvmStatic
        fun newInstance(maintenanceData: MaintenanceData): MaintenanceFragment {
            val maintenanceFragment = MaintenanceFragment()

            val bundle = Bundle()
            bundle.putString("MAINTENANCE_EXTRA", Gson().toJson(maintenanceData))
            maintenanceFragment.arguments = bundle

            return maintenanceFragment
        }
    }
}
