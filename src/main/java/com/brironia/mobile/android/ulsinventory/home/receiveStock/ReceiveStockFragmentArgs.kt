/*
 * Carries the four arguments of the receive-stock screen and converts them to and from an Android
 * Bundle. toBundle writes each field under a fixed string key. For each custom type it picks
 * putParcelable or putSerializable by checking at runtime which interface the type's class
 * implements. fromBundle reads the same keys back and rebuilds the object, so key names must stay
 * the same in both methods. selectedOrder is the only field that may be null, and its key must
 * still be present when reading.
 */
package com.brironia.mobile.android.ulsinventory.home.receiveStock

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.Order
import java.io.Serializable

/**
 * Equality, hashing and copy come from the data class and cover all four fields; autoLoad,
 * selectedSiteStockRoom and selectedAccount must be non-null, while selectedOrder may be null.
 */
data class ReceiveStockFragmentArgs(
    val autoLoad: Boolean,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account,
    val selectedOrder: Order?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("autoLoad", this.autoLoad)
        // The test is on the declared class, not the instance, so every call takes the same
        // branch; a class implementing both interfaces goes the Parcelable way because that test
        // comes first.
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
            result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
            result.putSerializable(
                "selectedSiteStockRoom",
                this.selectedSiteStockRoom as Serializable
            )
        } else {
            // Reached only when the class implements neither interface, so the Bundle is never
            // returned with this argument left out.
            throw UnsupportedOperationException(SiteStockroom::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
            result.putParcelable("selectedAccount", this.selectedAccount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
            result.putSerializable("selectedAccount", this.selectedAccount as Serializable)
        } else {
            throw UnsupportedOperationException(Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // The nullable casts below let a null selectedOrder be written, leaving the key present
        // with a null value, which fromBundle accepts.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
            result.putParcelable("selectedOrder", this.selectedOrder as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
            result.putSerializable("selectedOrder", this.selectedOrder as Serializable?)
        } else {
            throw UnsupportedOperationException(Order::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReceiveStockFragmentArgs {
            // The class loader is set before any read so the Bundle can load the app's own
            // Parcelable classes when it unpacks the custom values.
            bundle.classLoader = ReceiveStockFragmentArgs::class.java.classLoader
            val autoLoadValue: Boolean
            if (bundle.containsKey("autoLoad")) {
                autoLoadValue = bundle.getBoolean("autoLoad")
            } else {
                // A missing autoLoad key is an error rather than a silent false; a present key is
                // read as is.
                throw IllegalArgumentException("Required argument \"autoLoad\" is missing and does not have an android:defaultValue")
            }

            val autoLoad = autoLoadValue
            if (!bundle.containsKey("selectedSiteStockRoom")) {
                throw IllegalArgumentException("Required argument \"selectedSiteStockRoom\" is missing and does not have an android:defaultValue")
            } else {
                // The same interface test as toBundle is repeated here, so a type that fits
                // neither fails with the same message on reading as on writing.
                if (!Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java) && !Serializable::class.java.isAssignableFrom(
                        SiteStockroom::class.java
                    )
                ) {
                    throw UnsupportedOperationException(SiteStockroom::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Casting to a nullable type lets a null value reach the explicit check below with
                // its own message; a value of some other type fails this cast with
                // ClassCastException instead.
                val stockroomValue: SiteStockroom? = bundle["selectedSiteStockRoom"] as SiteStockroom?
                if (stockroomValue == null) {
                    throw IllegalArgumentException("Argument \"selectedSiteStockRoom\" is marked as non-null but was passed a null value.")
                } else {
                    val selectedSiteStockRoom = stockroomValue
                    if (!bundle.containsKey("selectedAccount")) {
                        throw IllegalArgumentException("Required argument \"selectedAccount\" is missing and does not have an android:defaultValue")
                    } else {
                        if (!Parcelable::class.java.isAssignableFrom(Account::class.java) && !Serializable::class.java.isAssignableFrom(
                                Account::class.java
                            )
                        ) {
                            throw UnsupportedOperationException(Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }

                        val accountValue: Account? = bundle["selectedAccount"] as Account?
                        if (accountValue == null) {
                            throw IllegalArgumentException("Argument \"selectedAccount\" is marked as non-null but was passed a null value.")
                        } else {
                            val selectedAccount = accountValue
                            // The selectedOrder key must exist, but unlike the two values before
                            // it, a null value is accepted and passed on as a null Order.
                            if (!bundle.containsKey("selectedOrder")) {
                                throw IllegalArgumentException("Required argument \"selectedOrder\" is missing and does not have an android:defaultValue")
                            } else {
                                if (!Parcelable::class.java.isAssignableFrom(Order::class.java) && !Serializable::class.java.isAssignableFrom(
                                        Order::class.java
                                    )
                                ) {
                                    throw UnsupportedOperationException(Order::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                                } else {
                                    // Reached only after autoLoad, the stockroom and the account
                                    // have all passed their key and null checks, in that order, so
                                    // the first failing argument is the one reported.
                                    return ReceiveStockFragmentArgs(
                                        autoLoad,
                                        selectedSiteStockRoom,
                                        selectedAccount,
                                        bundle["selectedOrder"] as Order?
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
