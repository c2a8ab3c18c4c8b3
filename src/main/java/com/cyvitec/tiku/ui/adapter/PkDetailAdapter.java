/*
 * Builds each row from questions.list by index. For every row it scans questions.user again to
 * find the current user's entry and one opponent, then marks each side's answer to that row's
 * question. The row number shown is the index plus one. A tap passes the plain index to the
 * listener, so the listener must read the list in the same order.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.answer.AnswerItemW;
import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.question.Source;
import com.cyvitec.tiku.lib.entity.question.UserW;
import com.cyvitec.tiku.ui.view.DismissListener;

/**
 * A finished PK's questions, one row each: its number and text, and whether the user and the
 * opponent (friendUid, or else the other player) answered it right. A tap opens the question.
 */
public class PkDetailAdapter extends BaseAdapter {
    private final Context context;
    private final QuestionsW questions;
    private final DismissListener listener;
    private final String friendUid;

    public PkDetailAdapter(Context context, QuestionsW questions, DismissListener listener, String friendUid) {
        this.context = context;
        this.questions = questions;
        this.listener = listener;
        this.friendUid = friendUid;
    }

    @Override
    public int getCount() {
        return questions == null || questions.list == null ? 0 : questions.list.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pk_detail, parent, false);
        }
        QuestionW question = questions.list.get(position);
        ((TextView) convertView.findViewById(R.id.tvPkDetailNo)).setText(String.valueOf(position + 1));
        ((TextView) convertView.findViewById(R.id.tvPkDetailTitle)).setText(text(question));
        // The current user's uid from UserManager decides which player entry is me; every other
        // entry is a candidate opponent.
        String myUid = UserManager.getInstance().getUser().uid;
        UserW me = null;
        UserW other = null;
        if (questions.user != null) {
            for (UserW user : questions.user) {
                if (TextUtils.equals(user.uid, myUid)) {
                    me = user;
                } else if (other == null || TextUtils.equals(user.uid, friendUid)) {
                    other = user;
                }
            }
        }
        ((TextView) convertView.findViewById(R.id.tvPkDetailMine)).setText(mark(me, question.id));
        ((TextView) convertView.findViewById(R.id.tvPkDetailOther)).setText(mark(other, question.id));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the row still shows, but taps do nothing.
                if (listener != null) {
                    listener.openScan(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Joins the non-null values of the title's sources in order; a question with no title gives an
     * empty string.
     */
    private static String text(QuestionW question) {
        StringBuilder sb = new StringBuilder();
        if (question.title != null) {
            for (Source source : question.title) {
                if (source.value != null) {
                    sb.append(source.value);
                }
            }
        }
        return sb.toString();
    }

    /**
     * "✓" right, "✗" wrong, "-" not answered (or no such player).
     */
    private static String mark(UserW user, String questionId) {
        if (user == null || user.answer == null) {
            return "-";
        }
        // Only the first answer item whose id matches the question counts, and an empty choice
        // means skipped. Choice B against answer B gives ✓, and choice C gives ✗.
        for (AnswerItemW item : user.answer) {
            if (TextUtils.equals(item.id, questionId)) {
                if (TextUtils.isEmpty(item.choice)) {
                    return "-";
                }
                return TextUtils.equals(item.choice, item.answer) ? "✓" : "✗";
            }
        }
        return "-";
    }
}
