/*
 * Holds certificate validity dates, profile and investment details as plain strings, plus uploaded
 * asset-proof files and a refusal reason.
 */
package com.dorrefen.investment.bean.jp_club

import com.dorrefen.investment.bean.upload.UploadFile

/**
 * As a data class, equality and copy() cover all thirteen properties; copy() is shallow, so copies
 * share the same assetProof list.
 */
data class JpClubRefuse(
        var certValidStartDate: String,
        var certValidEndDate: String,
        var city: String,
        var sex: String,
        var maritalStatus: String,
        var educationLevel: String,
        var hobby: String,
        var industry: String,
        var occupation: String,
        var investChannels: String,
        var investmentMoney: String,
        var assetProof: ArrayList<UploadFile>,
        var refuseReason: String
)
