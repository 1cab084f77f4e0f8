// Stands in for the synthetic view properties that the retired kotlin-android-extensions plugin
// generated for layout item_product_details (only the ids the code uses).
package kotlinx.android.synthetic.main.item_product_details.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.brironia.mobile.android.ulsinventory.R

val View.btnAddCart: Button get() = findViewById(R.id.btnAddCart)
val View.btnPlaceOrder: Button get() = findViewById(R.id.btnPlaceOrder)
val View.etxtQty: EditText get() = findViewById(R.id.etxtQty)
val View.txtDescription: TextView get() = findViewById(R.id.txtDescription)
val View.txtMfrNumber: TextView get() = findViewById(R.id.txtMfrNumber)
val View.txtPartNumber: TextView get() = findViewById(R.id.txtPartNumber)
val View.txtUnits: TextView get() = findViewById(R.id.txtUnits)
