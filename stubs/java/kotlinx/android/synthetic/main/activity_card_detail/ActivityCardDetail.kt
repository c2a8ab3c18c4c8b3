/*
 * Stand-in for the view properties that the Kotlin Android Extensions compiler plugin generated
 * from layout/activity_card_detail.xml. Each property looks its id up in the activity's content
 * view.
 */
package kotlinx.android.synthetic.main.activity_card_detail

import android.app.Activity
import android.widget.TextView
import com.cyvitec.tiku.R
import com.cyvitec.tiku.core.customview.webview.ScrollListenWebView

val Activity.tv_buy: TextView get() = findViewById(R.id.tv_buy)
val Activity.wb_content: ScrollListenWebView get() = findViewById(R.id.wb_content)
