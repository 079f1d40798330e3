/*
 * Sealed outcome of a dashboard load: a response to render, or an error with an optional
 * throwable.
 */
package ph.com.talribex.globeathome.compool

import ph.com.talribex.globeathome.compool.model.ComPoolDashboardData
import ph.com.talribex.globeathome.http.model.Response

sealed class GroupDataAction {
    data class LoadPage(var response: Response<ComPoolDashboardData>): GroupDataAction()
    data class GenericError(var throwable: Throwable?): GroupDataAction()
}
