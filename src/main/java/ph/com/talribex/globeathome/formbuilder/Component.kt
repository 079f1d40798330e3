/*
 * Describes one form field that Gson reads from JSON: texts, a view type, min and max limits, a
 * keyboard kind, required and parameter flags, and a content list.
 */
package ph.com.talribex.globeathome.formbuilder

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and JSON keys that are
 * absent keep values such as max 255.
 */
data class Component(

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("viewType")
    var viewType: String? = null,

    @SerializedName("placeholder")
    var placeHolder: String? = null,

    @SerializedName("subText")
    var subText: String? = null,

    @SerializedName("min")
    var minlimit: Int = 0,

    @SerializedName("max")
    var maxlimit: Int = 255,

    @SerializedName("fieldKeyboard")
    var fieldKeyboard: String = "default",

    @SerializedName("isRequired")
    var isRequired: Boolean = false,

    @SerializedName("isParameter")
    var isParameter: Boolean = false,

    @SerializedName("content")
    var content: List<String> = ArrayList()

)
