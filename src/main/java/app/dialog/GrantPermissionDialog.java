/*
 * Builds a permission explanation dialog whose image and text depend on the permission string:
 * storage, camera or audio, fine location, or the battery optimization exemption. Each text is a
 * start string, the permission names wrapped in double quotes, and a shared end string, with a
 * styling span laid over each quoted name. The Allow button goes through
 * DismissAndCallbackClickListener, which dismisses and then calls the callback. create builds a
 * dialog and keeps it in the static instance.
 */
package app.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.prefs.PrefUtils;
import step.counter.gps.tracker.walking.pedometer.R;

public class GrantPermissionDialog extends Dialog {
    /**
     * Set only by create, which replaces any earlier value; constructing directly leaves it
     * unchanged.
     */
    public static GrantPermissionDialog instance;
    public final Context context;
    /**
     * Passed to setCanceledOnTouchOutside after the switch, so only the battery case lets an
     * outside touch close the dialog.
     */
    public boolean cancelable = false;
    public String permission;
    /**
     * Called after Allow dismisses the dialog; if it is null, Allow only dismisses.
     */
    public PermissionCallback callback;

    public interface PermissionCallback {
        void onAllow();
    }

    public GrantPermissionDialog(@NonNull Context context, String permission) {
        super(context, R.style.EditTargetDialogTheme);
        setContentView(R.layout.dialog_grant_permission);
        this.context = context;
        this.permission = permission;
        // A null or empty permission, or one matching no case, leaves the image and text as the
        // layout defines them.
        if (!TextUtils.isEmpty(permission)) {
            ImageView ivBackground = findViewById(R.id.iv_permission_dialog_bg);
            TextView tvContent = findViewById(R.id.tv_permission_dialog_content);
            // Each quoted name is highlighted; its span ends after the opening text, the quotes and the names before it
            switch (permission) {
                // Read and write storage share one image and one text.
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    ivBackground.setImageResource(R.drawable.ic_permission_data);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(context.getString(R.string.permission_read_and_write_start_content)).append("\"");
                    stringBuilder.append(context.getString(R.string.read_and_write_external_storage)).append("\"");
                    stringBuilder.append(context.getString(R.string.permission_end_content));

                    SpannableString spannableString = new SpannableString(stringBuilder.toString());

                    DataPermissionSpan clickableSpan = new DataPermissionSpan(this);
                    int start = spannableString.toString().indexOf(context.getString(R.string.read_and_write_external_storage));
                    // E.g. a 20-character start text and a 12-character name: the quote sits at
                    // index 20, the name at 21..32, and end = 12 + 20 + 1 = 33, which is
                    // exclusive.
                    int end = context.getString(R.string.read_and_write_external_storage).length() + context.getString(R.string.permission_read_and_write_start_content).length() + 1;
                    spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tvContent.setText(spannableString);
                    break;
                case Manifest.permission.CAMERA:
                // Camera and audio share one text that names both, and each name gets its own
                // span.
                case Manifest.permission.RECORD_AUDIO:
                    ivBackground.setImageResource(R.drawable.ic_permission_camera);
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(context.getString(R.string.permission_camera_start_content)).append("\"");
                    stringBuilder.append(context.getString(R.string.camera)).append("\"");
                    stringBuilder.append(context.getString(R.string.and)).append("\"");
                    stringBuilder.append(context.getString(R.string.recording)).append("\"");
                    stringBuilder.append(context.getString(R.string.permission_end_content));

                    spannableString = new SpannableString(stringBuilder.toString());

                    CameraPermissionSpan cameraPermissionSpan = new CameraPermissionSpan(this);
                    start = spannableString.toString().indexOf(context.getString(R.string.camera));
                    end = context.getString(R.string.camera).length() + context.getString(R.string.permission_camera_start_content).length() + 1;
                    spannableString.setSpan(cameraPermissionSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    RecordPermissionSpan recordPermissionSpan = new RecordPermissionSpan(this);
                    start = spannableString.toString().indexOf(context.getString(R.string.recording));
                    // Three quotes come before the recording name; e.g. a 20-character start text,
                    // 6-character camera, 3-character and, and 9-character recording give start =
                    // 20+1+6+1+3+1 = 32 and end = 9+6+3+20+3 = 41.
                    end = context.getString(R.string.recording).length() + context.getString(R.string.camera).length() + context.getString(R.string.and).length() + context.getString(R.string.permission_camera_start_content).length() + 3;
                    spannableString.setSpan(recordPermissionSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tvContent.setText(spannableString);
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    ivBackground.setImageResource(R.drawable.ic_permission_location);
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(context.getString(R.string.permission_location_start_content)).append("\"");
                    stringBuilder.append(context.getString(R.string.access_location)).append("\"");
                    stringBuilder.append(context.getString(R.string.permission_end_content));

                    spannableString = new SpannableString(stringBuilder.toString());

                    LocationPermissionSpan locationPermissionSpan = new LocationPermissionSpan(this);
                    start = spannableString.toString().indexOf(context.getString(R.string.access_location));
                    end = context.getString(R.string.access_location).length() + context.getString(R.string.permission_location_start_content).length() + 1;
                    spannableString.setSpan(locationPermissionSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tvContent.setText(spannableString);
                    break;
                case Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS:
                    // Set here, before setCanceledOnTouchOutside below reads it.
                    cancelable = true;

                    ivBackground.setImageResource(R.drawable.ic_permission_battery);
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(context.getString(R.string.permission_battery_start_content)).append("\"");
                    stringBuilder.append(context.getString(R.string.request_ignore_battery_optimizations)).append("\"");
                    stringBuilder.append(context.getString(R.string.permission_end_content));

                    spannableString = new SpannableString(stringBuilder.toString());

                    BatteryPermissionSpan batteryPermissionSpan = new BatteryPermissionSpan(this);
                    start = spannableString.toString().indexOf(context.getString(R.string.request_ignore_battery_optimizations));
                    end = context.getString(R.string.request_ignore_battery_optimizations).length() + context.getString(R.string.permission_battery_start_content).length() + 1;
                    spannableString.setSpan(batteryPermissionSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tvContent.setText(spannableString);
                    break;
            }
        }

        Button btnAllow = findViewById(R.id.btn_allow);
        // Allow dismisses and then calls the callback, which may be set after construction because
        // it is read at click time.
        btnAllow.setOnClickListener(new DismissAndCallbackClickListener(this));

        Window window = getWindow();
        // Fills the screen width, while the height wraps the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(cancelable);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.6f;
        // horizontalMargin is a fraction of the screen width, so the dpToPx result is divided by
        // the width; e.g. 120 / 1080 gives about 0.111.
        attributes.horizontalMargin = PrefUtils.dpToPx(context, 40f) / (float) PrefUtils.getScreenWidth(context);
        window.setAttributes(attributes);
    }

    /**
     * Each call builds a new dialog and overwrites instance with it.
     */
    public static GrantPermissionDialog create(Context context, String permission) {
        instance = new GrantPermissionDialog(context, permission);
        return instance;
    }
}
