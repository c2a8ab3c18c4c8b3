/*
 * Fills the three panel fields of a ChallengeContentView by looking up their ids in a source view,
 * and clears those fields on unbind. Each lookup casts to the field's type and fails if the id is
 * absent.
 */
package com.cyvitec.tiku.ui.activity.challenge;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;

public class ChallengeContentView_ViewBinding<T extends ChallengeContentView> implements Unbinder {
    protected T target;

    public ChallengeContentView_ViewBinding(T target, View source) {
        this.target = target;

        target.challengeQuestion = Utils.findRequiredViewAsType(source, R.id.challengeQuestion, "field 'challengeQuestion'", ChallengeQuestionView.class);
        target.challengeMatch = Utils.findRequiredViewAsType(source, R.id.challengeMatch, "field 'challengeMatch'", ChallengeMatchView.class);
        target.challengeResult = Utils.findRequiredViewAsType(source, R.id.challengeResult, "field 'challengeResult'", ChallengeResultView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbind clears target at its end, so a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.challengeQuestion = null;
        target.challengeMatch = null;
        target.challengeResult = null;

        this.target = null;
    }
}
