/*
 * Performs the view-side actions of the migration date selection screen for a fragment. Each
 * method starts a coroutine in GlobalScope on the main dispatcher and returns its Job, so a caller
 * on any thread can request UI work. That work is not tied to the fragment's lifecycle. Navigation
 * goes through the fragment's hosting activity, and state changes write straight into the pickers
 * held by component.
 */
package ph.com.talribex.globeathome.migration.dateselection

import android.content.Intent
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.libs.helper.KFragmentTransaction
import ph.com.talribex.globeathome.migration.DateTimePickerView

class MigrationDateSelectionComponentImpl(
        private val self: Fragment,
        private val component: MigrationDateSelectionComponent
) : HasMigrationDateSelection.ViewMethod {
    override fun goToActivity(activityClass: Class<*>): Job =
            GlobalScope.launch(Dispatchers.Main) {
                // If the fragment is detached, its context is null and the coroutine ends without
                // starting anything.
                val context = self.context ?: return@launch
                val intent = Intent(context, activityClass)
                self.activity?.startActivity(intent)
            }

    override fun gotoFragment(fragment: Fragment): Job =
            GlobalScope.launch(Dispatchers.Main) {
                self.activity?.supportFragmentManager?.let {
                    // Nothing happens when the fragment has no activity; otherwise the new
                    // fragment is added into fragment_container, starting from this fragment.
                    val fragmentTrans = KFragmentTransaction.Builder(it, false, true)
                    fragmentTrans.setLayoutID(R.id.fragment_container)
                    fragmentTrans.setFromFragment(self)
                    fragmentTrans.setToFragment(fragment)
                    fragmentTrans.add()
                }
            }

    override fun setDefaultState(): Job =
            GlobalScope.launch(Dispatchers.Main) {
                // Only dtp2 and dtp3 are disabled; dtp1 keeps whatever state it already had.
                component.dtp2.isDisabled = true
                component.dtp3.isDisabled = true
            }

    override fun setState(d1: DateTimePickerView.SelectedData, d2: DateTimePickerView.SelectedData): Job =
            GlobalScope.launch(Dispatchers.Main) {
                // d1 fills dtp1 and d2 fills dtp2, copying all five fields of each; dtp3 is left
                // untouched.
                component.dtp1.dateString = d1.dateString
                component.dtp1.scheduleString = d1.scheduleString
                component.dtp1.dateIndex = d1.dateIndex
                component.dtp1.scheduleIndex = d1.scheduleIndex
                component.dtp1.date = d1.date

                component.dtp2.dateString = d2.dateString
                component.dtp2.scheduleString = d2.scheduleString
                component.dtp2.dateIndex = d2.dateIndex
                component.dtp2.scheduleIndex = d2.scheduleIndex
                component.dtp2.date = d2.date
            }

}
