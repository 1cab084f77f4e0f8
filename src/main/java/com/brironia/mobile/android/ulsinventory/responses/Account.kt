package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcel
import android.os.Parcelable

data class Account(
    var AccountNumber: String,
    val AllowAdhocAccountOverrideFlag: Boolean,
    val DefaultReplenPoNum: String,
    val DefaultReplenRelNum: String,
    val DefaultStockPoNum: String,
    val DefaultStockRelNum: String,
    val BackorderFlag: Boolean,
    val ScanQuoteFlag: Boolean,
    val PlaceOrderFlag: Boolean,
    val SendEmailFlag: Boolean,
    val AttentionLine: String?,
    val Email: String?,
    val HeaderCsdFields: List<CsdField>,
    val LineCsdFields: List<CsdField>,
    val StockroomDisbursementRFR: Boolean,
    val NonStockroomDisbursementRFR: Boolean,
    val ReplenishmentRFR: Boolean
    ) : Parcelable {
    override fun describeContents() = 0

    /**
     * Write order is the parcel format. createFromParcel reads the same fields in the same
     * sequence, so any change must be made in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(AccountNumber)
        parcel.writeInt(if (AllowAdhocAccountOverrideFlag) 1 else 0)
        parcel.writeString(DefaultReplenPoNum)
        parcel.writeString(DefaultReplenRelNum)
        parcel.writeString(DefaultStockPoNum)
        parcel.writeString(DefaultStockRelNum)
        parcel.writeInt(if (BackorderFlag) 1 else 0)
        parcel.writeInt(if (ScanQuoteFlag) 1 else 0)
        parcel.writeInt(if (PlaceOrderFlag) 1 else 0)
        parcel.writeInt(if (SendEmailFlag) 1 else 0)
        parcel.writeString(AttentionLine)
        parcel.writeString(Email)
        // Each CsdField list is written as its size followed by that many entries, so the reader
        // knows where the list ends.
        parcel.writeInt(HeaderCsdFields.size)
        HeaderCsdFields.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(LineCsdFields.size)
        LineCsdFields.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (StockroomDisbursementRFR) 1 else 0)
        parcel.writeInt(if (NonStockroomDisbursementRFR) 1 else 0)
        parcel.writeInt(if (ReplenishmentRFR) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(p: Parcel): Account {
            val accountNumber = p.readString()
            val allowAdhocAccountOverrideFlag = (p.readInt() != 0)
            val defaultReplenPoNum = p.readString()
            val defaultReplenRelNum = p.readString()
            val defaultStockPoNum = p.readString()
            val defaultStockRelNum = p.readString()
            val backorderFlag = (p.readInt() != 0)
            val scanQuoteFlag = (p.readInt() != 0)
            val placeOrderFlag = (p.readInt() != 0)
            val sendEmailFlag = (p.readInt() != 0)
            val attentionLine = p.readString()
            val email = p.readString()

            val headerCsdFields = ArrayList<CsdField>()
            var count = p.readInt()
            // 1..count is empty when count is 0, so an empty list reads back with no entries.
            for (i in 1..count) {
                headerCsdFields.add(CsdField.createFromParcel(p))
            }

            val lineCsdFields = ArrayList<CsdField>()
            count = p.readInt()
            for (i in 1..count) {
                lineCsdFields.add(CsdField.createFromParcel(p))
            }

            // These flags are read only after both lists are consumed. This mirrors their position
            // at the end of writeToParcel.
            val stockroomDisbursementRFRFlag = (p.readInt() != 0)
            val nonStockroomDisbursementRFRFlag = (p.readInt() != 0)
            val replenishmentRFRFlag = (p.readInt() != 0)

            // readString returns String?. The asserted fields are non-nullable properties, so a
            // parcel written by this class always holds values for them. AttentionLine and Email
            // may stay null.
            return Account(
                    accountNumber!!,
                    allowAdhocAccountOverrideFlag,
                    defaultReplenPoNum!!,
                    defaultReplenRelNum!!,
                    defaultStockPoNum!!,
                    defaultStockRelNum!!,
                    backorderFlag,
                    scanQuoteFlag,
                    placeOrderFlag,
                    sendEmailFlag,
                    attentionLine,
                    email,
                    headerCsdFields,
                    lineCsdFields,
                    stockroomDisbursementRFRFlag,
                    nonStockroomDisbursementRFRFlag,
                    replenishmentRFRFlag)
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }
}
