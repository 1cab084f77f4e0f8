/*
 * Holds one inventory item as a data class whose constructor properties use the same key for a
 * Room column name and a Gson JSON name, and makes it Parcelable so it can be passed through
 * Android bundles. writeToParcel flattens the fields, nested lots included, in constructor order,
 * and the CREATOR companion reads them back in that same order to rebuild the item.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.room.ColumnInfo

/**
 * The id defaults to 0 and is a var so it can be assigned after construction; reasonCode, lots,
 * totalQoh and itemStockroomId are also vars, while the rest are fixed once built. Nullable
 * strings fall back to their empty or null defaults only when the caller omits them.
 */
data class Item(var id: Long = 0,
                @ColumnInfo(name = "AlternatePartNumber") @SerializedName("AlternatePartNumber") val alternatePartNumber: String,
                @ColumnInfo(name = "Consigned") @SerializedName("Consigned") val consigned: Boolean,
                @ColumnInfo(name = "ConvFactor") @SerializedName("ConvFactor") val convFactor: Int,
                @ColumnInfo(name = "ItemAttribute") @SerializedName("ItemAttribute") val itemAttribute: String? = "",
                @ColumnInfo(name = "ExtendedPartDescription") @SerializedName("ExtendedPartDescription") val extendedPartDescription: String? = "",
                @ColumnInfo(name = "Description") @SerializedName("Description") val description: String,
                @ColumnInfo(name = "ItemLevelQuar") @SerializedName("ItemLevelQuar") val itemLevelQuar: Boolean,
                @ColumnInfo(name = "LotControlled") @SerializedName("LotControlled") val lotControlled: Boolean,
                @ColumnInfo(name = "ReasonCode") @SerializedName("ReasonCode") var reasonCode: String? = null,
                @ColumnInfo(name = "Lots") @SerializedName("Lots") var lots: MutableList<Lot>,
                @ColumnInfo(name = "ManufacturerPartNumber") @SerializedName("ManufacturerPartNumber") val manufacturerPartNumber: String,
                @ColumnInfo(name = "Max") @SerializedName("Max") val max: Int,
                @ColumnInfo(name = "Qoh") @SerializedName("Qoh") val qoh: Int,
                @ColumnInfo(name = "TotalQoh") @SerializedName("TotalQoh") var totalQoh: Int,
                @ColumnInfo(name = "Rop") @SerializedName("Rop") val rop: Int,
                @ColumnInfo(name = "SapPartNumber") @SerializedName("SapPartNumber") val sapPartNumber: String,
                @ColumnInfo(name = "SupplierPartNumber") @SerializedName("SupplierPartNumber") val supplierPartNumber: String,
                @ColumnInfo(name = "UomAlternate") @SerializedName("UomAlternate") val uomAlternate: String,
                @ColumnInfo(name = "UomStandard") @SerializedName("UomStandard") val uomStandard: String,
                @ColumnInfo(name = "Bin") @SerializedName("Bin") val bin: String? = null,
                @ColumnInfo(name = "PartComment") @SerializedName("PartComment") val partComment: String? = "",
                @ColumnInfo(name = "ItemStockroomId") @SerializedName("ItemStockroomId") var itemStockroomId: String? = ""): Parcelable {

    // Returns 0 because no field is a file descriptor needing special marshalling flags.
    override fun describeContents() = 0

    // Every write here has a matching read at the same position in createFromParcel; adding,
    // removing or reordering a field on one side without the other shifts every later read onto
    // the wrong data.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(alternatePartNumber)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (consigned) 1 else 0)
        out.writeInt(convFactor)
        out.writeString(itemAttribute)
        out.writeString(extendedPartDescription)
        out.writeString(description)
        out.writeInt(if (itemLevelQuar) 1 else 0)
        out.writeInt(if (lotControlled) 1 else 0)
        out.writeString(reasonCode)
        // The list size goes first so the reader knows how many Lot records follow; two lots write
        // 2 and then two Lot blocks, while an empty list writes only 0.
        out.writeInt(lots.size)
        lots.forEach {
            // Each lot writes its own fields inline in this same parcel, so Lot's write and read
            // order must also stay matched for the rest of this item to decode.
            it.writeToParcel(out, flags)
        }
        out.writeString(manufacturerPartNumber)
        out.writeInt(max)
        out.writeInt(qoh)
        out.writeInt(totalQoh)
        out.writeInt(rop)
        out.writeString(sapPartNumber)
        out.writeString(supplierPartNumber)
        out.writeString(uomAlternate)
        out.writeString(uomStandard)
        // bin, partComment and itemStockroomId are nullable, so a null here is written as is and
        // read back without a null assertion.
        out.writeString(bin)
        out.writeString(partComment)
        out.writeString(itemStockroomId)
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        /**
         * Arguments are positional and follow the write order above. Non-null String properties
         * are read with !!, so a parcel holding null in one of those slots makes construction
         * throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = Item (
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            // lot count followed by that many lots
            (0 until parcel.readInt()).map {
                // Runs once per index, so a count of 3 reads three consecutive Lot records before
                // manufacturerPartNumber is read.
                Lot.CREATOR.createFromParcel(parcel)
            }.toMutableList(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
    }
}
