/*
 * Holds the arguments for a product-details screen and converts them to and from an Android Bundle
 * under fixed string keys. toBundle writes every field and picks putParcelable or putSerializable
 * for the site stockroom and account by checking at runtime which interface their classes
 * implement. fromBundle reverses this and throws IllegalArgumentException when any of seven
 * required keys is missing or null: site stockroom, account, one-time-order flag, product id, UOM,
 * search string and part number. scanSessionId, partNumbers and the three product text fields fall
 * back to defaults instead. Each key toBundle writes is a key fromBundle reads, so the two calls
 * round-trip.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account

import java.io.Serializable

/**
 * The three product text fields default to a two-character string of double-quote marks, not to an
 * empty string.
 */
data class ProductDetailsFragmentArgs(
  val selectedSiteStockRoom: SiteStockroom,
  val selectedAccount: Account,
  val isOneTimeOrderFragment: Boolean,
  val scanSessionId: Long = 0L,
  val productId: String,
  val UOM: String,
  val searchString: String,
  val partNumber: String,
  val partNumbers: Array<String>? = null,
  val prodctName: String? = "\"\"",
  val productDesc: String? = "\"\"",
  val productImage: String? = "\"\""
) : NavArgs {
  /**
   * The casts to Parcelable or Serializable are between types the compiler sees as unrelated, so
   * the warning is suppressed; the isAssignableFrom checks decide at runtime which cast runs.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a class implementing both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
      result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
      result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as
          Serializable)
    } else {
      // A class implementing neither interface makes toBundle throw before any later field is
      // written.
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
    result.putBoolean("isOneTimeOrderFragment", this.isOneTimeOrderFragment)
    // scanSessionId is always written, even at its default of 0, so fromBundle reads it back
    // rather than taking its own fallback.
    result.putLong("scanSessionId", this.scanSessionId)
    result.putString("productId", this.productId)
    result.putString("UOM", this.UOM)
    result.putString("searchString", this.searchString)
    result.putString("partNumber", this.partNumber)
    // A null array is still stored under the key; fromBundle then sees the key and reads null,
    // which matches the default.
    result.putStringArray("partNumbers", this.partNumbers)
    result.putString("prodctName", this.prodctName)
    result.putString("productDesc", this.productDesc)
    result.putString("productImage", this.productImage)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProductDetailsFragmentArgs {
      // Using this class's loader lets the bundle unmarshal the app's own Parcelable and
      // Serializable classes when the values are read.
      bundle.classLoader = ProductDetailsFragmentArgs::class.java.classLoader
      val __selectedSiteStockRoom : SiteStockroom?
      if (bundle.containsKey("selectedSiteStockRoom")) {
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java) ||
            Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          // The raw value is read and cast; the type check only guards the unsupported case and
          // does not pick a getter.
          __selectedSiteStockRoom = bundle.get("selectedSiteStockRoom") as SiteStockroom?
        } else {
          throw UnsupportedOperationException(SiteStockroom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key can be present with a null value, and that is rejected just as a missing key is.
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
      val __isOneTimeOrderFragment : Boolean
      if (bundle.containsKey("isOneTimeOrderFragment")) {
        // A missing flag throws rather than defaulting to false, because getBoolean alone cannot
        // tell absent from false.
        __isOneTimeOrderFragment = bundle.getBoolean("isOneTimeOrderFragment")
      } else {
        throw IllegalArgumentException("Required argument \"isOneTimeOrderFragment\" is missing and does not have an android:defaultValue")
      }
      val __scanSessionId : Long
      // An absent key yields 0, the same as the constructor default.
      if (bundle.containsKey("scanSessionId")) {
        __scanSessionId = bundle.getLong("scanSessionId")
      } else {
        __scanSessionId = 0L
      }
      val __productId : String?
      if (bundle.containsKey("productId")) {
        // getString returns null when the key maps to null, which the following check turns into
        // an exception.
        __productId = bundle.getString("productId")
        if (__productId == null) {
          throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
      }
      val __UOM : String?
      if (bundle.containsKey("UOM")) {
        __UOM = bundle.getString("UOM")
        if (__UOM == null) {
          throw IllegalArgumentException("Argument \"UOM\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"UOM\" is missing and does not have an android:defaultValue")
      }
      val __searchString : String?
      if (bundle.containsKey("searchString")) {
        __searchString = bundle.getString("searchString")
        if (__searchString == null) {
          throw IllegalArgumentException("Argument \"searchString\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"searchString\" is missing and does not have an android:defaultValue")
      }
      val __partNumber : String?
      if (bundle.containsKey("partNumber")) {
        __partNumber = bundle.getString("partNumber")
        if (__partNumber == null) {
          throw IllegalArgumentException("Argument \"partNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"partNumber\" is missing and does not have an android:defaultValue")
      }
      val __partNumbers : Array<String>?
      if (bundle.containsKey("partNumbers")) {
        // getStringArray may return null here when null was stored, and null is accepted for this
        // optional field.
        __partNumbers = bundle.getStringArray("partNumbers")
      } else {
        __partNumbers = null
      }
      val __prodctName : String?
      if (bundle.containsKey("prodctName")) {
        // A key stored with a null value gives null here, while an absent key gives the quote-mark
        // default.
        __prodctName = bundle.getString("prodctName")
      } else {
        __prodctName = "\"\""
      }
      val __productDesc : String?
      if (bundle.containsKey("productDesc")) {
        __productDesc = bundle.getString("productDesc")
      } else {
        __productDesc = "\"\""
      }
      val __productImage : String?
      if (bundle.containsKey("productImage")) {
        __productImage = bundle.getString("productImage")
      } else {
        __productImage = "\"\""
      }
      // The arguments are passed by position in the same order as the constructor parameters.
      return ProductDetailsFragmentArgs(__selectedSiteStockRoom, __selectedAccount,
          __isOneTimeOrderFragment, __scanSessionId, __productId, __UOM, __searchString,
          __partNumber, __partNumbers, __prodctName, __productDesc, __productImage)
    }
  }
}
