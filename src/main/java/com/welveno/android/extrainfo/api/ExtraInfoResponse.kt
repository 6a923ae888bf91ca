package com.welveno.android.extrainfo.api

import com.welveno.android.extrainfo.ExtraInfoLayout.ExtraInfo

/** Payload of POST /api/app/getAppExtraInfo: the rows to show. */
data class ExtraInfoResponse(
    val list: List<ExtraInfo>,
)
