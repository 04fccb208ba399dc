package step.counter.gps.tracker.walking.pedometer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CaptureScreenServiceTest.StopCountingRecorder.class)
public class CaptureScreenServiceTest {

    /** The platform's recorder, counting the stops that finish its file. */
    @Implements(MediaRecorder.class)
    public static class StopCountingRecorder extends ShadowMediaRecorder {
        static int stops;

        @Implementation
        @Override
        protected void stop() {
            stops++;
            super.stop();
        }
    }

    @After
    public void clearOverrides() throws Exception {
        Class.forName("android.compat.Compatibility").getMethod("clearOverrides").invoke(null);
    }

    /** What the screen-capture consent hands back: a token for a projection that accepts every call. */
    static Intent consent() throws Exception {
        Class<?> projectionInterface = Class.forName("android.media.projection.IMediaProjection");
        Object projection = Proxy.newProxyInstance(projectionInterface.getClassLoader(), new Class<?>[]{projectionInterface},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE
                        : method.getReturnType() == int.class ? (Object) 0 : null);
        Binder token = new Binder();
        token.attachInterface((IInterface) projection, projectionInterface.getName());
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        // The platform asks for a projection callback only of apps targeting Android 14 or later;
        // this app targets 30, and Robolectric does not apply that gate.
        Class<?> config = Class.forName("android.compat.Compatibility$ChangeConfig");
        Class.forName("android.compat.Compatibility").getMethod("setOverrides", config).invoke(null,
                config.getConstructor(Set.class, Set.class).newInstance(new HashSet<Long>(), new HashSet<>(Set.of(269849258L))));
        return new Intent().putExtras(extras);
    }

    @Test
    public void recordsTheScreenAtTheFrontCamerasVideoSizeAndFinishesTheFileWhenStopped() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        Camera.open(0).getParameters().set("video-size-values", "1280x720,1920x1080,3840x2160");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CaptureScreenService.class)
                .putExtra("code", Activity.RESULT_OK).putExtra("data", consent()).putExtra("videoPath", "/sdcard/v.mp4");
        ServiceController<CaptureScreenService> controller = Robolectric.buildService(CaptureScreenService.class, start);
        CaptureScreenService service = controller.create().startCommand(0, 1).get();

        ShadowMediaRecorder recorder = shadowOf(service.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals("/sdcard/v.mp4", recorder.getOutputPath());
        assertEquals(1080, recorder.getVideoWidth());
        assertNotNull(service.virtualDisplay);

        StopCountingRecorder.stops = 0;
        controller.destroy();
        assertEquals(1, StopCountingRecorder.stops);
    }
}
