/*
 * Activity-side view for the migration flow. It swaps fragments into the container, shows the back
 * dialog and hides the back button. Each of these UI changes is posted to the main dispatcher in a
 * GlobalScope coroutine and returns its Job without waiting.
 */
package ph.com.talribex.globeathome.migration.migration

import android.view.View

import androidx.fragment.app.Fragment

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.libs.helper.KFragmentTransaction

class MigrationComponentImpl (
    private val self: AppCompatActivity,
    private val component: MigrationComponent
) : HasMigration.ViewMethod {
    override fun loadFragment(fragment: Fragment) =
        GlobalScope.launch(Dispatchers.Main) {
            // Sets the target container and the fragment before replace, which swaps out whatever
            // fills fragment_container.
            KFragmentTransaction(self.supportFragmentManager, false, false).let {
                it.setLayoutID(R.id.fragment_container)
                it.setToFragment(fragment)
                it.replace()
            }
        }

    override fun showBackDialog() =
        GlobalScope.launch(Dispatchers.Main) {
            component.dialog.show()
        }

    override fun hideBackButton() =
        GlobalScope.launch(Dispatchers.Main) {
            component.btnBack.visibility = View.GONE
        }

    /**
     * Reads the visibility on the calling thread right away, so a hideBackButton that has just
     * been launched may not show up here yet.
     */
    override fun isBackButtonVisible(): Boolean {
        return component.btnBack.visibility == View.VISIBLE
    }

}
