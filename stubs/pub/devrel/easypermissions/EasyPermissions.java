// Stands in for EasyPermissions 0.x (pub.devrel.easypermissions), which no registry serves. Only the
// members the app calls (hasPermissions, requestPermissions) and the result hand-off.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EasyPermissions {

    private EasyPermissions() {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for perms on behalf of host, an Activity or a support Fragment, whose
     * onRequestPermissionsResult gets the answer. When the system says a reason should be shown
     * first, the rationale is shown in a dialog and the request follows its OK. Any other host
     * cannot receive an answer, so nothing is asked.
     */
    public static void requestPermissions(final Object host, String rationale, final int requestCode,
                                          final String... perms) {
        Activity activity;
        if (host instanceof Activity) {
            activity = (Activity) host;
        } else if (host instanceof Fragment) {
            activity = ((Fragment) host).getActivity();
        } else {
            return;
        }
        if (activity == null) {
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            if (host instanceof Activity
                    ? ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)
                    : ((Fragment) host).shouldShowRequestPermissionRationale(perm)) {
                showRationale = true;
            }
        }
        if (!showRationale) {
            ask(host, requestCode, perms);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ask(host, requestCode, perms);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static void ask(Object host, int requestCode, String[] perms) {
        if (host instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        } else {
            ((Fragment) host).requestPermissions(perms, requestCode);
        }
    }

    /**
     * To be called from the host's onRequestPermissionsResult. When every permission was granted,
     * runs each receiver's parameterless methods annotated @AfterPermissionGranted(requestCode).
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        for (Object receiver : receivers) {
            runAnnotatedMethods(receiver, requestCode);
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> type = receiver.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                if (annotation == null || annotation.value() != requestCode || method.getParameterTypes().length != 0) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
    }
}
