package com.brironia.mobile.android.ulsinventory.persistence.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * VendorNumber and EdiToCustErp have no defaults, so every caller must pass them.
 */
data class Headers(var ServiceType: String = "",
                   var FromStockroom: String = "",
                   var FromStockroomName: String = "",
                   var OrderType: String = "",
                   var FisherWarehouse: String = "",
                   var AccountNumber: String = "",
                   var LastUpdatedDate: String = "",
                   var hasDiscontinuedItems: Boolean = false,
                   var OrderNumber: String? = "",
                   var PurchashOrderNumber: String = "",
                   var ReleaseNumber: String = "",
                   var SupplierName: String = "",
                   var Supplier: String = "",
                   var VendorNumber: String,
                   var VendorName: String = "",
                   var Requisitioner: String = "",
                   var Analyst: String = "",
                   var PurchaseGroup: String? = "",
                   var VendorCategory: String = "",
                   var EdiToCustErp: Boolean,
                   var Items: MutableList<Items> = mutableListOf(),
                   var isEstPriceUpdated: Boolean = false,
                   var Csd: MutableList<Csd> = mutableListOf(),
                   var ErrorType:String="",
                   var ErrorMessage: String = "") : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Headers> = object : Parcelable.Creator<Headers> {
            // Fields are read in exactly the order writeToParcel writes them, with no names
            // stored, so adding, removing or reordering a field means changing both methods
            // together.
            override fun createFromParcel(source: Parcel): Headers = with(source) {
                // These fields are non-null types, so writeString never writes null for them;
                // OrderNumber and PurchaseGroup are nullable and are read without the assertion.
                val ServiceType = readString()!!
                val FromStockroom = readString()!!
                val FromStockroomName = readString()!!
                val OrderType = readString()!!
                val FisherWarehouse = readString()!!
                val AccountNumber = readString()!!
                val LastUpdatedDate = readString()!!
                // Booleans travel as an int: 1 for true, 0 for false, and any non-zero value reads
                // back as true.
                val hasDiscontinuedItems = (readInt() != 0)
                val OrderNumber = readString()
                val PurchashOrderNumber = readString()!!
                val ReleaseNumber = readString()!!
                val SupplierName = readString()!!
                val Supplier = readString()!!
                val VendorNumber = readString()!!
                val VendorName = readString()!!
                val Requisitioner = readString()!!
                val Analyst = readString()!!
                val PurchaseGroup = readString()
                val VendorCategory = readString()!!
                val EdiToCustErp = readInt() != 0
                val items = mutableListOf<Items>()
                // Each list is a count followed by that many entries read in place from the same
                // parcel, so Items.CREATOR must consume exactly what Items.writeToParcel wrote; an
                // empty list is just a 0.
                val size = readInt()
                for (i in 0 until size)
                    items.add(Items.CREATOR.createFromParcel(source))
                // This flag sits between the two lists, so its position must match the write side.
                val isEstPriceUpdated = (readInt() != 0)
                val csd = mutableListOf<Csd>()
                val size2 = readInt()
                for (j in 0 until size2)
                    csd.add(Csd.CREATOR.createFromParcel(source))
                val ErrorType = readString()!!
                val ErrorMessage = readString()!!
                Headers(ServiceType, FromStockroom, FromStockroomName, OrderType, FisherWarehouse, AccountNumber,
                        LastUpdatedDate, hasDiscontinuedItems, OrderNumber, PurchashOrderNumber, ReleaseNumber, SupplierName, Supplier,VendorNumber, VendorName, Requisitioner, Analyst, PurchaseGroup, VendorCategory,EdiToCustErp,items,isEstPriceUpdated,csd,ErrorType,ErrorMessage)
            }

            override fun newArray(size: Int): Array<Headers?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        this.writeString(ServiceType)
        this.writeString(FromStockroom)
        this.writeString(FromStockroomName)
        this.writeString(OrderType)
        this.writeString(FisherWarehouse)
        this.writeString(AccountNumber)
        this.writeString(LastUpdatedDate)
        this.writeInt((if (hasDiscontinuedItems) 1 else 0))
        this.writeString(OrderNumber)
        this.writeString(PurchashOrderNumber)
        this.writeString(ReleaseNumber)
        this.writeString(SupplierName)
        this.writeString(Supplier)
        this.writeString(VendorNumber)
        this.writeString(VendorName)
        this.writeString(Requisitioner)
        this.writeString(Analyst)
        this.writeString(PurchaseGroup)
        this.writeString(VendorCategory)
        this.writeInt((if(EdiToCustErp)1 else 0))
        // The count goes first so the reader knows how many entries follow.
        this.writeInt(Items.size)
        for (items in Items)
            items.writeToParcel(dest, flags)
        this.writeInt((if(isEstPriceUpdated) 1 else 0))
        this.writeInt(Csd.size)
        for (csd in Csd)
            csd.writeToParcel(dest,flags)
        this.writeString(ErrorType)
        this.writeString(ErrorMessage)
        // Returning Unit keeps the with block matching writeToParcel's return type.
        Unit
    }
}
