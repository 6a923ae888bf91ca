package unnamed

import com.welveno.android.sysinfo.CpuDataNativeProvider
import com.welveno.startover_lib.net.success
import com.welveno.startover_lib.repository.ReportRepository
import f5.d
import s7.d0_2

suspend fun reportSysInfo(host: OaidHost, oaid: String) {
    val params = HashMap<String, String>()

    // Unlike reportAdSwitch, this sends no businessId, and oaid is not nullable here.
    params["oaid"] = oaid
    params["cpuName"] = CpuDataNativeProvider.getCpuName()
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

    // Only success is handled; a failed or erroring flow gets no callback.
    val flow = ReportRepository.reportSysInfo(params)
    flow.success(ReportSysinfoCoroutine(host))
}
