// Stands in for the synthetic view properties that the retired kotlin-android-extensions plugin
// generated for layout stock_edit_chg_qoh (only the ids the code uses).
package kotlinx.android.synthetic.main.stock_edit_chg_qoh.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.brironia.mobile.android.ulsinventory.R

val View.chgQOHDialogTitle: TextView get() = findViewById(R.id.chgQOHDialogTitle)
val View.chgQOHDialogDescription: TextView get() = findViewById(R.id.chgQOHDialogDescription)
val View.btnChgQOHYes: Button get() = findViewById(R.id.btnChgQOHYes)
val View.btnChgQOHNo: Button get() = findViewById(R.id.btnChgQOHNo)
