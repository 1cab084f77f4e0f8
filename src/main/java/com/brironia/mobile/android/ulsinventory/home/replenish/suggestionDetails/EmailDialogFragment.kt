/*
 * Shows a dialog that collects an email address, prefilled with the stockroom approver email taken
 * from HomeActivity, and hands the confirmed address to the parent fragment through
 * EmailInterface.onOkClick. Injection happens in onAttach, so viewModelFactory is ready before the
 * view model is fetched, and the parent fragment must implement EmailInterface. onCreateView binds
 * the field, installs a regex check that enables or disables the OK button on each edit, and wires
 * the two buttons. onViewCreated then attaches saved-address suggestions, opens the keyboard and
 * installs an input filter that drops emoji-like input. Each address confirmed with OK is passed
 * to UserSiteViewModel.insertEmailAddress before the parent is notified.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation.EmailInterface
import com.brironia.mobile.android.ulsinventory.persistence.entity.EmailAddress
import com.brironia.mobile.android.ulsinventory.utils.PartNumberItem
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import dagger.android.support.AndroidSupportInjection
import java.util.regex.Pattern
import javax.inject.Inject

class EmailDialogFragment : DialogFragment() {

    /**
     * Bound in onCreateView; being lateinit, reading these before the view is created throws.
     */
    lateinit var email: AutoCompleteTextView
    lateinit var cancelBtn: Button
    lateinit var okBtn: Button
    private lateinit var emailInterface: EmailInterface
    private lateinit var userSiteViewModel: UserSiteViewModel

    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        // Fails unless the dialog is shown as a child of a fragment that implements
        // EmailInterface.
        emailInterface = parentFragment as EmailInterface
        // Passing this scopes the view model to the dialog rather than to its parent or activity.
        userSiteViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(UserSiteViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then; the width fills the screen and
        // the height wraps the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        /**
         * The flag is stored under IS_SCAN_AND_GO and read back in onCreateView, so the dialog
         * expects to be built here and to have an arguments bundle.
         */
        fun newInstance(isScanAndGo: Boolean): EmailDialogFragment {
            val args = Bundle()
            args.putBoolean("IS_SCAN_AND_GO", isScanAndGo)

            val fragment = EmailDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater.inflate(R.layout.fragment_email_dialog, container, false)

        email = view.findViewById(R.id.emailAddress)
        cancelBtn = view.findViewById(R.id.cancelBtn)
        okBtn = view.findViewById(R.id.okBtn)

        // Requires the host activity to be HomeActivity; emailApprover may be null, in which case
        // nothing is inserted and the field starts empty.
        val emailApprover: String? = (activity as HomeActivity).siteStockroom.emailApprover

        // if coming from scan and go, show the enter-email label text
        if (arguments?.getBoolean("IS_SCAN_AND_GO", false)!!) {
            view.findViewById<TextView>(R.id.emailLabel).text = getString(R.string.enter_email)
        }

        // When the stockroom has an approver email, the approver is stored so it
        // appears among the suggestions.
        emailApprover?.let { userSiteViewModel.insertEmailAddress(EmailAddress(it)) }
        // The text watcher is not registered yet, so this prefill does not run it; the explicit
        // check below sets the button state for the prefilled text instead.
        email.setText(emailApprover)

        // Back presses and outside taps no longer dismiss the dialog, so only the two buttons
        // close it.
        isCancelable = false

        val emailPattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")

        // OK button starts enabled when the prefilled email is valid
        if (email.text.isNotEmpty()) {
            if (emailPattern.matcher(email.text).matches()) { setOkButtonEnabled() }
        }

        email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(p0: Editable?) {

                // Edits that leave zero or one character disable the button.
                if (email.text.length > 1) {
                    if (emailPattern.matcher(p0).matches()) { setOkButtonEnabled() }

                    else {
                        okBtn.isEnabled = false
                        okBtn.setBackgroundResource(R.drawable.view_disable)
                    }
                } else {
                    okBtn.isEnabled = false
                    okBtn.setBackgroundResource(R.drawable.view_disable)
                }
            }
        })

        // Order: store the address, hide the keyboard while the view is still attached, notify the
        // parent, then dismiss.
        okBtn.setOnClickListener {
            userSiteViewModel.insertEmailAddress(EmailAddress(email.text.toString()))
            hideKeyboard(it)
            emailInterface.onOkClick(email.text.toString())
            dismiss()
        }

        // Closes without storing the address or calling the parent.
        cancelBtn.setOnClickListener {
            hideKeyboard(it)
            dismiss()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed; each
        // emission builds a new adapter and replaces the item click listener, which captures that
        // emission's list.
        userSiteViewModel.getEmailAddress().observe(viewLifecycleOwner) {
            val customArrayAdapter =
                PartNumberItem(requireContext(), it, false)
            email.setAdapter(customArrayAdapter)
            email.setOnItemClickListener { _, _, position, _ ->
                if (it.isNotEmpty()) {
                    email.setText(it[position].substringBefore(" "))
                }
            }
        }

        // Focuses the field and forces the soft keyboard open so typing can start at once.
        email.requestFocus()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        disableEmojiInTitle()
    }

    /**
     * Enabled state and background always change together; the disabling paths pair false with
     * view_disable.
     */
    private fun setOkButtonEnabled() {
        okBtn.isEnabled = true
        okBtn.setBackgroundResource(R.drawable.colored_bg_button)
    }

    @Suppress("DEPRECATION")
    private fun disableEmojiInTitle() {
        // rejects input containing emoji and symbol sequences
        val filter =
            InputFilter { source, start, end, dest, dstart, dend ->
                for (index in start until end) {
                    // Each character of the inserted range [start, end) is checked; returning ""
                    // rejects the whole inserted chunk, not just one character, while null at the
                    // end accepts it unchanged.
                    val type = Character.getType(source[index])
                    // Lookahead stops at end, so only characters inside the same insertion are
                    // paired.
                    val next = index + 1
                    when (type) {
                        // Any surrogate character, so anything outside the Basic Multilingual
                        // Plane, is rejected outright, as is any other symbol or the raw type code
                        // given here.
                        Character.SURROGATE.toInt(), Character.OTHER_SYMBOL.toInt(), 42 ->
                            return@InputFilter ""

                        // A lowercase letter directly followed by a non-spacing mark is rejected.
                        Character.LOWERCASE_LETTER.toInt() -> if (next < end) {
                            if (Character.getType(source[next]) == Character.NON_SPACING_MARK.toInt())
                                return@InputFilter ""
                        }
                        // Rejects the three-character run digit, non-spacing mark, enclosing mark;
                        // a digit alone or followed by only one mark passes.
                        Character.DECIMAL_DIGIT_NUMBER.toInt() -> {
                            val afterNext = index + 2
                            if (next < end && afterNext < end &&
                                Character.getType(source[next]) == Character.NON_SPACING_MARK.toInt() &&
                                Character.getType(source[afterNext]) == Character.ENCLOSING_MARK.toInt())
                                return@InputFilter ""
                        }
                        // Punctuation and math symbols are rejected only when a non-spacing mark
                        // follows them.
                        Character.OTHER_PUNCTUATION.toInt() -> if (next < end) {
                            if (Character.getType(source[next]) == Character.NON_SPACING_MARK.toInt())
                                return@InputFilter ""
                        }
                        Character.MATH_SYMBOL.toInt() -> if (next < end) {
                            if (Character.getType(source[next]) == Character.NON_SPACING_MARK.toInt())
                                return@InputFilter ""
                        }
                    }
                }
                null
            }
        // Replaces any filters already on the field; because it is installed after the prefill in
        // onCreateView, the prefilled text is never checked.
        email.filters = arrayOf(filter)
    }

    private fun hideKeyboard(view: View) {
        // Uses the clicked button's window token to close the keyboard opened in onViewCreated.
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
