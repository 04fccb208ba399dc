/*
 * Wraps Android runtime permission requests for one Activity. requestPermissions reports success
 * at once when nothing is missing or on Android below 6.0; otherwise it asks for the whole set.
 * The Activity must pass its onRequestPermissionsResult call to this object, which re-checks each
 * permission. It then reports, through the callback stored by the last request, either success,
 * the denials that may still be explained, or the permanent denials.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * 权限请求辅助工具类
 *
 */
public class PermissionRequester {
    /**
     * onRequestPermissionsResult ignores results with any other request code.
     */
    private static final int REQUEST_PERMISSION_CODE = 0x64;        // 权限请求码
    public Activity activity;
    public PermissionCallback callback;
    public boolean retryAllowed;                                       // 是否允许重试
    public String[] pendingPermissions;                                // 待请求的权限列表

    // ==================== 接口定义 ====================
    /**
     * 权限请求结果回调接口
     */
    public interface PermissionCallback {
        /** 权限全部授予 */
        void onPermissionsGranted();

        /** 部分权限被拒绝，需要提供理由 */
        void onRationaleNeeded(String[] deniedPermissions);

        /** 权限被永久拒绝 */
        void onPermissionsDenied(String[] deniedPermissions);
    }

    // ==================== 构造函数 ====================
    /**
     * 创建权限请求辅助工具
     *
     * @param activity Activity实例
     */
    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    // ==================== 核心方法 ====================
    /**
     * 请求权限
     *
     * @param permissions 需要请求的权限数组
     * @param allowRetry  是否允许重试
     * @param callback    结果回调
     */
    public void requestPermissions(String[] permissions, boolean allowRetry, PermissionCallback callback) {
        // Stored before the empty check, so even a null or empty request, reported as granted at
        // once, replaces the callback that a pending result would use. That early return leaves
        // retryAllowed and pendingPermissions unchanged.
        this.callback = callback;

        // 空权限列表直接返回成功
        if (permissions == null || permissions.length == 0) {
            if (callback != null) {
                callback.onPermissionsGranted();
            }
            return;
        }

        this.retryAllowed = allowRetry;
        this.pendingPermissions = permissions;

        // 仅在Android 6.0+需要运行时权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only whether this list is empty is used: it decides between asking the system and
            // reporting success.
            ArrayList<String> deniedPermissions = new ArrayList<>();

            // 检查未授予的权限
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }

            // 有权限未授予，发起请求
            if (deniedPermissions.size() > 0) {
                // The full array is requested, including permissions already granted, so the
                // result handler re-checks every permission returned.
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSION_CODE);
            } else {
                // 全部已授权
                if (callback != null) {
                    callback.onPermissionsGranted();
                }
            }
        } else {
            // Android 6.0以下直接返回成功
            if (callback != null) {
                callback.onPermissionsGranted();
            }
        }
    }

    /**
     * 处理权限请求结果回调
     * 需要在Activity的onRequestPermissionsResult中调用
     *
     * @param requestCode 请求码
     * @param permissions 请求的权限列表
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions) {
        // 只处理特定请求码的回调
        if (requestCode != REQUEST_PERMISSION_CODE || permissions == null) {
            return;
        }

        // 收集未授予的权限
        ArrayList<String> deniedPermissions = new ArrayList<>();
        // Grant state is checked directly instead of from grant results, which this method is not
        // given.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }

        // 分类被拒绝的权限
        ArrayList<String> permanentlyDenied = new ArrayList<>();    // 永久拒绝
        ArrayList<String> temporarilyDenied = new ArrayList<>();    // 临时拒绝

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : deniedPermissions) {
                // After a denial, false here means the user chose not to be asked again, so the
                // permission counts as permanently denied.
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    permanentlyDenied.add(permission);
                } else {
                    temporarilyDenied.add(permission);
                }
            }
        }

        // 触发相应回调
        if (deniedPermissions.size() > 0) {
            if (callback != null) {
                // When denials are mixed, only the temporary ones are reported, through
                // onRationaleNeeded; permanent denials reach the callback only when no temporary
                // denial remains.
                if (temporarilyDenied.size() > 0) {
                    // 临时拒绝，需要说明理由
                    callback.onRationaleNeeded(temporarilyDenied.toArray(new String[temporarilyDenied.size()]));
                } else {
                    // 永久拒绝
                    callback.onPermissionsDenied(permanentlyDenied.toArray(new String[permanentlyDenied.size()]));
                }
            }
        } else {
            // 全部授权成功
            if (callback != null) {
                callback.onPermissionsGranted();
            }
        }
    }

}
