/*
 * Lists a course's wrong questions in item_wrong_question rows, numbered from 1 by position, each
 * with a title joined from the text pieces of the question's title. A row tap calls
 * OnWrongQuestionListener.openScan with the position. The delete button calls confirmDelete with
 * the question id. The adapter never changes its own data.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.lib.entity.question.Source;
import com.cyvitec.tiku.ui.activity.wrong.OnWrongQuestionListener;

/**
 * A course's wrong questions, each with the words of its title; a tap opens it, the delete
 * button asks to remove it.
 */
public class WrongQuestionAdapter extends RecyclerAdapter<QuestionW, WrongQuestionAdapter.Holder> {
    /**
     * Receives both the open request and the delete request.
     */
    private final OnWrongQuestionListener listener;

    public WrongQuestionAdapter(Context context, OnWrongQuestionListener listener) {
        super(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_wrong_question, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final QuestionW question = getItem(position);
        // Pieces are joined with no separator: "text A", then a picture address, then "text B"
        // gives "text Atext B". A null title or a null piece adds nothing.
        StringBuilder title = new StringBuilder();
        if (question.title != null) {
            for (Source piece : question.title) {
                // Picture pieces hold an address; only the words are listed.
                if (piece.value != null && !piece.value.startsWith("http")) {
                    title.append(piece.value);
                }
            }
        }
        // Numbers start at 1, so position 0 shows "1".
        holder.tvNumber.setText(String.valueOf(position + 1));
        holder.tvTitle.setText(title);
        // The position is fixed at bind time, so openScan gets the row's index in the current
        // list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openScan(position);
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the id rather than the position, so the question to delete is named by
                // its id.
                listener.confirmDelete(question.id);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvNumber;
        final TextView tvTitle;
        final TextView btnDelete;

        Holder(View view) {
            super(view);
            tvNumber = view.findViewById(R.id.tvNumber);
            tvTitle = view.findViewById(R.id.tvTitle);
            btnDelete = view.findViewById(R.id.btnDelete);
        }
    }
}
