/*
 * Holds a prepaid customer's stored record as Gson reads it, keeping the JSON snake_case names as
 * the property names.
 */
package ph.com.talribex.globeathome.emailcomplaint.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Only email_address and mobile_number are var and can be changed on an existing instance; every
 * property but id and customer_identifier may be null.
 */
data class PrepaidDetails(
  @SerializedName("id")val id: Int,
  @SerializedName("customer_identifier")val customer_identifier : String,
  @SerializedName("email_address")var email_address : String?,
  @SerializedName("mobile_number")var mobile_number : String?,
  @SerializedName("status")val status : String?,
  @SerializedName("created_at")val created_at : String?,
  @SerializedName("updated_at")val updated_at : String?,
)
