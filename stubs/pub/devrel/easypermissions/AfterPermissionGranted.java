// Stands in for EasyPermissions 0.x (pub.devrel.easypermissions), which no registry serves: marks
// the method to run again once the permissions of a request code are all granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    /** The request code. */
    int value();
}
