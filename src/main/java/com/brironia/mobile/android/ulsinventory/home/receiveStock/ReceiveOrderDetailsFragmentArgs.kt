/*
 * Carries the eight values the receive-order-details screen needs and converts them to and from an
 * Android Bundle. toBundle stores each value under a key equal to its property name. For object
 * types it picks putParcelable or putSerializable by checking the class at runtime. fromBundle
 * reads the same keys back and rebuilds the instance, so the key strings in both methods must stay
 * identical. Every argument is required and non-null: a missing key or a stored null makes
 * fromBundle throw IllegalArgumentException.
 */
package com.brironia.mobile.android.ulsinventory.home.receiveStock

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brironia.mobile.android.ulsinventory.persistence.entity.Item
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.Order
import com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersDetailsResponse
import java.io.Serializable

/**
 * Because itemList is an Array, the data-class equals and hashCode compare it by reference, so two
 * instances holding distinct arrays with equal contents are not equal.
 */
data class ReceiveOrderDetailsFragmentArgs(
  val companyName: String,
  val siteID: String,
  val selectedSiteStockRoom: SiteStockroom,
  val selectedAccount: Account,
  val selectedOrder: Order,
  val receiveOrdersDetails: ReceivingOrdersDetailsResponse,
  val userSite: UserSite,
  val itemList: Array<Item>
) : NavArgs {
  /**
   * The order of the puts does not matter, since each value goes under its own key. The first type
   * that is neither Parcelable nor Serializable aborts the method with
   * UnsupportedOperationException.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("companyName", this.companyName)
    result.putString("siteID", this.siteID)
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable.
    // The type check runs at runtime, so the throw below only fires when this line executes, not
    // at compile time.
    if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
      result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
      result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as
          Serializable)
    } else {
      throw UnsupportedOperationException(SiteStockroom::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Same Parcelable-before-Serializable choice, applied to the account under the key
    // selectedAccount.
    if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
      result.putParcelable("selectedAccount", this.selectedAccount as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
      result.putSerializable("selectedAccount", this.selectedAccount as Serializable)
    } else {
      throw UnsupportedOperationException(Account::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
      result.putParcelable("selectedOrder", this.selectedOrder as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
      result.putSerializable("selectedOrder", this.selectedOrder as Serializable)
    } else {
      throw UnsupportedOperationException(Order::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The key is the property name receiveOrdersDetails, not the type name; fromBundle must read
    // exactly this string.
    if (Parcelable::class.java.isAssignableFrom(ReceivingOrdersDetailsResponse::class.java)) {
      result.putParcelable("receiveOrdersDetails", this.receiveOrdersDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ReceivingOrdersDetailsResponse::class.java))
        {
      result.putSerializable("receiveOrdersDetails", this.receiveOrdersDetails as Serializable)
    } else {
      throw UnsupportedOperationException(ReceivingOrdersDetailsResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Same runtime choice for the user site, which goes under the key userSite.
    if (Parcelable::class.java.isAssignableFrom(UserSite::class.java)) {
      result.putParcelable("userSite", this.userSite as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserSite::class.java)) {
      result.putSerializable("userSite", this.userSite as Serializable)
    } else {
      throw UnsupportedOperationException(UserSite::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // There is no reflection branch for the list: it is always written with putParcelableArray.
    // The array cast therefore needs Item to be Parcelable, or it throws ClassCastException. An
    // empty array is stored as is and reads back as empty.
    result.putParcelableArray("itemList", this.itemList as Array<out Parcelable>)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReceiveOrderDetailsFragmentArgs {
      // The class loader must be set before any read so the app's own Parcelable and Serializable
      // classes can be resolved when the Bundle is unparcelled.
      bundle.classLoader = ReceiveOrderDetailsFragmentArgs::class.java.classLoader
      // containsKey separates an absent key from a key mapped to null, so the two cases get
      // different error messages.
      val __companyName : String?
      if (bundle.containsKey("companyName")) {
        // getString returns null both for a stored null and for a value of another type under this
        // key, and both end in the null check below.
        __companyName = bundle.getString("companyName")
        if (__companyName == null) {
          throw IllegalArgumentException("Argument \"companyName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"companyName\" is missing and does not have an android:defaultValue")
      }
      val __siteID : String?
      if (bundle.containsKey("siteID")) {
        __siteID = bundle.getString("siteID")
        if (__siteID == null) {
          throw IllegalArgumentException("Argument \"siteID\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"siteID\" is missing and does not have an android:defaultValue")
      }
      val __selectedSiteStockRoom : SiteStockroom?
      if (bundle.containsKey("selectedSiteStockRoom")) {
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java) ||
            Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          // bundle.get returns an untyped value. A value of another class under this key fails the
          // cast with ClassCastException, not IllegalArgumentException.
          __selectedSiteStockRoom = bundle.get("selectedSiteStockRoom") as SiteStockroom?
        } else {
          throw UnsupportedOperationException(SiteStockroom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This null check is what turns the nullable local into a non-null value for the
        // constructor call at the end.
        if (__selectedSiteStockRoom == null) {
          throw IllegalArgumentException("Argument \"selectedSiteStockRoom\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedSiteStockRoom\" is missing and does not have an android:defaultValue")
      }
      val __selectedAccount : Account?
      if (bundle.containsKey("selectedAccount")) {
        if (Parcelable::class.java.isAssignableFrom(Account::class.java) ||
            Serializable::class.java.isAssignableFrom(Account::class.java)) {
          // Same read-and-cast step for the account. A stored Serializable or Parcelable of the
          // wrong class fails here.
          __selectedAccount = bundle.get("selectedAccount") as Account?
        } else {
          throw UnsupportedOperationException(Account::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectedAccount == null) {
          throw IllegalArgumentException("Argument \"selectedAccount\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedAccount\" is missing and does not have an android:defaultValue")
      }
      val __selectedOrder : Order?
      if (bundle.containsKey("selectedOrder")) {
        if (Parcelable::class.java.isAssignableFrom(Order::class.java) ||
            Serializable::class.java.isAssignableFrom(Order::class.java)) {
          __selectedOrder = bundle.get("selectedOrder") as Order?
        } else {
          throw UnsupportedOperationException(Order::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectedOrder == null) {
          throw IllegalArgumentException("Argument \"selectedOrder\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedOrder\" is missing and does not have an android:defaultValue")
      }
      val __receiveOrdersDetails : ReceivingOrdersDetailsResponse?
      if (bundle.containsKey("receiveOrdersDetails")) {
        if (Parcelable::class.java.isAssignableFrom(ReceivingOrdersDetailsResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(ReceivingOrdersDetailsResponse::class.java)) {
          // The cast targets the response type, so the value must have been stored as that class
          // by toBundle or an equivalent writer.
          __receiveOrdersDetails = bundle.get("receiveOrdersDetails") as ReceivingOrdersDetailsResponse?
        } else {
          throw UnsupportedOperationException(ReceivingOrdersDetailsResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__receiveOrdersDetails == null) {
          throw IllegalArgumentException("Argument \"receiveOrdersDetails\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"receiveOrdersDetails\" is missing and does not have an android:defaultValue")
      }
      val __userSite : UserSite?
      if (bundle.containsKey("userSite")) {
        if (Parcelable::class.java.isAssignableFrom(UserSite::class.java) ||
            Serializable::class.java.isAssignableFrom(UserSite::class.java)) {
          // Same pattern for the user site. After this branch, the null check is the only
          // remaining guard.
          __userSite = bundle.get("userSite") as UserSite?
        } else {
          throw UnsupportedOperationException(UserSite::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__userSite == null) {
          throw IllegalArgumentException("Argument \"userSite\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userSite\" is missing and does not have an android:defaultValue")
      }
      val __itemList : Array<Item>?
      if (bundle.containsKey("itemList")) {
        // After unparcelling, the array's runtime type can be Parcelable[] rather than Item[], so
        // the whole array is not cast directly.
        val __array : Array<out Parcelable>? = bundle.getParcelableArray("itemList")
        if (__array != null) {
          // Each element is cast on its own into a new Array<Item>. For example, three stored
          // elements give an array of size 3. An element that is not an Item throws
          // ClassCastException, and an empty stored array yields an empty list that passes the
          // null check.
          __itemList = Array<Item>(__array.size) { __array[it] as Item }
        } else {
          __itemList = null
        }
        if (__itemList == null) {
          throw IllegalArgumentException("Argument \"itemList\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"itemList\" is missing and does not have an android:defaultValue")
      }
      // The arguments are passed in the same order as the constructor properties. By this point
      // all eight locals have been checked non-null.
      return ReceiveOrderDetailsFragmentArgs(__companyName, __siteID, __selectedSiteStockRoom,
          __selectedAccount, __selectedOrder, __receiveOrdersDetails, __userSite, __itemList)
    }
  }
}
