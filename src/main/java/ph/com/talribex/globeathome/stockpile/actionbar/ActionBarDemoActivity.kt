package ph.com.talribex.globeathome.stockpile.actionbar

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Demo of the generated action bar binding: the activity shows the app's custom action bar
 * layout in place of the default title.
 */
class ActionBarDemoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs a theme with an action bar, or the binding's supportActionBar!! throws.
        ActionBarDemoActivity_AutoActionBarBinding(this)
    }
}
