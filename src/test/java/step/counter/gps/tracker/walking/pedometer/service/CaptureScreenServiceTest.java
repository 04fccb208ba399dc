/*
 * Runs CaptureScreenService under Robolectric with a shadowed MediaRecorder, a front camera
 * registered on the camera shadow and a consent intent built in the test. Each start intent
 * carries the result code, the intent from consent() and an output path. The tests then read the
 * recorder's shadow state, the camera's release and the service's fields. The consent also
 * switches off a compatibility change through static overrides, so clearOverrides runs after every
 * test, together with resetting the unwritable flag.
 */
package step.counter.gps.tracker.walking.pedometer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CaptureScreenServiceTest.StopCountingRecorder.class)
public class CaptureScreenServiceTest {

    /** The platform's recorder, counting the stops that finish its file; prepare fails as for an unwritable file. */
    @Implements(MediaRecorder.class)
    public static class StopCountingRecorder extends ShadowMediaRecorder {
        /**
         * Static, so it carries across tests; the counting test zeroes it just before the stop it
         * measures.
         */
        static int stops;
        /**
         * When true, every prepare fails; it is reset after each test.
         */
        static boolean unwritable;

        @Implementation
        @Override
        protected void prepare() {
            // IOException is checked but this prepare declares none; raise lets it leave anyway.
            if (unwritable) StopCountingRecorder.<RuntimeException>raise(new IOException("open failed: EACCES"));
            super.prepare();
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> void raise(Throwable e) throws T {
            // The cast to T is erased at run time, so the original exception is thrown unchanged.
            throw (T) e;
        }

        @Implementation
        @Override
        protected void stop() {
            stops++;
            super.stop();
        }
    }

    @After
    public void clearOverrides() throws Exception {
        StopCountingRecorder.unwritable = false;
        // Compatibility is looked up by name and called reflectively; clearing drops the override
        // that consent() installs.
        Class.forName("android.compat.Compatibility").getMethod("clearOverrides").invoke(null);
    }

    /** What the screen-capture consent hands back: a token for a projection that accepts every call. */
    static Intent consent() throws Exception {
        Class<?> projectionInterface = Class.forName("android.media.projection.IMediaProjection");
        // Every method of the proxied projection answers true for boolean, 0 for int and null
        // otherwise, so any call the service makes returns without a real projection.
        Object projection = Proxy.newProxyInstance(projectionInterface.getClassLoader(), new Class<?>[]{projectionInterface},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE
                        : method.getReturnType() == int.class ? (Object) 0 : null);
        Binder token = new Binder();
        // Attaching the proxy under the interface's descriptor makes the Binder hand it back as a
        // local interface, so the service receives the proxy itself.
        token.attachInterface((IInterface) projection, projectionInterface.getName());
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        // The platform asks for a projection callback only of apps targeting Android 14 or later;
        // this app targets 30, and Robolectric does not apply that gate.
        Class<?> config = Class.forName("android.compat.Compatibility$ChangeConfig");
        // The change id goes in the second set of ChangeConfig, which disables it; the first,
        // empty set enables nothing.
        Class.forName("android.compat.Compatibility").getMethod("setOverrides", config).invoke(null,
                config.getConstructor(Set.class, Set.class).newInstance(new HashSet<Long>(), new HashSet<>(Set.of(269849258L))));
        return new Intent().putExtras(extras);
    }

    @Test
    public void recordsTheScreenAtTheFrontCamerasVideoSizeAndFinishesTheFileWhenStopped() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        // These are the video sizes the service has to choose from on camera 0.
        Camera.open(0).getParameters().set("video-size-values", "1280x720,1920x1080,3840x2160");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CaptureScreenService.class)
                .putExtra("code", Activity.RESULT_OK).putExtra("data", consent()).putExtra("videoPath", "/sdcard/v.mp4");
        ServiceController<CaptureScreenService> controller = Robolectric.buildService(CaptureScreenService.class, start);
        CaptureScreenService service = controller.create().startCommand(0, 1).get();

        ShadowMediaRecorder recorder = shadowOf(service.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals("/sdcard/v.mp4", recorder.getOutputPath());
        // From 1280x720, 1920x1080 and 3840x2160 the service settles on 1920x1080, and its height
        // 1080 goes in as the width.
        assertEquals(1080, recorder.getVideoWidth());
        assertNotNull(service.virtualDisplay);

        StopCountingRecorder.stops = 0;
        // Destroying the service must stop the recorder exactly once, which finishes the file.
        controller.destroy();
        assertEquals(1, StopCountingRecorder.stops);
    }

    /** Starts the service with one front camera, which lists the given video sizes (null: none). */
    private static ServiceController<CaptureScreenService> startWithFrontCamera(String videoSizes) throws Exception {
        // Cleared first so camera 0 is the only camera registered for this start.
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        // With null nothing is set, leaving only the camera's default preview sizes.
        if (videoSizes != null) Camera.open(0).getParameters().set("video-size-values", videoSizes);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CaptureScreenService.class)
                .putExtra("code", Activity.RESULT_OK).putExtra("data", consent()).putExtra("videoPath", "/sdcard/v.mp4");
        return Robolectric.buildService(CaptureScreenService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void theFrontCameraIsReleasedOnceItsVideoSizesAreRead() throws Exception {
        CaptureScreenService service = startWithFrontCamera("1280x720,1920x1080").get();
        // mCamera stays referenced after the start but must already be released.
        assertTrue(shadowOf(service.mCamera).isReleased());
    }

    @Test
    public void aCameraWithoutSeparateVideoSizesRecordsAtItsLargestPreviewSize() throws Exception {
        CaptureScreenService service = startWithFrontCamera(null).get();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(service.mediaRecorder).getState());
        // preview sizes 320x240 and 640x480; the height goes in as the width
        assertEquals(480, shadowOf(service.mediaRecorder).getVideoWidth());
    }

    @Test
    public void aRecorderThatCannotOpenItsFileStopsTheService() throws Exception {
        StopCountingRecorder.unwritable = true;
        ServiceController<CaptureScreenService> controller = startWithFrontCamera("1920x1080");
        // A failing prepare makes the service stop itself, and virtualDisplay staying null shows
        // the display is only made after prepare succeeds.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertNull(controller.get().virtualDisplay);
        // Destroying after the failed start must still complete without an exception.
        controller.destroy();
    }

    @Test
    public void theSystemDoesNotRestartTheRecordingWithoutItsConsent() throws Exception {
        // No videoPath extra here; the service is only created, and onStartCommand is called
        // directly because its return value is what is checked.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CaptureScreenService.class)
                .putExtra("code", Activity.RESULT_OK).putExtra("data", consent());
        CaptureScreenService service = Robolectric.buildService(CaptureScreenService.class, start).create().get();
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(start, 0, 1));
    }
}
