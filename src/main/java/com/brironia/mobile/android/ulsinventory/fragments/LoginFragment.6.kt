package com.brironia.mobile.android.ulsinventory.fragments

import android.app.Activity
import android.app.AlertDialog
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.authorization.TFSUser
import com.brironia.mobile.android.ulsinventory.downloadStockRoom.DownloadStockroomFragmentViewModel
import com.brironia.mobile.android.ulsinventory.persistence.entity.AccountCsd
import com.brironia.mobile.android.ulsinventory.persistence.entity.MasterPoValues
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomAccessFeature
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomMasterPO
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomRolesValues
import com.brironia.mobile.android.ulsinventory.persistence.entity.SupplierMasterPO
import com.brironia.mobile.android.ulsinventory.persistence.entity.User
import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite
import com.brironia.mobile.android.ulsinventory.repositories.LoginRepository
import com.brironia.mobile.android.ulsinventory.repositories.UserProfileRepository
import com.brironia.mobile.android.ulsinventory.responses.Site
import com.brironia.mobile.android.ulsinventory.responses.Stockroom
import com.brironia.mobile.android.ulsinventory.responses.UserProfileResponse
import com.brironia.mobile.android.ulsinventory.utils.AccessFeatureUtil
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel

class LoginFragment : Fragment(), LoginRepository, UserProfileRepository, SelectCountryBSheetListener {
    private lateinit var userSiteViewModel: UserSiteViewModel
    private lateinit var downloadStockroomFragmentViewModel: DownloadStockroomFragmentViewModel

    private lateinit var alertDialog: AlertDialog

    private var isStockRoomHasBackOrders = false

    private fun hasAcceptedTerms(): Boolean {
        // Only the presence of the key counts. Any stored string, not just "true", means accepted.
        return getDidAcceptTermsFromSharedPrefs() != null
    }

    private fun saveDidAcceptTermsToSharedPrefs() {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit().apply {
                putString(
                    "didAcceptTerms",
                    "true"
                )
                // apply() writes in the background, so a process kill right after this may lose
                // the value.
                apply()
            }
    }

    private fun getDidAcceptTermsFromSharedPrefs(): String? {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString("didAcceptTerms", null)
    }

    /**
     * Writes the rows for each usable site in this order per stockroom: access features, roles,
     * account CSD fields, the stockroom itself, master POs, then supplier POs. The UserSite row
     * comes last.
     */
    private fun populateUserProfileData(response: UserProfileResponse) {
        // With no stored user, an empty TFSUser is used, so the username check below decides
        // whether anything is written.
        var user = userSharedPrefs.retrieveUser()
        if (user == null) {
            user = TFSUser()
        }
        // Sites with a null or blank siteId are skipped, along with all their stockrooms and POs.
        response.sites.forEach { site ->
            if (!site.siteId.isNullOrBlank()) {
                // With no stored username, every site is skipped and nothing is written for this
                // response. Passing this check also makes the later username!! non-null.
                if (!user.username.isNullOrBlank()) {
                    if (site.masterPOs.isNotEmpty()) {
                        site.masterPOs.forEach { master ->
                            userSiteViewModel.insertMasterPoValue(
                                MasterPoValues(
                                    masterPO = master.masterPONumber, siteId = master.siteId
                                )
                            )
                        }
                    }
                    // Starts false for each site and becomes true if any account in any of its
                    // stockrooms has backorderFlag set. It is never cleared between stockrooms.
                    // Example: stockrooms A (no backorders) and B (one backorder) give the site
                    // true, A false and B true.
                    var isSiteHasBackOrders = false
                    if (site.stockrooms.isNotEmpty()) {
                        site.stockrooms.forEach { stockrooms ->
                            isStockRoomHasBackOrders = false
                            if (stockrooms.accessFeatures.isNotEmpty())
                            {
                                stockrooms.accessFeatures.forEach { accessFeatures ->

                                    // The ad hoc stock feature is not stored per stockroom
                                    if(accessFeatures.id!=AccessFeatureUtil.stockAdhoc)
                                    {
                                        userSiteViewModel.insertStockroomAccessFeature(
                                            StockroomAccessFeature(
                                                accessFeatureId = accessFeatures.id, enabled = accessFeatures.enabled, stockroomId = stockrooms.stockroomId

                                            )
                                        )
                                    }

                                }
                            }
                            if (stockrooms.stockroomRoles.isNotEmpty()) {
                                stockrooms.stockroomRoles.forEach { stockroomRoles ->
                                    userSiteViewModel.insertStockroomRolesValue(
                                        StockroomRolesValues(
                                            stockroomRole = stockroomRoles, stockroomId = stockrooms.stockroomId
                                        )
                                    )
                                }
                            }
                            stockrooms.accounts.forEach {
                                if (it.backorderFlag) {
                                    isSiteHasBackOrders = true
                                    // Both flags are set together. The site flag keeps the true;
                                    // the stockroom flag is cleared at the next stockroom.
                                    isStockRoomHasBackOrders = true
                                }
                                if (it.headerCsdFields.isNotEmpty()) {
                                    it.headerCsdFields.forEach { header_csd ->
                                        header_csd.apply {
                                            // Copied into a local because validValues belongs to
                                            // the CSD field in this apply block. A null or empty
                                            // value becomes an empty list, so AccountCsd never
                                            // gets null here.
                                            val fieldValidValues = validValues
                                            val csdFieldValidValueList: List<String> =
                                                if (fieldValidValues.isNullOrEmpty()) ArrayList() else fieldValidValues
                                            userSiteViewModel.insertAccountCsd(
                                                AccountCsd(
                                                    csdId = id,
                                                    label = label,
                                                    defaultValue = defaultValue,
                                                    mask = mask,
                                                    siteId = site.siteId,
                                                    stockroomId = stockrooms.stockroomId,
                                                    regExPattern = regExPattern,
                                                    example = example,
                                                    maxValue = maxValue,
                                                    minValue = minValue,
                                                    length = length,
                                                    decimalLength = decimalLength,
                                                    sequence = sequence,
                                                    useIndicator = useIndicator,
                                                    isHeaderField = true,
                                                    accountNumber = it.accountNumber,
                                                    validValues = csdFieldValidValueList,
                                                    userValues = userValues,
                                                    required = required
                                                )
                                            )
                                        }
                                    }
                                }
                                // Line fields are stored with isHeaderField = false and no user
                                // values. Only header fields keep userValues.
                                if (it.lineCsdFields.isNotEmpty()) {
                                    it.lineCsdFields.forEach { header_csd ->
                                        header_csd.apply {
                                            val fieldValidValues = validValues
                                            val csdFieldValidValueList: List<String> =
                                                if (fieldValidValues.isNullOrEmpty()) ArrayList() else fieldValidValues
                                            userSiteViewModel.insertAccountCsd(
                                                AccountCsd(
                                                    csdId = id,
                                                    label = label,
                                                    defaultValue = defaultValue,
                                                    mask = mask,
                                                    regExPattern = regExPattern,
                                                    example = example,
                                                    maxValue = maxValue,
                                                    minValue = minValue,
                                                    siteId = site.siteId,
                                                    stockroomId = stockrooms.stockroomId,
                                                    length = length,
                                                    decimalLength = decimalLength,
                                                    sequence = sequence,
                                                    useIndicator = useIndicator,
                                                    isHeaderField = false,
                                                    accountNumber = it.accountNumber,
                                                    validValues = csdFieldValidValueList,
                                                    userValues = emptyList(),
                                                    required = required
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            // Inserted only after the accounts loop, because
                            // isStockRoomHasBackOrders is complete only then. Moving this above
                            // the loop would always store the value from the reset.
                            userSiteViewModel.insertStockroomValue(
                                siteStockRoom(stockrooms, site,isStockRoomHasBackOrders)
                            )
                            if (stockrooms.stockroomMasterPos.isNotEmpty()) {
                                stockrooms.stockroomMasterPos.forEach { stockroomMasterPo ->
                                    userSiteViewModel.insertStockroomMasterPO(
                                        StockroomMasterPO(
                                            masterPo = stockroomMasterPo.masterPo,
                                            orderEnabled = stockroomMasterPo.orderEnabled,
                                            takeStockEnabled = stockroomMasterPo.takeStockEnabled,
                                            takeStockDefault = stockroomMasterPo.takeStockDefault,
                                            enrollmentRequired = stockroomMasterPo.enrollmentRequired,
                                            fundTracked = stockroomMasterPo.fundTracked,
                                            replenishDefault = stockroomMasterPo.replenishDefault,
                                            siteId = site.siteId,
                                            stockroomId = stockrooms.stockroomId,
                                            releaseNumberAutoGenerated = stockroomMasterPo.releaseNumberAutoGenerated,
                                            userEnrolled = stockroomMasterPo.userEnrolled
                                        )
                                    )
                                }
                            }
                            if (stockrooms.supplierPos.isNotEmpty()) {
                                // Supplier POs share the same insert call as stockroom master POs.
                                // They are stored as SupplierMasterPO, with the vendor name and
                                // number mapped to the supplier fields.
                                stockrooms.supplierPos.forEach { stockroomMasterPo ->
                                    userSiteViewModel.insertStockroomMasterPO(
                                        SupplierMasterPO(
                                            masterPo = stockroomMasterPo.masterPo,
                                            supplierName = stockroomMasterPo.vendorName,
                                            supplierNumber = stockroomMasterPo.vendorNo,
                                            replenishDefault = stockroomMasterPo.replenishDefault,
                                            siteId = site.siteId,
                                            stockroomId = stockrooms.stockroomId
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Written after all of this site's stockroom rows. hasBackOrder is true if any
                    // stockroom of the site had a backordered account.
                    userSiteViewModel.insertUserSite(
                        UserSite(
                            siteId = site.siteId,
                            companyName = site.companyName,
                            user = user.username!!,
                            hasBackOrder = isSiteHasBackOrders,
                            country = site.country.orEmpty(),
                            currencySymbol = site.currencySymbol.orEmpty(),
                            decimalFormatFlag = site.decimalFormatFlag
                        )
                    )
                }
            }
        }
    }


    private fun populateUserData() {
        var user = userSharedPrefs.retrieveUser()
        if (user == null) {
            user = TFSUser()
        }
        val userData = if (user.username.isNullOrBlank()) {
            // A missing or blank username still produces a user row, named "testUser".
            // populateUserProfileData writes no sites in that case, so this row has none.
            User(username = "testUser")
        } else {
            User(username = user.username!!)
        }
        userSiteViewModel.insertUser(userData)
    }

    private fun populateUserSiteData(response: UserProfileResponse) {
        // The user row is written first, then the site rows that carry the same username.
        populateUserData()
        populateUserProfileData(response)
    }

    private fun siteStockRoom(
        stockRoom: Stockroom,
        site: Site,
        isStockHasBackOrder: Boolean
    ): SiteStockroom {
        // Maps a server stockroom to its stored row. The backorder flag comes from the caller, not
        // from the stockroom itself.
        return SiteStockroom(
            stockroomId = stockRoom.stockroomId,
            stockroomName = stockRoom.stockroomName,
            adminStockroom = stockRoom.adminBuyStockroom,
            emailRequester = stockRoom.emailRequester,
            emailApprover = stockRoom.emailApprover,
            orderCorrectionsCount = stockRoom.orderCorrectionsCount,
            defaultMasterPo = stockRoom.defaultMasterPO,
            enrollmentRequired = stockRoom.enrollmentRequired,
            fundTracked = stockRoom.fundTracked,
            orderEnabled = stockRoom.orderEnabled,
            releaseNumberAutoGenerated = stockRoom.releaseNumberAutoGenerated,
            takeStockEnabled = stockRoom.takeStockEnabled,
            sendScanOrderEmails = stockRoom.sendScanOrderEmails,
            siteId = site.siteId,
            partsCount = stockRoom.partsCount,
            zeroQohFlag = stockRoom.zeroQohFlag,
            stockroomRoles = stockRoom.stockroomRoles,
            accessFeaturesDetails = stockRoom.accessFeatures,
            accountsList = stockRoom.accounts,
            hasBackOrders = isStockHasBackOrder,
            ediCustERPNumber = stockRoom.ediToCustErp,
            ediGoodsReceipt = stockRoom.ediGoodsReceipt ?: ""

        )
    }

  private  fun showProgress() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity as Activity)
        // Each call replaces the stored dialog, so alertDialog refers to the most recently shown
        // one.
        alertDialog = builder.create()
        val view: View = layoutInflater.inflate(R.layout.pop_up_progress_bar, null)
        val tempText = view.findViewById<TextView>(R.id.txtMessage)
        tempText.text = getString(R.string.please_wait)
        alertDialog.setView(view)
        // The back button and outside taps cannot close it, so it stays until code dismisses
        // alertDialog.
        alertDialog.setCancelable(false)

        alertDialog.show()
    }


    private fun setDownloadStockRoomItemsCountObserver() {
        downloadStockroomFragmentViewModel.downloadedCount.observe(viewLifecycleOwner) {
            // Every new downloaded count closes the inventory bottom sheet, if one is shown.
            inventoryBottomSheetFragment?.dismiss()
            // Observing starts only after downloadedCount has emitted. From then on, each
            // requestDownloadData value triggers requestDownloadInfoValue while the view is alive.
            downloadStockroomFragmentViewModel.requestDownloadData.observe(viewLifecycleOwner) {
                downloadStockroomFragmentViewModel.requestDownloadInfoValue()
            }
        }
    }
}
