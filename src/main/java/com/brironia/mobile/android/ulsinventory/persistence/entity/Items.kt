/*
 * Holds one item record with nullable numbers and strings, two nested lists and error text; Gson
 * maps it to JSON keys through SerializedName, and Android passes it between components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in that same order, so the two must change together. Nested CSD and Lots entries
 * are each written by their own writeToParcel and rebuilt through their own CREATOR, and each list
 * is preceded by its size.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import android.os.Parcel
import android.os.Parcelable
import com.brironia.mobile.android.ulsinventory.requests.CSD
import com.google.gson.annotations.SerializedName

/**
 * QOH and isItemDisabled carry no SerializedName, so Gson matches them by their Kotlin property
 * names.
 */
data class Items(
    @SerializedName("LineNumber") var lineNumber: Int? = 0,
    @SerializedName("PurReqNumber") var purReqNumber: String? = "",
    @SerializedName("PurReqItem") var purReqItem: String? = "",
    @SerializedName("PartNumber") var partNumber: String? = "",
    @SerializedName("MfrPartNumber") var mfrPartNumber: String? = "",
    @SerializedName("Description") var description: String? = "",
    @SerializedName("Uom") var uom: String? = "",
    @SerializedName("SuggestedQty") var suggestedQty: Int? = 0,
    var QOH: Int? = 0,  // Nullable
    @SerializedName("ReplenishInAlt") var replenishInAlt: String? = "",
    @SerializedName("EstPrice") var estPrice: String? = "",
    @SerializedName("Notes") var notes: String? = "",
    var isItemDisabled: Int,
    @SerializedName("ItemCSDSet") var itemCSDSet: List<CSD>,
    @SerializedName("LotType") var lotType: String? = "",
    @SerializedName("WarehouseCode") var warehouseCode: String? = "",
    @SerializedName("Lots") var lots: MutableList<Lots>,
    @SerializedName("ErrorType") var errorType: String,
    @SerializedName("Supplier") var supplier: String,
    @SerializedName("ErrorMessage") var errorMessage: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Items> {
        /**
         * Each nullable Int is read as a flag, and the value is read only when the flag is
         * nonzero: the ints 1, 7 give lineNumber 7, while a single 0 gives null and uses one int
         * instead of two.
         */
        override fun createFromParcel(parcel: Parcel) = Items(
            lineNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
            purReqNumber = parcel.readString(),
            purReqItem = parcel.readString(),
            partNumber = parcel.readString(),
            mfrPartNumber = parcel.readString(),
            description = parcel.readString(),
            uom = parcel.readString(),
            suggestedQty = if(parcel.readInt()==0) null else parcel.readInt(),
            QOH = if(parcel.readInt()!=0) parcel.readInt() else null, // Nullable QOH field
            replenishInAlt = parcel.readString(),
            estPrice = parcel.readString(),
            notes = parcel.readString(),
            isItemDisabled = parcel.readInt(),
            itemCSDSet = parcel.readInt().let { size ->
                ArrayList<CSD>(size).apply { repeat(size) { add(CSD.CREATOR.createFromParcel(parcel)) } }
            },
            lotType = parcel.readString(),
            warehouseCode = parcel.readString(),
            lots = parcel.readInt().let { size ->
                ArrayList<Lots>(size).apply { repeat(size) { add(Lots.CREATOR.createFromParcel(parcel)) } }
            },
            errorType = parcel.readString()!!,
            supplier = parcel.readString()!!,
            errorMessage = parcel.readString()!!
        )

        /**
         * Parcel uses this when reading arrays of Items, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<Items?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * The order of writes here is the wire format, so any field that is added, removed or moved
     * must be matched in createFromParcel. Otherwise every later read shifts, values land in the
     * wrong properties, or a !! read fails.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        val lineNumber = this.lineNumber
        if (lineNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lineNumber)
        }
        dest?.writeString(purReqNumber)
        dest?.writeString(purReqItem)
        dest?.writeString(partNumber)
        dest?.writeString(mfrPartNumber)
        dest?.writeString(description)
        dest?.writeString(uom)
        val suggestedQty = this.suggestedQty
        if (suggestedQty == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(suggestedQty)
        }
        val qoh = QOH
        if (qoh == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(qoh)
        }
        dest?.writeString(replenishInAlt)
        dest?.writeString(estPrice)
        dest?.writeString(notes)
        dest?.writeInt(isItemDisabled)
        // The size goes first so the reader knows how many CSD entries to rebuild before it reads
        // lotType; an empty list writes only 0.
        dest.writeInt(itemCSDSet.size)
        for (csd in itemCSDSet) {
            csd.writeToParcel(dest, flags)
        }
        dest?.writeString(lotType)
        dest?.writeString(warehouseCode)
        // Same size-then-entries layout as itemCSDSet, which lets createFromParcel size its
        // ArrayList before adding the Lots.
        dest.writeInt(lots.size)
        for (lot in lots) {
            lot.writeToParcel(dest, flags)
        }
        // createFromParcel reads these three strings with !!, relying on their non-null String
        // types having stored a value here.
        dest?.writeString(errorType)
        dest?.writeString(supplier)
        dest?.writeString(errorMessage)
    }
}
