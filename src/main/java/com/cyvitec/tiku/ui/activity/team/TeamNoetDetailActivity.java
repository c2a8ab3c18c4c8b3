/*
 * Shows one note and keeps its like count in step with the presenter's results. launch passes the
 * note id and list position as extras; initUiAndData reads them, wires the views, attaches itself
 * to the presenter and asks for the note, which comes back through showNote. A likes tap sends the
 * current isThumb to clickThumb, onThumbResult adjusts the count, and finish packs the final state
 * into the result before the presenter is detached in onDestroy.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.team.GrpChanComment;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.presenter.NoteDetailPresenter;
import com.cyvitec.tiku.ui.view.NoteDetailView;

import javax.inject.Inject;

/**
 * A learning note: its text, likes and comments; a tap on the likes likes it or takes the like
 * back. On leaving, the caller gets the note's like state and counts with the list position it
 * gave ("thumb", "position", "likeCount", "commentCount").
 */
public class TeamNoetDetailActivity extends BaseTitleLoadActivity implements NoteDetailView {

    @Inject
    NoteDetailPresenter presenter;

    private String noteId;
    private int position;
    /**
     * Null until showNote runs; the likes tap and finish both check it, so nothing is read before
     * the note arrives.
     */
    private GrpChanComment note;
    private TextView tvNoteContent;
    private TextView tvNoteLikes;
    private TextView tvNoteComments;

    /**
     * context must be an Activity or the cast fails; the request code comes back to that
     * Activity's onActivityResult along with the extras set in finish.
     */
    public static void launch(Context context, String noteId, int requestCode, int position) {
        Intent intent = new Intent(context, TeamNoetDetailActivity.class);
        intent.putExtra("id", noteId);
        intent.putExtra("position", position);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_team_note_detail;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        noteId = getIntent().getStringExtra("id");
        // Becomes -1 when the caller passed no position, and is returned unchanged in the result.
        position = getIntent().getIntExtra("position", -1);
        tvNoteContent = (TextView) findViewById(R.id.tvNoteContent);
        tvNoteLikes = (TextView) findViewById(R.id.tvNoteLikes);
        tvNoteComments = (TextView) findViewById(R.id.tvNoteComments);
        tvTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNoteLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (note != null) {
                    presenter.clickThumb(noteId, note.isThumb);
                }
            }
        });
        // Views are looked up and the view is attached before loadNote, so a note delivered
        // through showNote has views to fill.
        presenter.attachView(this);
        presenter.loadNote(noteId);
    }

    @Override
    public void showNote(GrpChanComment note) {
        this.note = note;
        tvNoteContent.setText(note.content);
        showCounts();
    }

    private void showCounts() {
        tvNoteLikes.setText(String.valueOf(note.likes));
        // isThumb 0 is a note the user likes.
        tvNoteLikes.setSelected(note.isThumb == 0);
        tvNoteComments.setText(String.valueOf(note.comments));
    }

    @Override
    public void onThumbResult(int thumb) {
        // thumb 0 adds a like and any other value removes one: 5 likes with thumb 0 become 6, and
        // with thumb 1 become 4.
        note.likes += thumb == 0 ? 1 : -1;
        note.isThumb = thumb;
        showCounts();
    }

    @Override
    public void finish() {
        // Without a loaded note no result is set, so the caller gets a cancelled result with no
        // extras.
        if (note != null) {
            Intent data = new Intent();
            data.putExtra("thumb", note.isThumb);
            data.putExtra("position", position);
            data.putExtra("likeCount", note.likes);
            data.putExtra("commentCount", note.comments);
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
