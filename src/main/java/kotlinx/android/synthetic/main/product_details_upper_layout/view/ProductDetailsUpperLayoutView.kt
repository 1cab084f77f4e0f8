// Stands in for the synthetic view properties that the retired kotlin-android-extensions plugin
// generated for layout product_details_upper_layout (only the ids the code uses).
package kotlinx.android.synthetic.main.product_details_upper_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.utils.ExpandableTextView

val View.txtTitle: TextView get() = findViewById(R.id.txtTitle)
val View.txtDesc: ExpandableTextView get() = findViewById(R.id.txtDesc)
val View.txtItemCount: TextView get() = findViewById(R.id.txtItemCount)
val View.imgProduct: ImageView get() = findViewById(R.id.imgProduct)
