package com.brironia.mobile.android.ulsinventory.persistence.entity

import android.os.Parcel
import android.os.Parcelable

data class Item(var id: Long = 0,
                val AlternatePartNumber: String,
                val Consigned: Boolean,
                val ConvFactor: Int,
                val ItemAttribute: String? = "",
                val ExtendedPartDescription: String? = "",
                val Description: String,
                val ItemLevelQuar: Boolean,
                val LotControlled: Boolean,
                var ReasonCode: String? = null,
                var Lots: List<Lot>,
                val ManufacturerPartNumber: String,
                val Max: Int,
                val Qoh: Int,
                var TotalQoh: Int,
                val Rop: Int,
                val SapPartNumber: String,
                val SupplierPartNumber: String,
                val UomAlternate: String,
                val UomStandard: String,
                val Bin: String? = null,
                val PartComment: String? = "",
                var ItemStockroomId: String? = ""): Parcelable {

    override fun describeContents() = 0

    /**
     * createFromParcel reads these back by position, so any added, removed or reordered field must
     * change there too, or every later value is misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(AlternatePartNumber)
        // Booleans go as ints, 1 or 0; the reader takes any non-zero value as true.
        out.writeInt(if (Consigned) 1 else 0)
        out.writeInt(ConvFactor)
        out.writeString(ItemAttribute)
        out.writeString(ExtendedPartDescription)
        out.writeString(Description)
        out.writeInt(if (ItemLevelQuar) 1 else 0)
        out.writeInt(if (LotControlled) 1 else 0)
        out.writeString(ReasonCode)
        // The count goes first so the reader knows how many lots follow; an empty list writes only
        // 0.
        out.writeInt(Lots.size)
        Lots.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(ManufacturerPartNumber)
        out.writeInt(Max)
        out.writeInt(Qoh)
        out.writeInt(TotalQoh)
        out.writeInt(Rop)
        out.writeString(SapPartNumber)
        out.writeString(SupplierPartNumber)
        out.writeString(UomAlternate)
        out.writeString(UomStandard)
        out.writeString(Bin)
        out.writeString(PartComment)
        out.writeString(ItemStockroomId)
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        /**
         * Non-null strings are read with !!, so a null in such a slot throws. Nullable ones keep
         * null rather than their "" defaults.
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
                // Each lot must read exactly what Lot.writeToParcel wrote, or the fields after the
                // list shift.
                Lot.CREATOR.createFromParcel(parcel)
            },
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

        override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
    }
}
