/*
 * Models an account's ordering settings, which Gson reads from the JSON keys named in each
 * @SerializedName, and passes them between Android components through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must move the fields in one shared sequence: strings, booleans as 0/1
 * ints, and each CsdField list as a count followed by its entries. Adding, removing or reordering
 * a field means changing both methods in step.
 */
package com.brironia.mobile.android.ulsinventory.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Account(
    @SerializedName("AccountNumber") var accountNumber: String,
    @SerializedName("AllowAdhocAccountOverrideFlag") val allowAdhocAccountOverrideFlag: Boolean,
    @SerializedName("DefaultReplenPoNum") val defaultReplenPoNum: String,
    @SerializedName("DefaultReplenRelNum") val defaultReplenRelNum: String,
    @SerializedName("DefaultStockPoNum") val defaultStockPoNum: String,
    @SerializedName("DefaultStockRelNum") val defaultStockRelNum: String,
    @SerializedName("BackorderFlag") val backorderFlag: Boolean,
    @SerializedName("ScanQuoteFlag") val scanQuoteFlag: Boolean,
    @SerializedName("PlaceOrderFlag") val placeOrderFlag: Boolean,
    @SerializedName("SendEmailFlag") val sendEmailFlag: Boolean,
    @SerializedName("AttentionLine") val attentionLine: String?,
    @SerializedName("Email") val email: String?,
    @SerializedName("HeaderCsdFields") val headerCsdFields: List<CsdField>,
    @SerializedName("LineCsdFields") val lineCsdFields: List<CsdField>,
    @SerializedName("StockroomDisbursementRFR") val stockroomDisbursementRFR: Boolean,
    @SerializedName("NonStockroomDisbursementRFR") val nonStockroomDisbursementRFR: Boolean,
    @SerializedName("ReplenishmentRFR") val replenishmentRFR: Boolean
    ) : Parcelable {
    override fun describeContents() = 0

    /**
     * Booleans go out as 1 or 0 because the reader turns any nonzero int into true. attentionLine
     * and email may be null and are written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountNumber)
        parcel.writeInt(if (allowAdhocAccountOverrideFlag) 1 else 0)
        parcel.writeString(defaultReplenPoNum)
        parcel.writeString(defaultReplenRelNum)
        parcel.writeString(defaultStockPoNum)
        parcel.writeString(defaultStockRelNum)
        parcel.writeInt(if (backorderFlag) 1 else 0)
        parcel.writeInt(if (scanQuoteFlag) 1 else 0)
        parcel.writeInt(if (placeOrderFlag) 1 else 0)
        parcel.writeInt(if (sendEmailFlag) 1 else 0)
        parcel.writeString(attentionLine)
        parcel.writeString(email)
        // The size goes before the items so the reader knows how many CsdField entries to pull.
        // Each entry writes itself with the same flags.
        parcel.writeInt(headerCsdFields.size)
        headerCsdFields.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(lineCsdFields.size)
        lineCsdFields.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (stockroomDisbursementRFR) 1 else 0)
        parcel.writeInt(if (nonStockroomDisbursementRFR) 1 else 0)
        parcel.writeInt(if (replenishmentRFR) 1 else 0)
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
            // 1..count is empty when count is 0 or negative, so no entries are read. With a count
            // of 2, the loop runs for i = 1 and i = 2.
            var count = p.readInt()
            for (i in 1..count) {
                // Each call consumes exactly what one CsdField wrote. That leaves the parcel at
                // the next entry, or at the lineCsdFields count.
                headerCsdFields.add(parcelableCreator<CsdField>().createFromParcel(p))
            }

            val lineCsdFields = ArrayList<CsdField>()
            count = p.readInt()
            for (i in 1..count) {
                lineCsdFields.add(parcelableCreator<CsdField>().createFromParcel(p))
            }

            // These three reads must stay after both lists to match the write order. Read earlier,
            // they would take a list count or entry data as flags.
            val stockroomDisbursementRFRFlag = (p.readInt() != 0)
            val nonStockroomDisbursementRFRFlag = (p.readInt() != 0)
            val replenishmentRFRFlag = (p.readInt() != 0)

            // The !! assertions require the five non-null strings to have been written non-null,
            // and a null read there throws. attentionLine and email pass through as null.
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

        /**
         * Part of the Parcelable contract: returns an array of the requested size with every slot
         * null.
         */
        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }
}
