package app.dialog;

import android.widget.RadioGroup;

import step.counter.gps.tracker.walking.pedometer.R;

/**
 * Relays the radio choice to the dialog and its listener, then closes the dialog. Any listener set
 * on the dialog is told the style through MapStyleDialog.MapStyleListener.onStyleSelected.
 */
public class MapStyleCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final MapStyleDialog dialog;

    public MapStyleCheckListener(MapStyleDialog dialog) {
        this.dialog = dialog;
    }

    // Styles: 1 normal, 2 satellite, 3 terrain. The listener is the outdoor-end activity's callback.
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_map_style_normal:
                dialog.selectStyle(1);
                if (dialog.listener != null) {
                    dialog.listener.onStyleSelected(1);
                }
                dialog.dismiss();
                break;
            // Terrain is style 3 and satellite is style 2, so the case order here does not follow
            // the style numbers.
            case R.id.rb_map_style_terrain:
                dialog.selectStyle(3);
                if (dialog.listener != null) {
                    dialog.listener.onStyleSelected(3);
                }
                dialog.dismiss();
                break;
            case R.id.rb_map_style_satellite:
                dialog.selectStyle(2);
                if (dialog.listener != null) {
                    dialog.listener.onStyleSelected(2);
                }
                dialog.dismiss();
                break;
        }
    }
}
