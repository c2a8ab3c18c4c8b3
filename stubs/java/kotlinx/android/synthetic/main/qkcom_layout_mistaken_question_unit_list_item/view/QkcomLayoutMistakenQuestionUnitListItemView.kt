/*
 * Stand-in for the view properties that the Kotlin Android Extensions compiler plugin generated
 * from layout/qkcom_layout_mistaken_question_unit_list_item.xml. Each property looks its id up in
 * the view it is read from.
 */
package kotlinx.android.synthetic.main.qkcom_layout_mistaken_question_unit_list_item.view

import android.view.View
import android.widget.TextView
import com.cyvitec.tiku.R

val View.rtvUnitNum: TextView get() = findViewById(R.id.rtvUnitNum)
val View.tvUnitTitle: TextView get() = findViewById(R.id.tvUnitTitle)
