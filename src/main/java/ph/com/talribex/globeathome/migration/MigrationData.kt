/*
 * Mutable form state: selected date list, alternative number, address and copy flag, defaulting
 * null or false.
 */
package ph.com.talribex.globeathome.migration

data class MigrationData(
    var dateList: DateTimePickerView.SelectedDataList? = null,
    var alternativeNumber: String? = null,
    var address: String? = null,
    var sendACopy: Boolean = false
)
