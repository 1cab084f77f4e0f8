// Stands in for the synthetic view properties that the retired kotlin-android-extensions plugin
// generated for layout order_info_layout (only the ids the code uses).
package kotlinx.android.synthetic.main.order_info_layout

import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.brironia.mobile.android.ulsinventory.R

val Fragment.etxtPONumber: AutoCompleteTextView get() = requireView().findViewById(R.id.etxtPONumber)
val Fragment.etxtAttnLine: EditText get() = requireView().findViewById(R.id.etxtAttnLine)
val Fragment.etxtRelease: EditText get() = requireView().findViewById(R.id.etxtRelease)
val Fragment.llt_header_csd: LinearLayout get() = requireView().findViewById(R.id.llt_header_csd)
val Fragment.po_icn_scan: ImageView get() = requireView().findViewById(R.id.po_icn_scan)
val Fragment.rel_icn_scan: ImageView get() = requireView().findViewById(R.id.rel_icn_scan)
val Fragment.attn_icn_scan: ImageView get() = requireView().findViewById(R.id.attn_icn_scan)
