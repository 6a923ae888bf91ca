package unnamed

import com.welveno.android.sysinfo.CpuDataNativeProvider
import com.welveno.startover_lib.net.failedAndError
import com.welveno.startover_lib.net.success
import com.welveno.startover_lib.repository.ReportRepository
import app.device.DeviceInfo
import f5.d
import s7.d0_2

/**
 * A null oaid is sent as an empty string so the map never holds null.
 */
suspend fun reportAdSwitch(oaid: String?, host: OaidHost) {
    val params = HashMap<String, String>()

    params["oaid"] = oaid.orEmpty()
    params["businessId"] = DeviceInfo.getBusinessId()
    params["cpuName"] = CpuDataNativeProvider.getCpuName()
    // Each boolean goes through d0_2.M0 so all values share one string form.
    params["isRooted"] = d0_2.M0(d.x())
    // 电池
    val currentBatteryStatus = com.qmuiteam.qmui.arch.effect.a_2.c(host.context)

    params["isCharging"] = d0_2.M0(currentBatteryStatus.isCharging)
    params["chargingType"] = currentBatteryStatus.chargingType.toString()

    // 是否启用了 ADB（开发者调试模式）
    params["adbEnabled"] = d0_2.M0(d.w(host.context))

    // 是否有 SIM 卡
    params["hasSimCard"] = d0_2.M0(d.s(host.context))

    // 是否连接了 VPN
    params["hasVpn"] = d0_2.M0(d.t(host.context))

    // 是否设置了代理
    params["hasProxy"] = d0_2.M0(d.r(host.context))

    // On success the result goes to SaveAdConfigBeanCoroutine; on failure or error
    // ResetAdDefaultsFlowCoroutine takes over.
    val flow = ReportRepository.getAdSwitchV4(params)
    flow.success(SaveAdConfigBeanCoroutine(host)).failedAndError(ResetAdDefaultsFlowCoroutine(host))
}
