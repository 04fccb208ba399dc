/*
 * Bottom-anchored dialog for editing one exercise target: calories (type 2), distance (type 3), or
 * duration as hours, minutes and seconds (type 4). showForType configures the inputs for the type,
 * focuses the active field and shows the dialog, which posts a keyboard request 50 ms later.
 * submit is reached from the save button or the keyboard's Done action; it closes the dialog,
 * normalizes and clamps the entry, and hands it to the owning ExerciseActivity. The target type is
 * static and shared by all instances, and submit reads it, so it reflects the last showForType
 * call of any instance.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.util.DecimalInputFilter;
import app.ui.util.KeyboardVisibilityDetector;
import app.util.AppUtils;
import app.helper.EditTextUtils;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseActivity;

public class ExerciseTargetDialog extends Dialog {

    /**
     * Field that gets focus and the soft keyboard. It is null until showForType handles a type
     * from 2 to 4, and it keeps the previous call's value for any other type.
     */
    public EditText activeInput;

    public TextView titleText;
    public TextView unitText;

    public EditText hourInput;
    public EditText minInput;
    public EditText secondInput;

    public EditText targetInput;
    /**
     * Posted on show and removed on dismiss, so a keyboard request still pending when the dialog
     * closes is dropped.
     */
    public Runnable showKeyboardTask;

    /**
     * Written by showForType and read by submit; because it is static, opening a second dialog
     * changes what the first one submits.
     */
    public static int targetType;
    /**
     * Last submitted text; only submit writes it.
     */
    public String targetValue = "";
    /**
     * When set, this must be an ExerciseActivity, because submit casts it to one; the interface
     * itself declares no methods.
     */
    public TargetListener listener;

    public Activity activity;
    public Handler handler;

    public ExerciseTargetDialog(Activity activity) {
        super(activity, R.style.EditTargetDialogTheme);
        this.activity = activity;
        this.handler = new Handler();
        this.showKeyboardTask = new ShowKeyboardRunnable(this);
        setContentView(R.layout.dialog_edit_exercise_target);
        this.titleText = findViewById(R.id.tv_edit_target_title);
        this.unitText = findViewById(R.id.tv_exercise_edit_target_unit);
        this.hourInput = findViewById(R.id.et_edit_exercise_target_hour);
        this.secondInput = findViewById(R.id.et_edit_exercise_target_second);
        this.targetInput = findViewById(R.id.et_edit_exercise_target);
        this.minInput = findViewById(R.id.et_edit_exercise_target_min);

        // Registered against the activity; the listener dismisses this dialog whenever the
        // keyboard is reported shown.
        KeyboardVisibilityDetector.setKeyboardListener(activity, new DismissOnActionListener(this));

        final FocusSelectListener focusSelectListener = new FocusSelectListener(this);
        FocusPadListener focusPadListener = new FocusPadListener(this);


        EditorActionListener editorActionListener = new EditorActionListener(this);


        // The target field only moves the cursor on focus; the time fields also pad to two
        // digits and change color.
        this.targetInput.setOnFocusChangeListener(focusSelectListener);
        this.hourInput.setOnFocusChangeListener(focusPadListener);
        this.minInput.setOnFocusChangeListener(focusPadListener);
        this.secondInput.setOnFocusChangeListener(focusPadListener);

        this.targetInput.setOnEditorActionListener(editorActionListener);
        this.hourInput.setOnEditorActionListener(editorActionListener);
        this.minInput.setOnEditorActionListener(editorActionListener);
        this.secondInput.setOnEditorActionListener(editorActionListener);

        this.findViewById(R.id.btn_save_target).setOnClickListener(new SaveTargetClickListener(this));
        // Full width, as tall as its content, pinned to the bottom, with no dimming of the screen
        // behind it.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.0f;
        window.setAttributes(lp);
    }

    /**
     * Type 2 accepts whole numbers up to 9999. Type 3 accepts up to 999.99 with two decimals. Type
     * 4 limits hours to 23 and minutes and seconds to 59, and focuses the minutes field. Only type
     * 4 parses the value, as h:m:s; a value that does not split into exactly three parts leaves
     * the time fields as they were.
     */
    public void showForType(int type, String value) {
        targetType = type;
        switch (type) {
            case 2:
                this.targetInput.setFilters(DecimalInputFilter.createFilters(9999.0d, 0));
                this.activeInput = this.targetInput;
                this.findViewById(R.id.cl_edit_exercise_duration_target_group).setVisibility(View.INVISIBLE);
                this.findViewById(R.id.cl_edit_exercise_target_group).setVisibility(View.VISIBLE);
                this.targetInput.setText(value);
                this.targetInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                this.titleText.setText(this.activity.getString(R.string.target_calories));
                this.unitText.setText("CAL ");
                break;
            case 3:
                this.targetInput.setFilters(DecimalInputFilter.createFilters(999.99d, 2));
                this.activeInput = this.targetInput;
                this.findViewById(R.id.cl_edit_exercise_duration_target_group).setVisibility(View.INVISIBLE);
                this.findViewById(R.id.cl_edit_exercise_target_group).setVisibility(View.VISIBLE);
                this.targetInput.setText(value);
                this.targetInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                this.titleText.setText(this.activity.getApplicationContext().getString(R.string.target_distance));
                this.unitText.setText("KM ");
                break;
            case 4:
                this.hourInput.setFilters(DecimalInputFilter.createFilters(23.0d, 0));
                this.minInput.setFilters(DecimalInputFilter.createFilters(59.0d, 0));
                this.secondInput.setFilters(DecimalInputFilter.createFilters(59.0d, 0));
                this.activeInput = this.minInput;
                this.findViewById(R.id.cl_edit_exercise_duration_target_group).setVisibility(View.VISIBLE);
                this.findViewById(R.id.cl_edit_exercise_target_group).setVisibility(View.INVISIBLE);
                this.titleText.setText(this.activity.getApplicationContext().getString(R.string.target_duration));
                // For example "01:30:00" splits into 01, 30 and 00.
                String[] timeValue = value.split(":");
                if (timeValue.length == 3) {
                    this.hourInput.setText(timeValue[0]);
                    this.minInput.setText(timeValue[1]);
                    this.secondInput.setText(timeValue[2]);
                    break;
                }
                break;
        }
        // Focus is requested before show, so the posted keyboard request later targets this field.
        if (this.activeInput != null) {
            this.activeInput.getSelectionEnd();
            this.activeInput.requestFocus();
        }
        show();
    }

    /**
     * Closes the dialog first, which also cancels a pending keyboard request, and stops there when
     * no listener is set. Types other than 2 to 4 leave targetValue unchanged.
     */
    public static void submit(ExerciseTargetDialog dialog) {

        dialog.dismiss();
        if (dialog.listener != null) {
            int type = targetType;
            String val;
            switch (type) {
                case 2:
                case 3:
                    if (TextUtils.isEmpty(dialog.targetInput.getText())) {
                        // An empty field counts as "0", which the clamp below then raises to the
                        // minimum.
                        dialog.targetValue = "0";
                    } else {
                        dialog.targetValue = dialog.targetInput.getText().toString();
                    }
                    break;
                case 4:
                    // Each time field is normalized to two digits in the view itself: empty
                    // becomes "00", "5" becomes "05", and "123" keeps its last two characters,
                    // "23".
                    for (EditText input : new EditText[]{dialog.hourInput, dialog.minInput, dialog.secondInput}) {
                        if (TextUtils.isEmpty(input.getText())) {
                            input.setText("00");
                        } else if (input.getText().length() == 1) {
                            input.setText(EditTextUtils.newBuilder("0").append(input.getText().toString()).toString());
                        } else if (input.getText().length() > 2) {
                            val = input.getText().toString().substring(input.getText().length() - 2, input.getText().length());
                            input.setText(val);
                        }
                    }
                    // For example hours 1, minutes empty and seconds 45 give "01:00:45".
                    dialog.targetValue = dialog.hourInput.getText() + ":" + dialog.minInput.getText() + ":" + dialog.secondInput.getText();
                    break;
            }
            TargetListener listener = dialog.listener;
            int selectType = targetType;
            String value = dialog.targetValue;

            // Throws ClassCastException if the listener is not an ExerciseActivity.
            ExerciseActivity activity = (ExerciseActivity) listener;
            if (!TextUtils.isEmpty(value)) {
                // clamp the entered target to its minimum
                switch (selectType) {
                    // Calories: anything under 10, including the empty-field "0", becomes "10".
                    case 2:
                        if (Float.parseFloat(value) < 10.0f) {
                            value = "10";
                        }
                        break;
                    // Distance: a value below 1 becomes "10". Otherwise the value is multiplied by
                    // 10 and rendered as a float string, so "2.5" becomes "25.0" and "0.4" becomes
                    // "10".
                    case 3:
                        if (Float.parseFloat(value) < 1.0f) {
                            value = "10";
                        } else {
                            value = String.valueOf(Float.parseFloat(value) * 10.0f);
                        }
                        break;
                    // Duration: a parsed value under 60 is replaced with one minute, "00:01:00".
                    case 4:
                        if (AppUtils.parseDurationSeconds(value) < 60) {
                            value = "00:01:00";
                        }
                        break;
                }
                // The activity receives the clamped value, but applyTargetRange is passed the
                // activity's own static target type rather than this dialog's.
                activity.updateTargetText(selectType, value);
                activity.applyTargetRange(ExerciseActivity.targetType, value);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (this.handler != null) {
            this.handler.removeCallbacks(this.showKeyboardTask);
        }
    }

    @Override
    public void show() {
        // The keyboard request waits 50 ms, so it runs on a later handler pass, after show has
        // returned.
        super.show();
        this.handler.postDelayed(this.showKeyboardTask, 50L);
    }

    /**
     * Empty type; submit reaches the activity by casting instead of calling through this
     * interface.
     */
    public interface TargetListener {

    }

}
