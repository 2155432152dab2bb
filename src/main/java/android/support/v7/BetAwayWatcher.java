/*
 * Mirrors an away-score text field into the match detail object. After each edit, the field's
 * whole text overwrites the away bet, so the object holds what the field shows.
 */
package android.support.v7;

import android.text.Editable;
import android.text.TextWatcher;

import de.zalrevia.rbf_tippspiel.api.v1.objects.JMatchdayDetail;

/**
 * Writes the typed text into the match's bet.
 */
class BetAwayWatcher implements TextWatcher {
    final MatchdayFragment fragment;
    private final JMatchdayDetail matchdayDetail;

    BetAwayWatcher(MatchdayFragment fragment, JMatchdayDetail matchdayDetail) {
        this.fragment = fragment;
        this.matchdayDetail = matchdayDetail;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is stored as typed. Nothing here parses it or checks that it is a number.
        matchdayDetail.setBetTeamAway(s.toString());
    }
}
