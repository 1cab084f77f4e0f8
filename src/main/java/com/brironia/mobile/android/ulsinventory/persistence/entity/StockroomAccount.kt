package com.brironia.mobile.android.ulsinventory.persistence.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * AccountNumber alone is the key, so an account number maps to one row across all stockrooms.
 * StockRoomAccountId must match an existing Stockroom id, and deleting that Stockroom deletes its
 * accounts.
 */
@Entity(tableName = "stockroomAccounts",
        primaryKeys = ["AccountNumber"],
        indices = [Index(value = ["StockRoomAccountId"], unique = false)],
        foreignKeys = [ForeignKey(entity = Stockroom::class,
                parentColumns = arrayOf("id"),
                childColumns = arrayOf("StockRoomAccountId"),
                onDelete = ForeignKey.CASCADE)])
data class StockroomAccount(
                  var AccountNumber: String,
                  var AllowAdhocAccountOverrideFlag: Boolean,
                  var DefaultStockPoNum: String? = "",
                  var DefaultStockRelNum: String? = "",
                  var DefaultReplenPoNum: String? = "",
                  var DefaultReplenRelNum: String? = "",
                  var StockRoomAccountId: String,
                  var AttentionLine: String? = "",
                  var Email: String? = "")
