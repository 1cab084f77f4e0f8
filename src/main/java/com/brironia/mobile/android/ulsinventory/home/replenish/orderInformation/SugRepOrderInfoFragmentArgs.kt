/*
 * Carries the arguments for an order-information screen between navigation destinations by packing
 * them into an Android Bundle and rebuilding them from one. toBundle writes each of the eleven
 * values under a fixed string key, and fromBundle reads the same keys back, so a key renamed in
 * one method must be renamed in the other. The SiteStockroom, Account and Headers objects are
 * stored as Parcelable or Serializable, chosen at run time by which interface their classes
 * implement. When reading, every key must be present; the non-null fields also reject a stored
 * null, while the nullable ones accept it.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brironia.mobile.android.ulsinventory.persistence.entity.Headers
import com.brironia.mobile.android.ulsinventory.persistence.entity.Items
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import java.io.Serializable

/**
 * items, emailApprover, orderText and currencySymb may be null and survive a round trip as null;
 * the other fields must be non-null for fromBundle to accept them.
 */
data class SugRepOrderInfoFragmentArgs(
  val isPlaceOrder: Boolean,
  val isSaveOrder: Boolean,
  val selectedSiteStockRoom: SiteStockroom,
  val selectedAccount: Account,
  val headers: Headers,
  val items: Array<Items>?,
  val emailApprover: String?,
  val orderText: String?,
  val itemPosition: String,
  val currencySymb: String?,
  val decimalForFlag: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isPlaceOrder", this.isPlaceOrder)
    result.putBoolean("isSaveOrder", this.isSaveOrder)
    // The test is on the class, not the instance, so the branch taken is the same for every call;
    // Parcelable is checked first, so a class implementing both interfaces is written as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
      result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as
          Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
      result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as
          Serializable)
    } else {
      // Reached only when the class implements neither interface, which aborts building the whole
      // bundle.
      throw UnsupportedOperationException(SiteStockroom::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
      result.putParcelable("selectedAccount", this.selectedAccount as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
      result.putSerializable("selectedAccount", this.selectedAccount as Serializable)
    } else {
      throw UnsupportedOperationException(Account::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Headers::class.java)) {
      result.putParcelable("headers", this.headers as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Headers::class.java)) {
      result.putSerializable("headers", this.headers as Serializable)
    } else {
      throw UnsupportedOperationException(Headers::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The array is passed straight to putParcelableArray, so Items must implement Parcelable for
    // this call to accept it; a null array is still written under the key, so fromBundle finds the
    // key and restores null.
    result.putParcelableArray("items", this.items)
    result.putString("emailApprover", this.emailApprover)
    result.putString("orderText", this.orderText)
    result.putString("itemPosition", this.itemPosition)
    result.putString("currencySymb", this.currencySymb)
    result.putBoolean("decimalForFlag", this.decimalForFlag)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SugRepOrderInfoFragmentArgs {
      // Setting the class loader lets the bundle find the app's own Parcelable and Serializable
      // classes when it unpacks the stored objects below.
      bundle.classLoader = SugRepOrderInfoFragmentArgs::class.java.classLoader
      val __isPlaceOrder : Boolean
      // containsKey separates a missing key from a stored false, since getBoolean alone returns
      // false for both.
      if (bundle.containsKey("isPlaceOrder")) {
        __isPlaceOrder = bundle.getBoolean("isPlaceOrder")
      } else {
        throw IllegalArgumentException("Required argument \"isPlaceOrder\" is missing and does not have an android:defaultValue")
      }
      val __isSaveOrder : Boolean
      if (bundle.containsKey("isSaveOrder")) {
        __isSaveOrder = bundle.getBoolean("isSaveOrder")
      } else {
        throw IllegalArgumentException("Required argument \"isSaveOrder\" is missing and does not have an android:defaultValue")
      }
      val __selectedSiteStockRoom : SiteStockroom?
      if (bundle.containsKey("selectedSiteStockRoom")) {
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java) ||
            Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          // The cast is to a nullable type, so a stored null passes here and is rejected by the
          // explicit check below, while a stored object of another class throws
          // ClassCastException.
          __selectedSiteStockRoom = bundle.get("selectedSiteStockRoom") as SiteStockroom?
        } else {
          throw UnsupportedOperationException(SiteStockroom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Enforces the non-null constructor parameter; the same pattern repeats for
        // selectedAccount and headers.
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
      val __headers : Headers?
      if (bundle.containsKey("headers")) {
        if (Parcelable::class.java.isAssignableFrom(Headers::class.java) ||
            Serializable::class.java.isAssignableFrom(Headers::class.java)) {
          __headers = bundle.get("headers") as Headers?
        } else {
          throw UnsupportedOperationException(Headers::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__headers == null) {
          throw IllegalArgumentException("Argument \"headers\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"headers\" is missing and does not have an android:defaultValue")
      }
      val __items : Array<Items>?
      if (bundle.containsKey("items")) {
        // The array read back has element type Parcelable rather than Items, so casting it to
        // Array<Items> directly would fail.
        val parcelableArrayParcelable = bundle.getParcelableArray("items")
        if (parcelableArrayParcelable == null) {
          __items = null
        } else {
          // Each element is cast and copied into a new Array<Items>; for example, three stored
          // Items give a new three-element array, and any element that is not an Items throws
          // ClassCastException.
          __items = parcelableArrayParcelable.map { it as Items }.toTypedArray()
        }
      } else {
        throw IllegalArgumentException("Required argument \"items\" is missing and does not have an android:defaultValue")
      }
      val __emailApprover : String?
      if (bundle.containsKey("emailApprover")) {
        // The key must exist, but its value may be null, matching the nullable field; orderText
        // and currencySymb follow the same rule.
        __emailApprover = bundle.getString("emailApprover")
      } else {
        throw IllegalArgumentException("Required argument \"emailApprover\" is missing and does not have an android:defaultValue")
      }
      val __orderText : String?
      if (bundle.containsKey("orderText")) {
        __orderText = bundle.getString("orderText")
      } else {
        throw IllegalArgumentException("Required argument \"orderText\" is missing and does not have an android:defaultValue")
      }
      val __itemPosition : String?
      if (bundle.containsKey("itemPosition")) {
        __itemPosition = bundle.getString("itemPosition")
        // Unlike the other strings, itemPosition is non-null, so a key that is present but holds
        // null is rejected here.
        if (__itemPosition == null) {
          throw IllegalArgumentException("Argument \"itemPosition\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"itemPosition\" is missing and does not have an android:defaultValue")
      }
      val __currencySymb : String?
      if (bundle.containsKey("currencySymb")) {
        __currencySymb = bundle.getString("currencySymb")
      } else {
        throw IllegalArgumentException("Required argument \"currencySymb\" is missing and does not have an android:defaultValue")
      }
      val __decimalForFlag : Boolean
      if (bundle.containsKey("decimalForFlag")) {
        // As with isPlaceOrder, the containsKey check is what stops a missing flag from silently
        // becoming false.
        __decimalForFlag = bundle.getBoolean("decimalForFlag")
      } else {
        throw IllegalArgumentException("Required argument \"decimalForFlag\" is missing and does not have an android:defaultValue")
      }
      // The positional arguments follow the constructor's parameter order; swapping isPlaceOrder
      // and isSaveOrder, or two of the strings, would still compile but mix up the values.
      return SugRepOrderInfoFragmentArgs(__isPlaceOrder, __isSaveOrder, __selectedSiteStockRoom,
          __selectedAccount, __headers, __items, __emailApprover, __orderText, __itemPosition,
          __currencySymb, __decimalForFlag)
    }
  }
}
