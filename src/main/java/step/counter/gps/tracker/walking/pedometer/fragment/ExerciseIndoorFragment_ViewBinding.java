/*
 * Connects ExerciseIndoorFragment's layout to its fields and click handler. For each of the three
 * panels it finds the required view by id, casts it to ConstraintLayout and stores it in the
 * fragment's field, keeps the view in its own field, and sets a debouncing click listener that
 * calls onClickViewed. If an id is absent from the source view, the lookup throws with a message
 * naming the field and method.
 */
package step.counter.gps.tracker.walking.pedometer.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import step.counter.gps.tracker.walking.pedometer.R;

public class ExerciseIndoorFragment_ViewBinding implements Unbinder {
  public View startExerciseView;

  public View playMusicView;

  public View tipsView;

  @UiThread
  public ExerciseIndoorFragment_ViewBinding(final ExerciseIndoorFragment target, View source) {
    // One local is reused for each panel in turn. Each block assigns its field and listener before
    // the variable is overwritten.
    View view;
    view = Utils.findRequiredView(source, R.id.cl_start_exercise_indoor, "field 'mClStartExerciseIndoor' and method 'onClickViewed'");
    target.mClStartExerciseIndoor = Utils.castView(view, R.id.cl_start_exercise_indoor, "field 'mClStartExerciseIndoor'", ConstraintLayout.class);
    startExerciseView = view;
    // A debouncing listener ignores a rapid second tap, which keeps a double tap from starting two
    // sessions or launching the countdown twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view passed on is the clicked panel, and onClickViewed switches on its id.
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_play_music_indoor, "field 'mClPlayMusicIndoor' and method 'onClickViewed'");
    target.mClPlayMusicIndoor = Utils.castView(view, R.id.cl_play_music_indoor, "field 'mClPlayMusicIndoor'", ConstraintLayout.class);
    playMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_tips_indoor, "field 'mClTipsIndoor' and method 'onClickViewed'");
    target.mClTipsIndoor = Utils.castView(view, R.id.cl_tips_indoor, "field 'mClTipsIndoor'", ConstraintLayout.class);
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
  }

  /**
   * Clears nothing. The fragment's fields and the click listeners stay set after this call.
   */
  @Override
  public void unbind() {
  }
}
