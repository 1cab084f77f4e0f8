package com.brironia.mobile.android.ulsinventory.fragments

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brironia.mobile.android.ulsinventory.BuildConfig
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.repositories.LoginRepository
import com.brironia.mobile.android.ulsinventory.repositories.UserProfileRepository
import com.brironia.mobile.android.ulsinventory.responses.LoginResponse
import com.brironia.mobile.android.ulsinventory.responses.UserProfileResponse

/**
 * Also serves as the callback target for login, user profile and country selection results.
 */
class LoginFragment : Fragment(), LoginRepository, UserProfileRepository, SelectCountryBSheetListener {

    private var userName: String? = null
    private var passWord: String? = null

    private lateinit var btnSignIn: Button
    private lateinit var userNameTxt: EditText
    private lateinit var userPassTxt: EditText

    private var selectedCountryCode: String? = null

    private fun onSignInClicked(view: View) {
        btnSignIn.hideKeyboard()

        userName = userNameTxt.text.toString()
        passWord = userPassTxt.text.toString()

        // Debug builds sign in with a fixed test account
        if (BuildConfig.BUILD_TYPE == "debug" || BuildConfig.BUILD_TYPE == "debug_eu") {
            userName = "test_user"
            passWord = "<test_password>"
        }

        loginAuth()
    }

    private fun onForgotPasswordClicked(view: View) {
        displayForgotPasswordDialog()
    }

    private fun onSupportEmailClicked(view: View) {
        sendSupportEmail()
    }

    private fun onCountryClicked(view: View) {
        handleCountryTapped()
    }

    private fun onTfsEmpClicked(view: View) {
        handleTfsEmpTapped()
    }

    private fun onTfsEmpLinkClicked(view: View) {
        handleTfsEmpTapped()
    }

    private fun onForgotUsernameClicked(view: View) {
        displayForgotUsernameDialog()
    }

    private fun validateLoginResponse(loginResponse: LoginResponse): Boolean {
        // Both must hold: a 200 status with zero or negative tokenExp still counts as failure.
        return loginResponse.statusCode == 200 && loginResponse.authorization.tokenExp > 0
    }

    private fun validateUserProfileResponse(userProfileResponse: UserProfileResponse): Boolean {
        // A null statusCode counts as failure.
        return userProfileResponse.statusCode?.let { statusCode ->
            statusCode == 200
        } ?: false
    }

    private fun showLoginProgressBar() {
        val loginButton = requireView().findViewById<Button>(R.id.btnSignIn)
        val progressBar = requireView().findViewById<ProgressBar>(R.id.loginProgressBar)

        loginButton.isEnabled = false
        // The label is cleared so the progress bar drawn over the button shows alone;
        // hideLoginProgressBar restores it.
        loginButton.text = null
        progressBar.visibility = View.VISIBLE
    }

    private fun hideLoginProgressBar() {
        val loginButton = requireView().findViewById<Button>(R.id.btnSignIn)
        val progressBar = requireView().findViewById<ProgressBar>(R.id.loginProgressBar)

        loginButton.isEnabled = true
        loginButton.text = getString(R.string.btnSignIn)
        // INVISIBLE keeps the bar's layout space, so the button does not shift.
        progressBar.visibility = View.INVISIBLE
    }

    private fun navigateForgotPassword() {
        val defaultCountry = "US"
        val country = if (!selectedCountryCode.isNullOrBlank()) {
            selectedCountryCode
        } else {
            defaultCountry
        }

        val defaultUrl = Constants.forgotPasswordUrlMap[defaultCountry]
        // The blank check above means country is never null; any code missing from the map falls
        // back to the "US" entry, which must exist or url is null and the `!!` below throws.
        var url = if (Constants.forgotPasswordUrlMap.containsKey(country)) {
            Constants.forgotPasswordUrlMap[country]
        } else {
            defaultUrl
        }

        // Non-release builds point to the matching test host
        if (BuildConfig.BUILD_TYPE == "debug" || BuildConfig.BUILD_TYPE == "debug_eu") {
            url = url!!.replace("https://www.", "https://qa1.")
        } else if (BuildConfig.BUILD_TYPE == "qa" || BuildConfig.BUILD_TYPE == "qa_eu") {
            url = url!!.replace("https://www.", "https://qa1.")
        } else if (BuildConfig.BUILD_TYPE == "stage" || BuildConfig.BUILD_TYPE == "stage_eu") {
            url = url!!.replace("https://www.", "https://qa3.")
        }

        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun navigateForgotUsername() {
        // With no country chosen, or none mapped, the OK button just closes the dialog and nothing
        // opens.
        if (selectedCountryCode.isNullOrBlank() || !Constants.forgotUsernameUrlMap.containsKey(selectedCountryCode)) return

        // The containsKey check above means the key is present here.
        var url = Constants.forgotUsernameUrlMap[selectedCountryCode]!!

        // Non-release builds point to the matching test host
        if (BuildConfig.BUILD_TYPE == "debug" || BuildConfig.BUILD_TYPE == "debug_eu") {
            url = url.replace("https://www.", "https://qa1.")
        } else if (BuildConfig.BUILD_TYPE == "qa" || BuildConfig.BUILD_TYPE == "qa_eu") {
            url = url.replace("https://www.", "https://qa1.")
        } else if (BuildConfig.BUILD_TYPE == "stage" || BuildConfig.BUILD_TYPE == "stage_eu") {
            url = url.replace("https://www.", "https://qa1.")
        }

        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun sendSupportEmail() {
        val mailToDataUri = Intent(Intent.ACTION_SENDTO).also { intent ->
            intent.data = Uri.parse(getString(R.string.mail_to))
        }
        Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.generalInquiriesBtnTxt)))
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.generalInquiriesSubject))
            // The selector limits the chooser to apps that handle mailto, while this ACTION_SEND
            // intent carries the recipient and subject.
            selector = mailToDataUri
            startActivity(Intent.createChooser(this, getString(R.string.email_title)))
        }
    }

    private fun displayErrorDialog(dialogText: String) {
        // The bar is fetched now, so the OK listener reads its visibility when tapped.
        val progressBar = requireView().findViewById<ProgressBar>(R.id.loginProgressBar)
        val failedLayoutView =
            LayoutInflater.from(context).inflate(R.layout.login_failed_dialog_layout, null)

        failedLayoutView.findViewById<TextView>(R.id.loginFailedDialogMsg).text = dialogText
        // Not cancelable, so OK is the only way out, and that is where the sign-in button is
        // restored.
        val dialog = AlertDialog.Builder(context)
            .setCancelable(false)
            .setView(failedLayoutView).show()

        val okBtn = failedLayoutView.findViewById<Button>(R.id.dialogFailedOkBtn)
        okBtn.setOnClickListener {
            dialog.dismiss()

            // Only undo the loading state if it is shown, so errors raised outside sign-in leave
            // the button label alone.
            if (progressBar.visibility == View.VISIBLE) {
                hideLoginProgressBar()
            }
        }
    }

    private fun displayForgotPasswordDialog() {
        val dialogLAyoutView =
            LayoutInflater.from(context).inflate(R.layout.forgot_password_dialog_layout, null)
        val dialog = AlertDialog.Builder(context)
            .setCancelable(false)
            .setView(dialogLAyoutView).show()

        val okBtn = dialogLAyoutView.findViewById<Button>(R.id.dialogOkBtn)
        val cancelBtn = dialogLAyoutView.findViewById<Button>(R.id.dialogCancelBtn)

        okBtn.setOnClickListener {
            dialog.dismiss()
            navigateForgotPassword()
        }

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun displayForgotUsernameDialog() {
        // Reuses the forgot-password layout, replacing its title and message below.
        val dialogLAyoutView =
            LayoutInflater.from(context).inflate(R.layout.forgot_password_dialog_layout, null)

        dialogLAyoutView.findViewById<TextView>(R.id.loginDialogTxt)
            .setText(R.string.forgotUsernameDialogTitle)
        dialogLAyoutView.findViewById<TextView>(R.id.dialogMsg)
            .setText(R.string.forgotUsernameDialogMsg)

        val dialog = AlertDialog.Builder(context)
            .setCancelable(false)
            .setView(dialogLAyoutView).show()

        val okBtn = dialogLAyoutView.findViewById<Button>(R.id.dialogOkBtn)
        val cancelBtn = dialogLAyoutView.findViewById<Button>(R.id.dialogCancelBtn)

        okBtn.setOnClickListener {
            dialog.dismiss()
            navigateForgotUsername()
        }

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
    }
}
