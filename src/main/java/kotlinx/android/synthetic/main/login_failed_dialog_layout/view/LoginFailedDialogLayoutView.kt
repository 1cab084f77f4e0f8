// Stands in for the synthetic view properties that the retired kotlin-android-extensions plugin
// generated for layout login_failed_dialog_layout (only the ids the code uses).
package kotlinx.android.synthetic.main.login_failed_dialog_layout.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.brironia.mobile.android.ulsinventory.R

val View.dialogFailedOkBtn: Button get() = findViewById(R.id.dialogFailedOkBtn)
val View.errorDialogTxt: TextView get() = findViewById(R.id.errorDialogTxt)
val View.loginFailedDialogMsg: TextView get() = findViewById(R.id.loginFailedDialogMsg)
