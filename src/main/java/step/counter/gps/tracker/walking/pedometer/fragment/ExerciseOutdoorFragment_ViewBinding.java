/*
 * Binds ExerciseOutdoorFragment's layout. The signal icon and no-map image are looked up as
 * ImageView fields. The start and music panels are cast to ConstraintLayout fields and given
 * debouncing click listeners that call onClickViewed with the tapped view. Each lookup is
 * required, so a missing id throws during construction with a message naming the field. Unlike the
 * indoor binding, there is no tips panel.
 */
package step.counter.gps.tracker.walking.pedometer.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import step.counter.gps.tracker.walking.pedometer.R;

public class ExerciseOutdoorFragment_ViewBinding implements Unbinder {
  public View startExerciseView;

  public View playMusicView;

  @UiThread
  public ExerciseOutdoorFragment_ViewBinding(final ExerciseOutdoorFragment target, View source) {
    View view;
    // This field must be set before onResume starts the GpsLocator, because onSatellitesUpdated
    // writes the signal icon into it.
    target.mIvSignalIntensity = Utils.findRequiredViewAsType(source, R.id.iv_signal_intensity, "field 'mIvSignalIntensity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_start_exercise_outdoor, "field 'mClStartExerciseOutdoor' and method 'onClickViewed'");
    target.mClStartExerciseOutdoor = Utils.castView(view, R.id.cl_start_exercise_outdoor, "field 'mClStartExerciseOutdoor'", ConstraintLayout.class);
    startExerciseView = view;
    // A rapid second tap is ignored, so one press cannot open the permission dialog or start the
    // session twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // Both clickable panels share the same handler, and onClickViewed tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.cl_play_music_outdoor, "field 'mClPlayMusicOutdoor' and method 'onClickViewed'");
    target.mClPlayMusicOutdoor = Utils.castView(view, R.id.cl_play_music_outdoor, "field 'mClPlayMusicOutdoor'", ConstraintLayout.class);
    playMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // Lookup and cast happen in one call here, because no click listener needs the raw view.
    target.mIvNoMap = Utils.findRequiredViewAsType(source, R.id.iv_no_map, "field 'mIvNoMap'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
