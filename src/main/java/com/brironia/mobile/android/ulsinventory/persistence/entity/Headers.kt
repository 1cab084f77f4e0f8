/*
 * Holds one order or transfer header, as mapped from JSON keys by Gson through the SerializedName
 * annotations, along with its line items and Csd entries. It also implements Parcelable by hand,
 * so it can be passed between Android components. writeToParcel and CREATOR.createFromParcel form
 * a pair that must stay in step: each field is written and read in the same fixed order. Booleans
 * travel as ints, and each list travels as a count followed by that many nested records.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * vendorNumber and ediToCustErp have no defaults, so every direct construction must pass them.
 * orderNumber and purchaseGroup are the only nullable strings.
 */
data class Headers(@SerializedName("ServiceType") var serviceType: String = "",
                   @SerializedName("FromStockroom") var fromStockroom: String = "",
                   @SerializedName("FromStockroomName") var fromStockroomName: String = "",
                   @SerializedName("OrderType") var orderType: String = "",
                   @SerializedName("FisherWarehouse") var fisherWarehouse: String = "",
                   @SerializedName("AccountNumber") var accountNumber: String = "",
                   @SerializedName("LastUpdatedDate") var lastUpdatedDate: String = "",
                   var hasDiscontinuedItems: Boolean = false,
                   @SerializedName("OrderNumber") var orderNumber: String? = "",
                   @SerializedName("PurchashOrderNumber") var purchashOrderNumber: String = "",
                   @SerializedName("ReleaseNumber") var releaseNumber: String = "",
                   @SerializedName("SupplierName") var supplierName: String = "",
                   @SerializedName("Supplier") var supplier: String = "",
                   @SerializedName("VendorNumber") var vendorNumber: String,
                   @SerializedName("VendorName") var vendorName: String = "",
                   @SerializedName("Requisitioner") var requisitioner: String = "",
                   @SerializedName("Analyst") var analyst: String = "",
                   @SerializedName("PurchaseGroup") var purchaseGroup: String? = "",
                   @SerializedName("VendorCategory") var vendorCategory: String = "",
                   @SerializedName("EdiToCustErp") var ediToCustErp: Boolean,
                   @SerializedName("Items") var items: MutableList<Items> = mutableListOf(),
                   var isEstPriceUpdated: Boolean = false,
                   @SerializedName("Csd") var csd: MutableList<Csd> = mutableListOf(),
                   @SerializedName("ErrorType") var errorType:String="",
                   @SerializedName("ErrorMessage") var errorMessage: String = "") : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Headers> = object : Parcelable.Creator<Headers> {
            // Reads must follow writeToParcel's order exactly. Adding, removing or reordering a
            // field on one side only shifts every later read onto the wrong bytes.
            override fun createFromParcel(source: Parcel): Headers = with(source) {
                // The !! throws NullPointerException if a null string was written here. That
                // cannot happen for these fields, because their types are non-null.
                val ServiceType = readString()!!
                val FromStockroom = readString()!!
                val FromStockroomName = readString()!!
                val OrderType = readString()!!
                val FisherWarehouse = readString()!!
                val AccountNumber = readString()!!
                val LastUpdatedDate = readString()!!
                // A boolean is stored as an int, and any nonzero value reads as true.
                val hasDiscontinuedItems = (readInt() != 0)
                // No !! here or on PurchaseGroup, because both fields are nullable and may have
                // been written as null.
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
                // The count comes first. For example, a stored 2 makes the loop call Items.CREATOR
                // twice, and each call consumes one whole Items record from the same parcel.
                val size = readInt()
                for (i in 0 until size)
                    items.add(Items.CREATOR.createFromParcel(source))
                val isEstPriceUpdated = (readInt() != 0)
                val csd = mutableListOf<Csd>()
                val size2 = readInt()
                for (j in 0 until size2)
                    csd.add(Csd.CREATOR.createFromParcel(source))
                val ErrorType = readString()!!
                val ErrorMessage = readString()!!
                // The arguments are positional and follow the primary constructor's order, not the
                // read order, although the two currently match.
                Headers(ServiceType, FromStockroom, FromStockroomName, OrderType, FisherWarehouse, AccountNumber,
                        LastUpdatedDate, hasDiscontinuedItems, OrderNumber, PurchashOrderNumber, ReleaseNumber, SupplierName, Supplier,VendorNumber, VendorName, Requisitioner, Analyst, PurchaseGroup, VendorCategory,EdiToCustErp,items,isEstPriceUpdated,csd,ErrorType,ErrorMessage)
            }

            // The array holds no elements yet, as the Parcelable.Creator contract expects.
            override fun newArray(size: Int): Array<Headers?> = arrayOfNulls(size)
        }
    }

    // Returning 0 sets no special-content flags for this parcel.
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        this.writeString(serviceType)
        this.writeString(fromStockroom)
        this.writeString(fromStockroomName)
        this.writeString(orderType)
        this.writeString(fisherWarehouse)
        this.writeString(accountNumber)
        this.writeString(lastUpdatedDate)
        // This mirrors the readInt() != 0 decoding in createFromParcel.
        this.writeInt((if (hasDiscontinuedItems) 1 else 0))
        this.writeString(orderNumber)
        this.writeString(purchashOrderNumber)
        this.writeString(releaseNumber)
        this.writeString(supplierName)
        this.writeString(supplier)
        this.writeString(vendorNumber)
        this.writeString(vendorName)
        this.writeString(requisitioner)
        this.writeString(analyst)
        this.writeString(purchaseGroup)
        this.writeString(vendorCategory)
        this.writeInt((if(ediToCustErp)1 else 0))
        // The size must precede the elements so that the reader knows how many nested records to
        // consume.
        this.writeInt(items.size)
        for (items in items)
            items.writeToParcel(dest, flags)
        this.writeInt((if(isEstPriceUpdated) 1 else 0))
        // Same count-then-records layout as items, read back through Csd.CREATOR.
        this.writeInt(csd.size)
        for (csd in csd)
            csd.writeToParcel(dest,flags)
        this.writeString(errorType)
        this.writeString(errorMessage)
        // with would otherwise yield the last call's value, so Unit is returned explicitly to
        // match the override's return type.
        Unit
    }
}
