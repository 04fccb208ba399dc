package step.counter.gps.tracker.walking.pedometer.base;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.Arrays;

import app.util.PermissionRequester;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen. onCreate runs beforeSetContentView, sets getLayoutId(), binds the views
 * through the screen's _ViewBinding class, then runs initState and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context context;
    /**
     * Runtime permissions asked through this helper get their result from
     * onRequestPermissionsResult below.
     */
    public PermissionRequester permissionHelper;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    /**
     * Runs once the views are bound.
     */
    public abstract void initData();

    /**
     * Runs before setContentView, e.g. for window flags.
     */
    public void beforeSetContentView() {
    }

    /**
     * Runs after the views are bound and before initData.
     */
    public void initState(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Screens with text fields return true: a touch outside the focused field then hides the soft
     * keyboard and clears the focus.
     */
    public boolean shouldHideKeyboardOnTouch() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        permissionHelper = new PermissionRequester(this);
        beforeSetContentView();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initState(savedInstanceState);
        initData();
    }

    /**
     * Shows fragment in the container, replacing the one shown there before.
     */
    public void switchFragment(@IdRes int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * Asks for read and write access to external storage; callback gets the outcome.
     */
    public void requestStoragePermission(PermissionRequester.PermissionCallback callback) {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        permissionHelper.requestPermissions(permissions, true, callback);
    }

    /**
     * A result goes to permissionHelper when it asked for exactly these permissions; any other
     * result (such as the outdoor start's request code 100, which PermissionRequester also uses) goes
     * to this screen's fragments.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper.pendingPermissions != null
                && Arrays.equals(permissions, permissionHelper.pendingPermissions)) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions);
            return;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && shouldHideKeyboardOnTouch()) {
            View focused = getCurrentFocus();
            if (focused instanceof EditText) {
                Rect bounds = new Rect();
                focused.getGlobalVisibleRect(bounds);
                if (!bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                    }
                    focused.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
