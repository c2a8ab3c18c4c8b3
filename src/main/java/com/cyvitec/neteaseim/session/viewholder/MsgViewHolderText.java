/*
 * Renders a chat text message as a bubble. It chooses the bubble drawable and padding by message
 * direction, turns the content's emoji codes into a spannable, and then overlays blue, underlined,
 * clickable spans on web URLs and phone-number-shaped digit runs. Each span click goes through a
 * TextClickListener back to this holder. The holder then opens a browser or the dialer, but only
 * after checking that some activity can handle the intent.
 */
package com.cyvitec.neteaseim.session.viewholder;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvitec.neteaseim.NimUIKit;
import com.cyvitec.neteaseim.R;
import com.cyvitec.neteaseim.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cyvitec.neteaseim.common.util.sys.ScreenUtil;
import com.cyvitec.neteaseim.session.emoji.MoonUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本消息展示ViewHolder
 */
public class MsgViewHolderText extends MsgViewHolderBase {

    /**
     * Accepts three shapes: 3 digits, a hyphen and 8 digits; 4 digits, a hyphen and 7 digits; or
     * 11 digits in a row. There are no word boundaries, so a 12-digit run matches on its first 11
     * digits.
     */
    public static final Pattern PHONE = Pattern.compile("\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}");

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private void layoutDirection() {
        TextView textView = (TextView) findViewById(R.id.nim_message_item_text_body);

        if (isReceivedMessage()) {
            textView.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            // Received messages from account "100" replace the ordinary left drawable that was set
            // just above.
            if (message.getFromAccount().equals("100")) {
                textView.setBackgroundResource(R.drawable.nim_message_item_left_selector_shua);
            }
            // The padding mirrors between the two directions: the wider 15dp side is on the left
            // for received bubbles and on the right for sent ones.
            textView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
        } else {
            textView.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            textView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
        }
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        layoutDirection();
        TextView textView = (TextView) findViewById(R.id.nim_message_item_text_body);
        textView.setTextColor(Color.BLACK);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        // Emoji conversion runs first, and the link spans are laid on its result. Because the span
        // offsets are computed on message.getContent(), they assume this spannable keeps the same
        // character indices as the raw content.
        SpannableString spannableString = MoonUtil.identifyFaceExpression(NimUIKit.getContext(), getDisplayText(), 0);
        spannableString = this.getDisplayText(spannableString, new TextClickListener() {
            @Override
            public void phoneClickListener(String phone) {
                startCallPhone(phone);
            }

            @Override
            public void urlClickListener(String url) {
                openBroawse(url);
            }
        });

        textView.setText(spannableString);
        // ClickableSpan.onClick only fires when the TextView has a LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        textView.setOnLongClickListener(longClickListener);

    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    /**
     * 解析信息中含有的Url和电话号
     */
    protected SpannableString getDisplayText(SpannableString spannableString, final TextClickListener listener) {
        Matcher matcher = Patterns.WEB_URL.matcher(message.getContent());

        int start = 0;
        int end = 0;
        // find(end) restarts the search at the previous match's end, so matches never overlap. For
        // example, after a URL spanning 0 to 10, the next search starts at 10.
        while (matcher.find(end)) {
            end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new TextviewClickSpan(2, matcher.group(), listener), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // The phone pass is independent of the URL pass, so digits inside a URL can also receive
        // phone spans.
        matcher = PHONE.matcher(message.getContent());
        while (matcher.find(start)) {
            start = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new TextviewClickSpan(1, matcher.group(), listener), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Protected so that a subclass can change the text that is fed to emoji conversion.
     */
    protected String getDisplayText() {
        return message.getContent();
    }

    @Override
    protected int leftBackground() {
        // The bubble drawable is set directly on the text body in layoutDirection instead.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    /**
     * 打开浏览器
     */
    private void openBroawse(String url) {
        Intent t = new Intent("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            uri = Uri.parse("http://" + url);
        }
        t.setData(uri);
        if (isIntentAvailable(t)) {
            context.startActivity(t);
        } else {
            Toast.makeText(context, "未找到浏览器或网址不合法", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 跳转至拨打电话界面
     */
    private void startCallPhone(String phone) {
        // Any exception thrown while building or starting the dial intent ends in the permission
        // toast.
        try {
            Intent t = new Intent(Intent.ACTION_DIAL);
            t.setData(Uri.parse("tel:" + phone));
            if (isIntentAvailable(t)) {
                context.startActivity(t);
            } else {
                Toast.makeText(context, "找不到拨号应用程序", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            //权限被禁止
            Toast.makeText(context, "请您打开拨打电话权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * MATCH_DEFAULT_ONLY limits the results to activities that accept CATEGORY_DEFAULT, which
     * implicit startActivity calls require. An empty list returns false, and the callers then show
     * a toast instead of starting an unresolvable intent.
     */
    public boolean isIntentAvailable(Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Holds the matched text and forwards it to the listener matching its type code.
     */
    private static class TextviewClickSpan extends ClickableSpan {

        String content;
        int type; // 1 phone 2 url
        TextClickListener listener;

        public TextviewClickSpan(int type, String content, TextClickListener listener) {
            this.content = content;
            this.type = type;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            // Any type value other than 1 or 2 makes the click do nothing.
            if (type == 1) {
                listener.phoneClickListener(content);
            } else if (type == 2) {
                listener.urlClickListener(content);
            }
        }

    }

    interface TextClickListener {
        void phoneClickListener(String phone);

        void urlClickListener(String url);
    }
}
