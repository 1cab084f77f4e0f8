// Stands in for the synthetic view properties that the retired kotlin-android-extensions plugin
// generated for layout receive_order_details (only the ids the code uses).
package kotlinx.android.synthetic.main.receive_order_details

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brironia.mobile.android.ulsinventory.R

val Fragment.btnSetAll: Button get() = requireView().findViewById(R.id.btnSetAll)
val Fragment.btnReceiveSelected: Button get() = requireView().findViewById(R.id.btnReceiveSelected)
val Fragment.account_number: TextView get() = requireView().findViewById(R.id.account_number)
val Fragment.account_number_value: TextView get() = requireView().findViewById(R.id.account_number_value)
val Fragment.fisher_order_number_value: TextView get() = requireView().findViewById(R.id.fisher_order_number_value)
val Fragment.order_number_value: TextView get() = requireView().findViewById(R.id.order_number_value)
val Fragment.po_number_value: TextView get() = requireView().findViewById(R.id.po_number_value)
