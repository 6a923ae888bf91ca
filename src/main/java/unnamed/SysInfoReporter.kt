/*
 * Reports the same environment facts as the ad-switch request to the sys-info endpoint. The
 * differences are that the OAID is non-null, no businessId is sent, and only the success result is
 * handled. A success runs ReportSysinfoCoroutine bound to the host, and no handler is attached for
 * failures.
 */
package unnamed

import com.welveno.android.sysinfo.CpuDataNativeProvider
import com.welveno.startover_lib.net.success
import com.welveno.startover_lib.repository.ReportRepository
import envcheck.hasProxy
import envcheck.hasSimCard
import envcheck.hasVpn
import envcheck.isAdbEnabled
import envcheck.isRooted
import format.boolString

suspend fun reportSysInfo(host: OaidHost, oaid: String) {
    val params = HashMap<String, String>()

    // The OAID is sent exactly as given, since the parameter here cannot be null.
    params["oaid"] = oaid
    params["cpuName"] = CpuDataNativeProvider.getCpuName()
    params["isRooted"] = boolString(isRooted())
    // 电池
    val currentBatteryStatus = com.qmuiteam.qmui.arch.effect.BatteryStatusHelper.batteryStatus(host.context)

    params["isCharging"] = boolString(currentBatteryStatus.isCharging)
    params["chargingType"] = currentBatteryStatus.chargingType.toString()

    // 是否启用了 ADB（开发者调试模式）
    params["adbEnabled"] = boolString(isAdbEnabled(host.context))

    // 是否有 SIM 卡
    params["hasSimCard"] = boolString(hasSimCard(host.context))

    // 是否连接了 VPN
    params["hasVpn"] = boolString(hasVpn(host.context))

    // 是否设置了代理
    params["hasProxy"] = boolString(hasProxy(host.context))

    val flow = ReportRepository.reportSysInfo(params)
    // Only a successful result triggers ReportSysinfoCoroutine.
    flow.success(ReportSysinfoCoroutine(host, null) as suspend (Any) -> Unit)
}
