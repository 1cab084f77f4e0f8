/*
 * Holds the arguments for the order info screen and turns them into a Bundle and back. toBundle
 * writes each field under a key equal to its property name. fromBundle reads the same keys, so the
 * key strings must match in both methods. selectedSiteStockRoom, selectedAccount, stockType and
 * poNumber are required: if one is missing or null, IllegalArgumentException is thrown.
 * scanSessionId, isUserEnrolled and isDefaultPONumberEmpty fall back to 0, false and false.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.orderinf

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account

import java.io.Serializable

import kotlin.jvm.JvmStatic

/**
 * The defaults here match the fallbacks that fromBundle uses when these keys are absent.
 */
data class OrderInfoFragmentArgs(
        val selectedSiteStockRoom: SiteStockroom,
        val selectedAccount: Account,
        val scanSessionId: Long = 0,
        val stockType: String,
        val poNumber: String,
        val isUserEnrolled: Boolean = false,
        val isDefaultPONumberEmpty: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is made on the class, not on the instance. Parcelable is checked first, so a
        // class that implements both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
            result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
            result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as Serializable)
        } else {
            throw UnsupportedOperationException(SiteStockroom::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        // Account is stored by the same rule as SiteStockroom.
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
            result.putParcelable("selectedAccount", this.selectedAccount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
            result.putSerializable("selectedAccount", this.selectedAccount as Serializable)
        } else {
            throw UnsupportedOperationException(Account::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        // stockType and poNumber are non-null properties, so they are never written as null.
        // fromBundle therefore accepts them when they are read back.
        result.putLong("scanSessionId", this.scanSessionId)
        result.putString("stockType", this.stockType)
        result.putString("poNumber", this.poNumber)
        result.putBoolean("isUserEnrolled", this.isUserEnrolled)
        result.putBoolean("isDefaultPONumberEmpty", this.isDefaultPONumberEmpty)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderInfoFragmentArgs {
            // Setting the class loader lets Parcelable values of the app's own classes be
            // unmarshalled when they are read below.
            bundle.classLoader = OrderInfoFragmentArgs::class.java.classLoader
            val __selectedSiteStockRoom : SiteStockroom?
            if (bundle.containsKey("selectedSiteStockRoom")) {
                // On reading, either interface is accepted, because bundle.get returns the stored
                // object no matter which put call wrote it. The cast then restores the type.
                if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java) ||
                        Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                    __selectedSiteStockRoom = bundle.get("selectedSiteStockRoom") as SiteStockroom?
                    if (__selectedSiteStockRoom == null) {
                        // A key that is present but holds null is rejected here. A key that is
                        // missing is rejected separately below.
                        throw IllegalArgumentException("Argument \"selectedSiteStockRoom\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(SiteStockroom::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedSiteStockRoom\" is missing and does not have an android:defaultValue")
            }

            val __selectedAccount : Account?
            if (bundle.containsKey("selectedAccount")) {
                if (Parcelable::class.java.isAssignableFrom(Account::class.java) ||
                        Serializable::class.java.isAssignableFrom(Account::class.java)) {
                    __selectedAccount = bundle.get("selectedAccount") as Account?
                    if (__selectedAccount == null) {
                        throw IllegalArgumentException("Argument \"selectedAccount\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Account::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedAccount\" is missing and does not have an android:defaultValue")
            }

            // This argument is optional. An absent key gives 0, which matches the constructor
            // default.
            val __scanSessionId : Long
            if (bundle.containsKey("scanSessionId")) {
                __scanSessionId = bundle.getLong("scanSessionId")
            } else {
                __scanSessionId = 0
            }

            val __stockType : String?
            if (bundle.containsKey("stockType")) {
                __stockType = bundle.getString("stockType")
                // getString gives null when the key holds null or a value that is not a String.
                // Both cases are rejected as a null argument.
                if (__stockType == null) {
                    throw IllegalArgumentException("Argument \"stockType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"stockType\" is missing and does not have an android:defaultValue")
            }

            val __poNumber : String?
            if (bundle.containsKey("poNumber")) {
                 __poNumber = bundle.getString("poNumber")
                if (__poNumber == null) {
                    throw IllegalArgumentException("Argument \"poNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"poNumber\" is missing and does not have an android:defaultValue")
            }

            val __isUserEnrolled : Boolean
            // This argument is optional. An absent key gives false, which matches the constructor
            // default.
            if (bundle.containsKey("isUserEnrolled")) {
                __isUserEnrolled = bundle.getBoolean("isUserEnrolled")
            } else {
                __isUserEnrolled = false
            }

            val __isDefaultPONumberEmpty : Boolean
            if (bundle.containsKey("isDefaultPONumberEmpty")) {
                __isDefaultPONumberEmpty = bundle.getBoolean("isDefaultPONumberEmpty")
            } else {
                __isDefaultPONumberEmpty = false
            }
            // The arguments follow the constructor's parameter order, so stockType and poNumber
            // keep their places.
            return OrderInfoFragmentArgs(__selectedSiteStockRoom, __selectedAccount, __scanSessionId, __stockType, __poNumber, __isUserEnrolled, __isDefaultPONumberEmpty)
        }
    }
}
