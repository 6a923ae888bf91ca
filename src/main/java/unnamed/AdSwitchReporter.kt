/*
 * Collects device-environment facts into a string map and requests the ad-switch configuration
 * with it: OAID, business id, CPU name, root state, battery state, ADB, SIM, VPN and proxy. The
 * map is filled completely before the request is made. A returned AdConfigBean goes to
 * SaveAdConfigBeanCoroutine, and a failure or error runs ResetAdDefaultsFlowCoroutine, both bound
 * to the same host.
 */
package unnamed

import com.welveno.android.sysinfo.CpuDataNativeProvider
import com.welveno.startover_lib.net.failedAndError
import com.welveno.startover_lib.net.success
import com.welveno.startover_lib.repository.ReportRepository
import com.welveno.startover_lib.repository.bean.AdConfigBean
import app.device.DeviceInfo
import envcheck.hasProxy
import envcheck.hasSimCard
import envcheck.hasVpn
import envcheck.isAdbEnabled
import envcheck.isRooted
import format.boolString

suspend fun reportAdSwitch(oaid: String?, host: OaidHost) {
    val params = HashMap<String, String>()

    // A null OAID is sent as an empty string, so every map value is a non-null string.
    params["oaid"] = oaid.orEmpty()
    params["businessId"] = DeviceInfo.getBusinessId()
    params["cpuName"] = CpuDataNativeProvider.getCpuName()
    // Each boolean goes through boolString so all values share one string form.
    params["isRooted"] = boolString(isRooted())
    // 电池
    val currentBatteryStatus = com.qmuiteam.qmui.arch.effect.BatteryStatusHelper.batteryStatus(host.context)

    params["isCharging"] = boolString(currentBatteryStatus.isCharging)
    // The charging type is sent in its toString form, while the boolean fields go through
    // boolString.
    params["chargingType"] = currentBatteryStatus.chargingType.toString()

    // 是否启用了 ADB（开发者调试模式）
    params["adbEnabled"] = boolString(isAdbEnabled(host.context))

    // 是否有 SIM 卡
    params["hasSimCard"] = boolString(hasSimCard(host.context))

    // 是否连接了 VPN
    params["hasVpn"] = boolString(hasVpn(host.context))

    // 是否设置了代理
    params["hasProxy"] = boolString(hasProxy(host.context))

    val flow = ReportRepository.getAdSwitchV4(params)
    flow.success(SaveAdConfigBeanCoroutine(host, null) as suspend (AdConfigBean) -> Unit).failedAndError(ResetAdDefaultsFlowCoroutine(host, null) as suspend () -> Unit)
}
