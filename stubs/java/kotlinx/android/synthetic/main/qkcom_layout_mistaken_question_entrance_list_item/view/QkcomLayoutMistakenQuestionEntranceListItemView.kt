/*
 * Stand-in for the view properties that the Kotlin Android Extensions compiler plugin generated
 * from layout/qkcom_layout_mistaken_question_entrance_list_item.xml. Each property looks its id up
 * in the view it is read from.
 */
package kotlinx.android.synthetic.main.qkcom_layout_mistaken_question_entrance_list_item.view

import android.view.View
import android.widget.TextView
import com.cyvitec.tiku.R

val View.rtvCorrectBtn: TextView get() = findViewById(R.id.rtvCorrectBtn)
val View.rtvLessonLabel: TextView get() = findViewById(R.id.rtvLessonLabel)
val View.rtvMistakenNum: TextView get() = findViewById(R.id.rtvMistakenNum)
val View.tvLessonTitle: TextView get() = findViewById(R.id.tvLessonTitle)
