/*
 * Keeps one scan session as a Room row: its type, user, site and stockroom, billing account and
 * header CSD fields. Room passes the constructor columns in when it reads a row, then sets the
 * fields declared in the body through their setters.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brironia.mobile.android.ulsinventory.responses.CsdField

@Entity(tableName = "ScanSession")
data class ScanSession (
    @ColumnInfo(name="SessionType") var sessionType: Int,
    @ColumnInfo(name="TimeStampSaved") var timestampSaved: Long,
    @ColumnInfo(name="UserId") var userId: String,
    @ColumnInfo(name="SiteId") var siteId: String,
    @ColumnInfo(name="SiteName") var siteName: String,
    @ColumnInfo(name="StockroomId") var stockroomId: String,
    @ColumnInfo(name="StockroomName") var stockroomName: String,
    @ColumnInfo(name="BillingToAccount") var accountNumber: String,
    @ColumnInfo(name="AdminBuy") var adminBuy: Boolean,
    @ColumnInfo(name="HeaderCsdFields") var headerCsd: List<CsdField>,
    @ColumnInfo(name="Email") var email: String?,
    @ColumnInfo(name="AttentionLine") var attentionLine: String?
) {

    /**
     * Room's autoGenerate treats 0 as unset, so a session left at ID_NEW gets a fresh id on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = ID_NEW

    @ColumnInfo(name="TimeStampSent")  var timestampSent: Long? = null
    /**
     * These optional texts start empty rather than null.
     */
    @ColumnInfo(name="PONumber") var poNumber: String? = ""
    @ColumnInfo(name="RelComments") var relComments: String? = ""
    @ColumnInfo(name="RequestedFor") var requestedFor: String? = ""
    @ColumnInfo(name="UniqueIdentifier") var uniqueIdentifier : String = ""

    companion object {
        val ID_NEW = 0L
    }

    /**
     * These are the codes held in sessionType; for example, a TAKE session stores 1.
     */
    enum class Types(val value: Int) {
        COUNT(0),
        TAKE(1),
        SCANANDGO(2),
        ONETIMEORDER(3)
    }
}
