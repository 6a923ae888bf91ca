/*
 * Sends the OAID, the stored business id and any stored black-list flags to the black-id endpoint.
 * A BlackBean result goes to SaveBlackBeanCoroutine, and a failure or error runs
 * UpdateAdConfigCoroutine with the same host and application.
 */
package unnamed

import android.app.Application
import com.welveno.ad.util.MMKVUtil
import com.welveno.startover_lib.net.failedAndError
import com.welveno.startover_lib.net.success
import com.welveno.startover_lib.repository.ReportRepository
import com.welveno.startover_lib.repository.bean.BlackBean

suspend fun reportBlackId(oaid: String, host: OaidHost, application: Application) {
    // businessId is read with a hard cast, unlike the two flags below, which use a safe cast and
    // fall back to an empty string.
    val businessId = MMKVUtil.get("businessId", "") as String
    val map = HashMap<String, Any>()
    map["oaid"] = oaid
    map["businessId"] = businessId

    val blackType = (MMKVUtil.get("blackType", "") as? String).orEmpty()
    val isBlack = (MMKVUtil.get("isBlack", "") as? String).orEmpty()

    // Only non-empty flags are added. With nothing stored, the request carries just oaid and
    // businessId.
    if (blackType.isNotEmpty()) map["blackType"] = blackType
    if (isBlack.isNotEmpty()) map["isBlack"] = isBlack

    val flow = ReportRepository.getBlackId(map)
    flow.success(SaveBlackBeanCoroutine(host, application, null) as suspend (BlackBean) -> Unit).failedAndError(UpdateAdConfigCoroutine(host, application, null) as suspend () -> Unit)
}
