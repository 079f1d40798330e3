package ph.com.talribex.globeathome.compool.model

import com.google.gson.annotations.SerializedName

/**
 *Responsible for data from  Compool API
 */

data class CompoolLeaveData(

    @SerializedName("code")
    var code: String? = null,

    @SerializedName("message")
    var message: String? = null


)
