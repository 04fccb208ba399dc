/*
 * Orders camera sizes widest first; only width is compared, so two sizes of equal width but
 * different height compare as equal.
 */
package app.camera;

import android.hardware.Camera;

import java.util.Comparator;

import step.counter.gps.tracker.walking.pedometer.service.CaptureScreenService;

public class CameraSizeComparator implements Comparator {

	/**
	 * The service argument is neither stored nor used.
	 */
	public CameraSizeComparator(CaptureScreenService captureScreenService) {
	}

	@Override
	public int compare(Object object1, Object object2) {
		Camera.Size size1 = (Camera.Size) object1;
		Camera.Size size2 = (Camera.Size) object2;
		if (size1.width > size2.width) {
			return -1;
		} else if (size1.width == size2.width) {
			return 0;
		} else {
			return 1;
		}
	}
}
