/*
 * Attaches the fragment's four views to its fields with ButterKnife and undoes that on reset.
 * inject looks up each view by id in source and also wires clicks on the question layout to
 * onSomeoneHasAQuestionClicked. findRequiredView fails when an id is absent, and the quoted
 * description names the field in that failure. reset only nulls the fields.
 */
package com.evvovan.app.meeting.participant;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvovan.R;

public class ParticipantListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.evvovan.app.meeting.participant.ParticipantListFragment target, Object source) {
    target.participantsListView = (ListView) finder.findRequiredView(source, R.id.list_participants, "field 'participantsListView'");
    target.noResultsTextView = (TextView) finder.findRequiredView(source, R.id.no_results, "field 'noResultsTextView'");
    target.numberOfRaisedHandsTextView = (TextView) finder.findRequiredView(source, R.id.number_of_raised_hands, "field 'numberOfRaisedHandsTextView'");
    View view;
    // One lookup serves both the field and the click target, so its description names both of
    // them.
    view = finder.findRequiredView(source, R.id.someone_has_question, "field 'someoneHasAQuestionRelativeLayout' and method 'onSomeoneHasAQuestionClicked'");
    target.someoneHasAQuestionRelativeLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onSomeoneHasAQuestionClicked();
        }
      });
  }

  /**
   * Only the field references are cleared here. The click listener stays attached to the view.
   */
  public static void reset(com.evvovan.app.meeting.participant.ParticipantListFragment target) {
    target.participantsListView = null;
    target.noResultsTextView = null;
    target.numberOfRaisedHandsTextView = null;
    target.someoneHasAQuestionRelativeLayout = null;
  }
}
