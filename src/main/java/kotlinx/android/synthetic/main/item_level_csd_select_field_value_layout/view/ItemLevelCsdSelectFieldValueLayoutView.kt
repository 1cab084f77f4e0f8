// Stands in for the synthetic view properties that the retired kotlin-android-extensions plugin
// generated for layout item_level_csd_select_field_value_layout (only the ids the code uses).
package kotlinx.android.synthetic.main.item_level_csd_select_field_value_layout.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.brironia.mobile.android.ulsinventory.R

val View.et_user_field_value: EditText get() = findViewById(R.id.et_user_field_value)
val View.tv_field_label: TextView get() = findViewById(R.id.tv_field_label)
val View.tv_ok: Button get() = findViewById(R.id.tv_ok)
val View.tv_cancel: Button get() = findViewById(R.id.tv_cancel)
val View.tv_applicable_all_items: TextView get() = findViewById(R.id.tv_applicable_all_items)
val View.replenish_line_csd_icn_scan: ImageView get() = findViewById(R.id.replenish_line_csd_icn_scan)
