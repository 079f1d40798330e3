/*
 * Bundles a user's name, account number and photo path as one value.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown

data class UserDetailsViewModel(val username: String, val accountNumber: String, val photoPath: String)
