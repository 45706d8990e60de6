// Stand-in for PermissionsDispatcher's @OnPermissionDenied annotation. It only marks the method: the dispatcher
// classes that use it are written out in the app's own sources, so no annotation processor runs.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnPermissionDenied {
    String[] value();
}
