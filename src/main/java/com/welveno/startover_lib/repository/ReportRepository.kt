/*
 * Wraps each report-service call in request so callers get a Result carrying the typed bean, or
 * Any where the reply is not mapped to a bean.
 */
package com.welveno.startover_lib.repository

import com.welveno.startover_lib.net.Result
import com.welveno.startover_lib.net.reportApi
import com.welveno.startover_lib.net.request
import com.welveno.startover_lib.repository.bean.AdConfigBean
import com.welveno.startover_lib.repository.bean.BlackBean
import com.welveno.startover_lib.repository.bean.ReportIpBean
import com.welveno.startover_lib.repository.bean.ServiceTimeBean

object ReportRepository {
    /**
     * Each method passes its map to reportApi unchanged, null included; when omitted, a new empty
     * map is sent.
     */
    suspend fun doReportIpReport(map: HashMap<String, Any>? = hashMapOf()): Result<ReportIpBean> {
        return request {
            reportApi.doReportIpReport(map)
        }
    }

    suspend fun eventReport(map: HashMap<String, Any>? = hashMapOf()): Result<Any> {
        return request {
            reportApi.eventReport(map)
        }
    }

    /**
     * The V4 and V5 ad-switch calls take String-valued maps, unlike the Any-valued maps of the
     * other calls, and both decode to AdConfigBean.
     */
    suspend fun getAdSwitchV4(map: HashMap<String, String>? = hashMapOf()): Result<AdConfigBean> {
        return request {
            reportApi.getAdSwitchV4(map)
        }
    }

    suspend fun getAdSwitchV5(map: HashMap<String, String>? = hashMapOf()): Result<AdConfigBean> {
        return request {
            reportApi.getAdSwitchV5(map)
        }
    }

    suspend fun getBlackId(map: HashMap<String, Any>? = hashMapOf()): Result<BlackBean> {
        return request {
            reportApi.getBlackId(map)
        }
    }

    suspend fun getTime(map: HashMap<String, Any>? = hashMapOf()): Result<ServiceTimeBean> {
        return request {
            reportApi.getTime(map)
        }
    }


    /**
     * As with eventReport, the reply is typed Any, so callers get no decoded bean.
     */
    suspend fun reportSysInfo(map: HashMap<String,String>? = hashMapOf()): Result<Any> {
        return request {
            reportApi.reportSysInfo(map)
        }
    }

}
