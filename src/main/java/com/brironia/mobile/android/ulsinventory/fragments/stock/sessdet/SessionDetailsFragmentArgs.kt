/*
 * Carries the four navigation arguments for a session-details screen and converts them to and from
 * an Android Bundle under fixed string keys. toBundle writes the stockroom and account as
 * Parcelable or Serializable, depending on which interface their classes implement, and writes the
 * session id and PO number as a long and a string. fromBundle reads the same keys back, so any key
 * renamed in one method must be renamed in the other. Missing or null required values make
 * fromBundle throw IllegalArgumentException, while a missing session id falls back to 0.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.sessdet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import java.io.Serializable

/**
 * scanSessionId defaults to 0 both here and in fromBundle when its key is absent, so both paths
 * agree on the "no session" value.
 */
data class SessionDetailsFragmentArgs(
  val selectedSiteStockRoom: SiteStockroom,
  val selectedAccount:Account,
  val scanSessionId:Long =0,
  val poNumber:String
) :NavArgs{
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is on the declared class, not the runtime object, so the branch taken is the same
    // for every call; Parcelable wins when a class implements both interfaces.
    if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
      result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
      result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as Serializable)
    } else {
      // Throws before the bundle is returned, so a caller never gets a partly filled bundle.
      throw UnsupportedOperationException(SiteStockroom::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
      result.putParcelable("selectedAccount", this.selectedAccount as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
      result.putSerializable("selectedAccount", this.selectedAccount as Serializable)
    } else {
      throw UnsupportedOperationException(Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A default of 0 is written explicitly and reads back as 0.
    result.putLong("scanSessionId", this.scanSessionId)
    result.putString("poNumber", this.poNumber)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SessionDetailsFragmentArgs {
      // Setting the class loader before any get lets the bundle unparcel the app's own Parcelable
      // classes.
      bundle.classLoader = SessionDetailsFragmentArgs::class.java.classLoader
      val __selectedSiteStockRoom : SiteStockroom?
      if (bundle.containsKey("selectedSiteStockRoom")) {
          if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {

            // Both branches read with the same untyped get and cast, so the interface test only
            // decides whether to throw.
            __selectedSiteStockRoom = bundle.get("selectedSiteStockRoom") as SiteStockroom?
          } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {

            __selectedSiteStockRoom = bundle.get("selectedSiteStockRoom") as SiteStockroom?
          } else {
            throw UnsupportedOperationException(SiteStockroom::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
          }
        if (__selectedSiteStockRoom == null) {
          throw IllegalArgumentException("Argument \"selectedSiteStockRoom\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedSiteStockRoom\" is missing and does not have an android:defaultValue")
      }
      val __selectedAccount : Account?
      if (bundle.containsKey("selectedAccount")) {
        if (Parcelable::class.java.isAssignableFrom(Account::class.java) ) {
          __selectedAccount = bundle.get("selectedAccount") as Account?
        } else if ( Serializable::class.java.isAssignableFrom(Account::class.java)) {
          __selectedAccount = bundle.get("selectedAccount") as Account?
        } else {
          throw UnsupportedOperationException(Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectedAccount == null) {
          throw IllegalArgumentException("Argument \"selectedAccount\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedAccount\" is missing and does not have an android:defaultValue")
      }
      // A missing key yields 0L, matching the constructor default.
      val __scanSessionId = if (bundle.containsKey("scanSessionId")) bundle.getLong("scanSessionId") else 0L

      val __poNumber : String?
      if (bundle.containsKey("poNumber") ) {
        // getString gives null when the key holds null, which is rejected because poNumber is
        // non-null.
        __poNumber = bundle.getString("poNumber")
        if (__poNumber == null) {
          throw IllegalArgumentException("Argument \"poNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"poNumber\" is missing and does not have an android:defaultValue")
      }
      // Values are passed by position, so their order must match the constructor's parameter
      // order.
      return SessionDetailsFragmentArgs(__selectedSiteStockRoom,__selectedAccount,__scanSessionId,__poNumber)
    }
  }
}
