/*
 * Shows a map style picker as a dimmed, full-width dialog pinned to the top of the screen, with
 * one radio button and one check icon per style. Choices on the radio group go to
 * MapStyleCheckListener, which calls back into selectStyle, tells any MapStyleListener and closes
 * the dialog. selectStyle can also be called from outside to mark the current style before the
 * dialog is shown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import app.prefs.PrefUtils;
import step.counter.gps.tracker.walking.pedometer.R;

public class MapStyleDialog extends Dialog {

    public final Context context;
    /**
     * Optional callback that may stay null; the check listener tests it for null before each call.
     */
    public MapStyleListener listener;

    public MapStyleDialog(@NonNull Context context) {
        super(context, R.style.EditTargetDialogTheme);
        setContentView(R.layout.dialog_map_style);
        this.context = context;
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        params.horizontalMargin = PrefUtils.dpToPx(this.context, 32);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        RadioGroup radioGroup = findViewById(R.id.rg_map_style_dialog);
        radioGroup.setOnCheckedChangeListener(new MapStyleCheckListener(this));
    }

    // Styles: 1 normal, 2 satellite, 3 terrain
    public final void selectStyle(int style) {
        // Style numbers outside 1 to 3 change nothing. Checking a button that was not yet checked
        // makes the radio group fire MapStyleCheckListener, which notifies the listener and
        // dismisses the dialog. A button that is already checked fires nothing, so the call made
        // from inside that listener does not loop.
        if (style == 1) {
            findViewById(R.id.iv_map_style_normal_checked).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_map_style_satellite_checked).setVisibility(View.GONE);
            findViewById(R.id.iv_map_style_terrain_checked).setVisibility(View.GONE);
            RadioButton rbNormal = findViewById(R.id.rb_map_style_normal);
            rbNormal.setChecked(true);
        } else if (style == 2) {
            findViewById(R.id.iv_map_style_normal_checked).setVisibility(View.GONE);
            findViewById(R.id.iv_map_style_satellite_checked).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_map_style_terrain_checked).setVisibility(View.GONE);
            RadioButton rbSatellite = findViewById(R.id.rb_map_style_satellite);
            rbSatellite.setChecked(true);
        } else if (style == 3) {
            findViewById(R.id.iv_map_style_normal_checked).setVisibility(View.GONE);
            findViewById(R.id.iv_map_style_satellite_checked).setVisibility(View.GONE);
            findViewById(R.id.iv_map_style_terrain_checked).setVisibility(View.VISIBLE);
            RadioButton rbTerrain = findViewById(R.id.rb_map_style_terrain);
            rbTerrain.setChecked(true);
        }
    }

    public interface MapStyleListener {
        void onStyleSelected(int style);
    }
}
