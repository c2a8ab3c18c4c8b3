/*
 * Collects feedback on a question. The user picks one of four fixed reasons from a list, may type
 * up to 70 characters, and the result is passed to a listener supplied by the caller. Views and
 * the adapter are looked up and wired only in onCreate, so they stay null until the dialog is
 * first created. The selected index is shared by the row click handler, by the adapter that draws
 * the checked icon, and by the OK handler, which reports it as a 1-based tag. setQid lets one
 * instance be reused for another question by resetting the choice to the first reason.
 */
package com.cyvitec.tiku.core.customview.dialog;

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
import com.cyvitec.tiku.core.R;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

public class FeedBackDialog extends BaseDialog implements View.OnClickListener {

    ListView listFeed;

    EditText etFeedContent;

    Button btnDialogCancel;

    Button btnDialogOK;

    private Context mContext = null;

    private FeedBackListener listener;

    private String qid = null;

    /**
     * onEditTextChanged enforces this limit, counted in UTF-16 chars. Its toast also says 70, so
     * change both together.
     */
    private int MAX_TEXT_LENGTH = 70;

    private String[] suggest = {"唉，你这题有错别字", "题干有问题", "太严重了，你这答案错了",
            "我发现了其他问题"};

    private SuggestAdapter myAdapter = null;

    /**
     * Index into suggest, from 0 to 3. It starts at the first reason and setQid resets it.
     */
    private int selected = 0;

    /**
     * Only afterTextChanged does any work. It is removed and added again around the truncating
     * setText, so that call does not trigger it a second time.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            onEditTextChanged(s);
        }

    };

    public FeedBackDialog(Context context, String qid, FeedBackListener listener) {
        super(context, R.style.dialog_half_transparent_style);
        this.mContext = context;
        this.qid = qid;
        this.listener = listener;
    }

    /**
     * The typed text is not cleared. The null check covers calls made before onCreate has built
     * the adapter.
     */
    public void setQid(String qid) {
        this.qid = qid;
        selected = 0;
        if (myAdapter != null)
            myAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {

        setContentView(R.layout.dialog_feed_back);

        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setGravity(Gravity.CENTER);

        // The width comes from DeviceUtil. The changed attributes only take effect once they are
        // written back with setAttributes.
        int dialogW = DeviceUtil.getDialogW(mContext);
        lp.width = dialogW;
        w.setAttributes(lp);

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

    private void setFeedListAdapter() {

        myAdapter = new SuggestAdapter(mContext);

        listFeed.setAdapter(myAdapter);

    }

    private void setFeedListClickListener() {

        listFeed.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                setSelected(position);
            }
        });

    }

    private void setSelected(int s) {
        selected = s;
        myAdapter.notifyDataSetChanged();
    }

    private void onEditTextChanged(Editable s) {
        // For example, pasting 75 characters keeps the first 70 and moves the cursor to the end.
        if (s.length() > MAX_TEXT_LENGTH) {
            String newStr = etFeedContent.getText().toString()
                    .substring(0, MAX_TEXT_LENGTH);
            if (etFeedContent != null && !TextUtils.isEmpty(newStr)) {
                etFeedContent.removeTextChangedListener(textWatcher);
                etFeedContent.setText(newStr);
                etFeedContent.setSelection(newStr.length());
                etFeedContent.addTextChangedListener(textWatcher);
                MessageToast.showToast("最多输入70个文字！");
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.btnDialogOK) {
            // Index 3 is the last, open-ended reason, so only that choice requires typed text.
            // After the toast the dialog stays open.
            if (selected == 3
                    && TextUtils.isEmpty(etFeedContent.getText()
                    .toString())) {
                MessageToast.showToast("还没有输入内容呢～～");
                return;
            }
            if (listener != null) {
                // The tag is selected + 1, so the reasons are reported as 1 to 4. The text is sent
                // even when it is empty for the other reasons.
                listener.feed(qid, selected + 1, etFeedContent.getText()
                        .toString());
            }
            // The dialog is dismissed whether or not a listener was set.
            dismiss();
        } else if (id == R.id.btnDialogCancel) {
            v.setEnabled(true);
            dismiss();
        }
    }

    public interface FeedBackListener {

        public void feed(String qid, int tag, String txt);

    }

    /**
     * Reads the outer suggest array and the selected index directly, so calling
     * notifyDataSetChanged after selected changes is enough to move the check icon.
     */
    private class SuggestAdapter extends BaseAdapter {

        private Context context = null;

        public final class ViewHolder {

            public ImageView img;

            public TextView content;

        }

        public SuggestAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return suggest.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position boxed as an Integer, not the reason string.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A row is inflated only when no recycled view is given. The ViewHolder stored in the
            // tag saves repeated findViewById calls on reused rows.
            if (convertView == null) {

                holder = new ViewHolder();

                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_feed_dialog, null);

                holder.img = (ImageView) convertView.findViewById(R.id.imgTAG);

                holder.content = (TextView) convertView
                        .findViewById(R.id.tvDesc);

                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            holder.content.setText(suggest[position]);

            // Both branches set a background because a recycled row may still show the icon from
            // its previous position.
            if (selected == position)
                holder.img.setBackgroundResource(R.drawable.feed_img_c);
            else
                holder.img.setBackgroundResource(R.drawable.feed_img_u);

            return convertView;
        }

    }

}
