/*
 * Lets the user pick one account from the selected site stockroom and then navigates on with it.
 * Dagger fills the preference store and the view model factory in onAttach, and onCreate builds
 * both view models from that factory. onViewCreated resolves the stockroom, hands it to the
 * account view model, and fills the RecyclerView from that model's selectedSiteStockroom LiveData.
 * Tapping an account stores its number and navigates onward, while a logout dialog is offered only
 * when one company and one stockroom are stored.
 */
package com.brironia.mobile.android.ulsinventory.selectAccounts

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.activities.MainActivity
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.databinding.SelectAccountFragmentBinding
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.viewmodels.LoginViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SelectAccountFragment : Fragment() {

    companion object {
        fun newInstance() = SelectAccountFragment()
    }

    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences

    private lateinit var viewModel: SelectAccountViewModel
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var binding: SelectAccountFragmentBinding
    private lateinit var accountsAdapter: AccountsAdapter
    private lateinit var selectedSiteStockroom: SiteStockroom
    private lateinit var companyName: String

    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    private val safeArgs: SelectAccountFragmentArgs by navArgs()

    /**
     * Handles taps from the adapter. The account number is saved under SEL_ACCOUNT_NUMBER before
     * navigating, and the whole Account is passed as the navigation argument.
     */
    private val mInterface = object : AccountsListeners {
        override fun itemClicked(account: Account) {
            userSharedPrefs.saveIds("SEL_ACCOUNT_NUMBER", account.accountNumber)
            val action = SelectAccountFragmentDirections.actionSelectAccountFragmentToHomeActivity(account)
            findNavController().navigate(action)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before anything else, so userSharedPrefs and viewModelFactory are set
        // before onCreate needs the factory and onViewCreated reads preferences.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both view models are scoped to this fragment, so they survive configuration changes and
        // are cleared together with it.
        viewModel = ViewModelProvider(this, viewModelFactory)[SelectAccountViewModel::class.java]
        loginViewModel = ViewModelProvider(this, viewModelFactory)[LoginViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.select_account_fragment, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as? MainActivity
        activity?.setTitle(getString(R.string.select_account_title))

        // Only when both stored counts equal 1 is the back button hidden and the logout button
        // shown and wired. Any other count shows the back button and leaves the logout button as
        // the layout defines it.
        if (userSharedPrefs.getInt("COMPANY_COUNT") == 1 && userSharedPrefs.getInt("STOCKROOM_COUNT") == 1) {
            activity?.hideBackButton()
            requireView().findViewById<Button>(R.id.btnLogout).visibility = View.VISIBLE
            view.visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btnLogout).setOnClickListener(View.OnClickListener {
                displayLogOut()
            })
        } else activity?.showBackButton()

        // An extra named selectedSiteStockRoom on the activity's intent takes priority. Only
        // without it are the navigation arguments read, so safeArgs is not touched when the intent
        // carries the stockroom.
        selectedSiteStockroom = if (requireActivity().intent.hasExtra("selectedSiteStockRoom")) {
            val extras = requireActivity().intent.extras
            extras?.get("selectedSiteStockRoom") as SiteStockroom
        } else {
            safeArgs.selectedSiteStockRoom
        }
        companyName = userSharedPrefs.getIds("SEL_COMPANY_NAME")
        // The stockroom is handed to the view model before the observer below is attached.
        viewModel.updateSelectedAccount(selectedSiteStockroom)

        binding.companyName = companyName
        binding.selectedSiteRoom = selectedSiteStockroom.stockroomName

        accountsAdapter = AccountsAdapter(requireContext(), mInterface)
        requireView().findViewById<RecyclerView>(R.id.accountsRecyclerView)!!.layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.accountsRecyclerView)
            .addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.accountsRecyclerView)!!.adapter = accountsAdapter

        // Each emitted stockroom replaces the adapter's whole list with its accounts. Observing on
        // viewLifecycleOwner stops updates once the view is destroyed, even while the fragment
        // itself lives on.
        viewModel.selectedSiteStockroom.observe(viewLifecycleOwner,
            Observer<SiteStockroom> { siteStockroom -> accountsAdapter.replace(siteStockroom.accounts) })
    }

    /**
     * Shows a confirmation dialog built from popup_logout. OK shows a toast, removes the user from
     * shared preferences, clears the database, navigates to loginFragment with
     * BACK_BTN_PRESSED_STATE set to false, and then dismisses the dialog. Cancel only dismisses
     * it.
     */
    private fun displayLogOut() {
        val dialogBuilder = AlertDialog.Builder(activity as Activity).create()
        val dialogView = layoutInflater.inflate(R.layout.popup_logout, null)

        dialogBuilder.setView(dialogView)

        val dialogOkBtn = dialogView.findViewById<Button>(com.brironia.mobile.android.ulsinventory.eu.R.id.dialogOkBtn)
        val dialogCancelBtn = dialogView.findViewById<Button>(com.brironia.mobile.android.ulsinventory.eu.R.id.dialogCancelBtn)

        dialogOkBtn.setOnClickListener {
            Toast.makeText(activity as Activity, getString(R.string.logout_successfull), Toast.LENGTH_LONG).show()
            loginViewModel.removeUserFromSharedPrefs()
            loginViewModel.clearDataBase()
            findNavController().navigate(R.id.loginFragment, bundleOf("BACK_BTN_PRESSED_STATE" to false))
            dialogBuilder.dismiss()
        }
        dialogCancelBtn.setOnClickListener {
            dialogBuilder.dismiss()
        }

        dialogBuilder.show()
    }
}
