/*
 * Shows a centered feedback dialog for one question id, where the user ticks one of four preset
 * reasons in a single-choice list and may type a note of up to 70 characters. The selected index
 * is shared state: the list click handler writes it, the adapter reads it to draw the checked
 * icon, and onClick reads it when reporting. OK sends the qid, the 1-based reason number and the
 * typed text to FeedBackListener, then dismisses. Views are looked up only in onCreate, so they
 * stay null until the dialog is first shown.
 */
package com.garrora.qingke.sdkmod.nat.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.nat.R;

public class NatFeedBackDialog extends BaseDialog implements View.OnClickListener {
	private Context mContext = null;//上下文
	private String qid = null;//题目id

	/**
	 * Upper bound on the typed note, checked after every edit by onEditTextChanged.
	 */
	private int MAX_TEXT_LENGTH = 70;//最大输入长度
	/**
	 * Order matters: the reported errorType is the index plus 1, and index 3 is the option that
	 * requires typed text before OK is accepted.
	 */
	private String[] suggest = {"唉，你这题有错别字", "题干有问题", "太严重了，你这答案错了", "我发现了其他问题"};//反馈选项列表
	private SuggestAdapter myAdapter = null;//反馈选项列表adapter
	/**
	 * Index into suggest of the checked option. It starts at 0, so the first option is
	 * pre-checked.
	 */
	private int selected = 0;//选中的反馈选项

	ListView listFeed;
	EditText etFeedContent;
	Button btnDialogCancel;
	Button btnDialogOK;

	private FeedBackListener listener;

	/**
	 * Only stores the arguments; the layout and listeners are built later in onCreate.
	 */
	public NatFeedBackDialog(Context context, String qid, FeedBackListener l) {
		super(context, R.style.dialog_half_transparent_style);
		mContext = context;
		this.qid = qid;
		listener = l;
	}

	/**
	 * 设置QID
	 * @param qid
	 */
	public void setQid(String qid) {
		// Resets the choice to the first option so that a reused dialog does not carry over the
		// previous answer. The adapter exists only after onCreate, hence the null check. The typed
		// text is not cleared.
		this.qid = qid;
		selected = 0;
		if (myAdapter!=null) {
			myAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		setContentView(R.layout.qknat_feed_back);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// The width comes from DeviceUtil; the modified params take effect only once written back
		// with setAttributes.
		lp.width = DeviceUtil.getDialogW(mContext);
		dialogWindow.setAttributes(lp);
		listFeed = (ListView) findViewById(R.id.listFeed);
		etFeedContent = (EditText) findViewById(R.id.etFeedContent);
		btnDialogCancel = (Button) findViewById(R.id.btnDialogCancel);
		btnDialogOK = (Button) findViewById(R.id.btnDialogOK);

		etFeedContent.addTextChangedListener(textWatcher);
		btnDialogCancel.setOnClickListener(this);
		btnDialogOK.setOnClickListener(this);

		setFeedListAdapter();
		setFeedListClickListener();
	}

	/**
	 * 设置adapter
	 */
	private void setFeedListAdapter() {
		myAdapter = new SuggestAdapter(mContext);
		listFeed.setAdapter(myAdapter);
	}

	/**
	 * 列表点击事件
	 */
	private void setFeedListClickListener() {
		listFeed.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				setSelected(position);
			}
		});
	}

	/**
	 * Redraws every row so that only the new position shows the checked icon and the old one falls
	 * back to the unchecked icon.
	 */
	private void setSelected(int position) {
		selected = position;
		myAdapter.notifyDataSetChanged();
	}

	/**
	 * input listener 小于70个字可以正常输入，大于70字符则去掉
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			onEditTextChanged(s);
		}
	};

	/**
	 * Example: pasting text that makes the field 75 characters long keeps the first 70, moves the
	 * cursor to the end and shows a toast. Edits at or under the limit pass through unchanged.
	 */
	private void onEditTextChanged(Editable s) {
		//小于70个字可以正常输入，大于70字符则去掉
		if (s.length() > MAX_TEXT_LENGTH) {
			String s1 = etFeedContent.getText().toString().substring(0, 70);
			if (etFeedContent != null && !TextUtils.isEmpty(s1)) {
				// Detaching the watcher first stops setText from firing afterTextChanged again.
				// Re-attaching it afterwards keeps later typing checked.
				etFeedContent.removeTextChangedListener(textWatcher);
				etFeedContent.setText(s1);
				etFeedContent.setSelection(s1.length());
				etFeedContent.addTextChangedListener(textWatcher);
				MessageToast.showToast("最多输入70个文字！");
			}
		}
	}

	private class SuggestAdapter extends BaseAdapter {

		private Context context = null;

		public SuggestAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// The list always has exactly as many rows as suggest has entries, four here.
			return suggest.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself; rows read their text directly from suggest.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder viewHolder = null;
			// Recycled rows reuse the holder stored in the tag, so findViewById runs only for
			// newly inflated rows.
			if(convertView != null){
				viewHolder = (ViewHolder) convertView.getTag();
				view = convertView;
			} else{
				viewHolder = new ViewHolder();
				LayoutInflater inflater = LayoutInflater.from(context);
				view = inflater.inflate(R.layout.qknat_item_feed_dialog, null);
				viewHolder.img = (ImageView) view.findViewById(R.id.imgTAG);
				viewHolder.content = (TextView) view.findViewById(R.id.tvDesc);
				view.setTag(viewHolder);
			}

			viewHolder.content.setText(suggest[position]);
			// Both branches set a background, so a recycled row never keeps a stale checked icon.
			if (selected==position) {
				viewHolder.img.setBackgroundResource(R.drawable.qknat_feed_img_c);
			} else {
				viewHolder.img.setBackgroundResource(R.drawable.qknat_feed_img_u);
			}
			return view;
		}

		public final class ViewHolder{
			public ImageView img;
			public TextView content;
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		int id = v.getId();
		if (id == R.id.btnDialogOK) {
			// Only the last option ("other problem") demands a note; the other options may be sent
			// with an empty note.
			if (selected == 3 && TextUtils.isEmpty(etFeedContent.getText().toString())) {
				MessageToast.showToast("还没有输入内容呢～～");
				return;
			}

			if (listener != null) {
				// Example: picking the second option sends errorType 2. The dialog is dismissed
				// even when no listener is set.
				listener.feed(qid, selected + 1, etFeedContent.getText().toString());
			}
			dismiss();
		} else if (id == R.id.btnDialogCancel) {
			v.setEnabled(true);
			dismiss();
		}
	}

	public interface FeedBackListener{
		void feed(String qid, int errorType, String reason);
	}

}
