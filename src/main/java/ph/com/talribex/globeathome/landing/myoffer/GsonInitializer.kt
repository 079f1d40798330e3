/*
 * Supplies a new Gson instance each time it is invoked, as a function object.
 */
package ph.com.talribex.globeathome.landing.myoffer

import com.google.gson.Gson

object GsonInitializer: () -> Gson {

    override fun invoke(): Gson {
        return Gson()
    }

}
