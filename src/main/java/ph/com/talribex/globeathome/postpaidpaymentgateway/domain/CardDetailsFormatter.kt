/*
 * Cleans and formats raw text from card payment fields, one stateless function per field. Each
 * function strips commas and dots, then trims the digits by length or range: the card number is
 * cut to a maximum length and split into groups of four, month and year lose their last digit when
 * out of range, and the security code is cut to four characters.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.domain

object CardDetailsFormatter {
    const val GENERIC_CARD_NUMBER_MAX_LENGTH: Int = 16
    const val DATE_INPUT_MAX_LENGTH: Int = 2
    const val SEC_CODE_MAX_LENGTH: Int = 4
    private const val MONTH_MAX_COUNT = 12

    fun parseCardNumber(cardNumber: String, maxLength: Int = GENERIC_CARD_NUMBER_MAX_LENGTH): String {
        // Hyphens are stripped as well, so an already formatted number is regrouped rather than
        // gaining extra separators.
        val clean = cardNumber.replace(",", "").replace(".", "").replace("-", "")
        val subClean = if (clean.length > maxLength) {
            clean.substring(0, maxLength)
        } else {
            clean
        }

        val parsed = StringBuilder()
        subClean.forEachIndexed { index, c ->
            val index1 = index + 1
            // A hyphen follows every fourth character except the last, so 16 digits give
            // 1234-5678-1234-5678 with no trailing hyphen.
            if ((index1 % 4 == 0) && (index > 0) && (index1 < subClean.length)) {
                parsed.append(c).append("-")
            } else {
                parsed.append(c)
            }
        }

        return parsed.toString()
    }

    fun parseExpiryMonth(month: String): String {
        val clean = month.replace(",", "").replace(".", "")
        // Two digits above 12 keep only the first, so 13 becomes 1; single digits 2 to 9 are zero
        // padded, so 5 becomes 05, while 0 and 1 stay as typed.
        return if ((clean.length == 2) && (clean.toInt() > MONTH_MAX_COUNT)) {
            clean[0].toString()
        } else if (clean.length == 1 && (clean.toInt() > 1) && (clean.toInt() < MONTH_MAX_COUNT)) {
            "0$clean"
        } else {
            if (clean.length > 2) {
                clean.substring(0, 2)
            } else {
                clean
            }
        }
    }

    fun parseExpiryYear(inputtedYearString: String, minYear: Int): String {
        val clean = inputtedYearString.replace(",", "").replace(".", "")
        return when {
            (clean.length > 2) && (clean.substring(0, 2).toInt() >= minYear) -> {
                clean.substring(0, 2)
            }
            (clean.length > 2) && (clean.substring(0, 2).toInt() < minYear) -> {
                clean.substring(0, 1)
            }
            (clean.length == 2) && (clean.toInt() >= minYear) -> {
                return clean
            }
            (clean.length == 2) && (clean.toInt() < minYear) -> {
                clean.substring(0, 1)
            }
            else -> clean
        }
    }

    fun parseSecurityCode(securityCode: String): String {
        val clean = securityCode.replace(",", "").replace(".", "")
        return if (clean.length > SEC_CODE_MAX_LENGTH) {
            clean.substring(0, SEC_CODE_MAX_LENGTH)
        } else {
            clean
        }
    }
}
