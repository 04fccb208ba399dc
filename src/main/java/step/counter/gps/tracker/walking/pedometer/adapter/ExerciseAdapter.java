/*
 * Supplies a two-page pager. Position 1 creates an ExerciseIndoorFragment, and position 0 or any
 * other value creates an ExerciseOutdoorFragment.
 */
package step.counter.gps.tracker.walking.pedometer.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import step.counter.gps.tracker.walking.pedometer.fragment.ExerciseIndoorFragment;
import step.counter.gps.tracker.walking.pedometer.fragment.ExerciseOutdoorFragment;

public class ExerciseAdapter extends FragmentPagerAdapter {
	public Context context;

	public ExerciseAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.context = context;
	}

	/**
	 * Each call builds a new fragment. FragmentPagerAdapter calls this only when the manager does
	 * not already hold a fragment for that position.
	 */
	@NonNull
	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		switch (position) {
			case 1:
				fragment = new ExerciseIndoorFragment();
				break;
			case 0:
			default:
				fragment = new ExerciseOutdoorFragment();
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

}
