// Stands in for the synthetic view properties that the retired kotlin-android-extensions plugin
// generated for layout stock_edit_item_cs_fragment (only the ids the code uses).
package kotlinx.android.synthetic.main.stock_edit_item_cs_fragment

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.R

/**
 * Each property calls requireView(). Reading one before the fragment's view exists, or after it is
 * destroyed, throws IllegalStateException. Every access also repeats the findViewById search, so
 * code that uses a view many times should keep it in a local.
 */
val Fragment.binLabel: TextView get() = requireView().findViewById(R.id.binLabel)
val Fragment.binValue: TextView get() = requireView().findViewById(R.id.binValue)
val Fragment.cancelButton: Button get() = requireView().findViewById(R.id.cancelButton)
/**
 * The type is taken from the property. If the view with this id in the layout is not a
 * RecyclerView, the access fails with ClassCastException where it is read.
 */
val Fragment.csdRecyclerView: RecyclerView get() = requireView().findViewById(R.id.csdRecyclerView)
/**
 * Typed as plain View, so callers get only View members, such as visibility, without casting.
 */
val Fragment.csdScanLayout: View get() = requireView().findViewById(R.id.csdScanLayout)
val Fragment.editViewNotesBtn: TextView get() = requireView().findViewById(R.id.editViewNotesBtn)
val Fragment.itemDescValue: TextView get() = requireView().findViewById(R.id.itemDescValue)
val Fragment.lotRecyclerView: RecyclerView get() = requireView().findViewById(R.id.lotRecyclerView)
val Fragment.maxLabel: TextView get() = requireView().findViewById(R.id.maxLabel)
/**
 * maxValue, qohValue and ropValue are EditText, while the other value fields are TextView. These
 * three are the layout's editable quantities.
 */
val Fragment.maxValue: EditText get() = requireView().findViewById(R.id.maxValue)
val Fragment.mfrNumberLabel: TextView get() = requireView().findViewById(R.id.mfrNumberLabel)
val Fragment.mfrNumberValue: TextView get() = requireView().findViewById(R.id.mfrNumberValue)
val Fragment.partNumberLabel: TextView get() = requireView().findViewById(R.id.partNumberLabel)
val Fragment.partNumberValue: TextView get() = requireView().findViewById(R.id.partNumberValue)
val Fragment.qohLabel: TextView get() = requireView().findViewById(R.id.qohLabel)
val Fragment.qohValue: EditText get() = requireView().findViewById(R.id.qohValue)
val Fragment.ropLabel: TextView get() = requireView().findViewById(R.id.ropLabel)
val Fragment.ropValue: EditText get() = requireView().findViewById(R.id.ropValue)
val Fragment.saveButton: Button get() = requireView().findViewById(R.id.saveButton)
val Fragment.uomLabel: TextView get() = requireView().findViewById(R.id.uomLabel)
val Fragment.uomValue: TextView get() = requireView().findViewById(R.id.uomValue)
/**
 * findViewById searches the tree below the fragment's root view and returns the first match. An id
 * repeated in an included layout therefore resolves to the earlier view.
 */
val Fragment.btnClose: Button get() = requireView().findViewById(R.id.btnClose)
