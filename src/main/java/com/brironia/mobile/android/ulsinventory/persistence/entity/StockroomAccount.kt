/*
 * Serves as both the Room row and the Gson model for a stockroom account, with matching column and
 * JSON names. The PO number, release number, attention line and email fields are nullable strings.
 * Their empty-string defaults apply only when the Kotlin constructor is used.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import androidx.room.Entity
import androidx.room.Index
import com.google.gson.annotations.SerializedName
import androidx.room.ColumnInfo

/**
 * AccountNumber alone is the key, so an account number maps to one row across all stockrooms.
 */
@Entity(tableName = "stockroomAccounts",
        primaryKeys = ["AccountNumber"],
        indices = [Index(value = ["StockRoomAccountId"], unique = false)])
/**
 * The StockRoomAccountId index is non-unique, so lookups by that id use the index and several
 * account numbers can share one id.
 */
data class StockroomAccount(
                  @ColumnInfo(name = "AccountNumber") @SerializedName("AccountNumber") var accountNumber: String,
                  @ColumnInfo(name = "AllowAdhocAccountOverrideFlag") @SerializedName("AllowAdhocAccountOverrideFlag") var allowAdhocAccountOverrideFlag: Boolean,
                  @ColumnInfo(name = "DefaultStockPoNum") @SerializedName("DefaultStockPoNum") var defaultStockPoNum: String? = "",
                  @ColumnInfo(name = "DefaultStockRelNum") @SerializedName("DefaultStockRelNum") var defaultStockRelNum: String? = "",
                  @ColumnInfo(name = "DefaultReplenPoNum") @SerializedName("DefaultReplenPoNum") var defaultReplenPoNum: String? = "",
                  @ColumnInfo(name = "DefaultReplenRelNum") @SerializedName("DefaultReplenRelNum") var defaultReplenRelNum: String? = "",
                  @ColumnInfo(name = "StockRoomAccountId") @SerializedName("StockRoomAccountId") var stockRoomAccountId: String,
                  @ColumnInfo(name = "AttentionLine") @SerializedName("AttentionLine") var attentionLine: String? = "",
                  @ColumnInfo(name = "Email") @SerializedName("Email") var email: String? = "")
