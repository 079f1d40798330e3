/*
 * Builds a notice screen from JSON passed as the DATA_EXTRA string of the launching intent: Gson
 * parses it into PDData, whose title and description fill the text views. Each button is shown
 * only when its text is present; the positive one opens AccountListActivity with origin "FROM_PD",
 * and the negative one closes this task's activities. An image is loaded through Glide only for a
 * nonzero resource id.
 */
package ph.com.talribex.globeathome.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_pd.*
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener

class PermanentDisconnectedActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before the three setup methods read it, so they must run after the
     * parsing step.
     */
    private lateinit var pdData: PDData

    companion object {
        const val DATA_EXTRA = "DATA_EXTRA"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pd)

        pdData = Gson().fromJson(
            intent.getStringExtra(DATA_EXTRA),
            PDData::class.java
        )

        tvTitle.text = pdData.title
        tvDesc.text = pdData.description

        setupPositiveButton()
        setupNegativeButton()
        setupImageOrLottie()
    }

    private fun setupPositiveButton() {
        if (pdData.positiveText.isNullOrEmpty()) {
            btnPositive.visibility = View.GONE
        }
        else {
            btnPositive.visibility = View.VISIBLE
            btnPositive.text = pdData.positiveText

            btnPositive.setOnThrottleClickListener {
                val intent = Intent(this, AccountListActivity::class.java)
                intent.putExtra("EXTRA_ORIGIN", "FROM_PD")
                startActivity(intent)
            }
        }
    }

    private fun setupNegativeButton() {
        if (pdData.negativeText.isNullOrEmpty()) {
            btnNegative.visibility = View.GONE
        }
        else {
            btnNegative.visibility = View.VISIBLE
            btnNegative.text = pdData.negativeText

            btnNegative.setOnThrottleClickListener {
                // Finishes this activity and those below it in the task that share its affinity.
                finishAffinity()
            }
        }
    }

    private fun setupImageOrLottie() {
        // Zero is the PDData default and means no image, so ivPhoto then keeps its layout
        // visibility.
        if (pdData.imageID != 0) {
            ivPhoto.visibility = View.VISIBLE
            Glide.with(this)
                .asDrawable()
                .load(pdData.imageID)
                .into(ivPhoto)
        }
    }

    /**
     * Every property has a default, so the class gets a no-argument constructor and keys missing
     * from the JSON keep these values.
     */
    data class PDData(
        val title: String? = null,
        val description: String? = null,
        val imageID: Int = 0,
        val negativeText: String? = null,
        val positiveText: String? = null
    )
}
