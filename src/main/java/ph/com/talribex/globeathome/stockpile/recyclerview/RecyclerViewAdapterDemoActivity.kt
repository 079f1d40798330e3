package ph.com.talribex.globeathome.stockpile.recyclerview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ph.com.talribex.globeathome.R

/**
 * Demo of the generated list binding: the pets the presenter publishes are shown in rv_pets, and
 * its title in the custom action bar.
 */
class RecyclerViewAdapterDemoActivity : AppCompatActivity() {

    val presenter = RecyclerViewAdapterDemoPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recycler_view_demo)
        // The bindings look views up, so they come after setContentView.
        RecyclerViewAdapterDemoActivity_SpActionBarBinding(this, presenter)
        RecyclerViewDemo_ReactiveViewBinding(this)
    }
}
