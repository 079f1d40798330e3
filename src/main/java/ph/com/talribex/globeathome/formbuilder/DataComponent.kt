/*
 * Gathers a subject, KeyValuePair entries and nullable attachment strings; both lists start empty
 * and grow in place.
 */
package ph.com.talribex.globeathome.formbuilder

import ph.com.talribex.globeathome.http.model.email.KeyValuePair

data class DataComponent(
    var subject:String ="",
    val dataList:MutableList<KeyValuePair> = ArrayList(),
    val attachment:MutableList<String?> = ArrayList()
)
