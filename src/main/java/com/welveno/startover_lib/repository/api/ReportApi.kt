/*
 * Declares the Retrofit endpoints for event reporting, IP reporting, device info upload, blacklist
 * lookup, server time and two versions of the ad switch config. Every call is a suspend
 * form-url-encoded POST whose fields come from a map. Each reply is a BaseResponse wrapping the
 * matching bean from the bean package.
 */
package com.welveno.startover_lib.repository.api

import com.welveno.startover_lib.net.BaseResponse
import com.welveno.startover_lib.repository.bean.AdConfigBean
import com.welveno.startover_lib.repository.bean.BlackBean
import com.welveno.startover_lib.repository.bean.ReportIpBean
import com.welveno.startover_lib.repository.bean.ServiceTimeBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.HashMap

interface ReportApi {


    /**
     * 事件上报
     */
    @FormUrlEncoded
    @POST("report/eventReport")
    suspend fun eventReport(@FieldMap map: HashMap<String, Any>?): BaseResponse<Any>

    /**
     * 上报Ip
     */
    @FormUrlEncoded
    @POST("reportIp/report")
    suspend fun doReportIpReport(@FieldMap map: HashMap<String, Any>? = hashMapOf()): BaseResponse<ReportIpBean>


    /**
     * 设备信息上报
     */
    @FormUrlEncoded
    @POST("/ad/saveDeviceInfo")
    suspend fun reportSysInfo(@FieldMap map: HashMap<String, String>? = hashMapOf()): BaseResponse<Any>

    /**
     * 黑名单
     */
    @FormUrlEncoded
    @POST("ad/oaidOrSerialIdBlack")
    suspend fun getBlackId(@FieldMap map: HashMap<String, Any>? = hashMapOf()): BaseResponse<BlackBean>

    /**
     * 服务器时间
     */
    @FormUrlEncoded
    @POST("tools/getCurrentTime")
    suspend fun getTime(@FieldMap map: HashMap<String, Any>? = hashMapOf()): BaseResponse<ServiceTimeBean>


    /**
     * 广告开关4
     */
    @FormUrlEncoded
    @POST("/ad/getAdSwitchV4")
    suspend fun getAdSwitchV4(@FieldMap map: HashMap<String, String>? = hashMapOf()): BaseResponse<AdConfigBean>

    /**
     * 广告开关5
     */
    @FormUrlEncoded
    @POST("/ad/getAdSwitchV5")
    suspend fun getAdSwitchV5(@FieldMap map: HashMap<String, String>? = hashMapOf()) : BaseResponse<AdConfigBean>
}
