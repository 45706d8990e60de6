// Stand-in for PermissionsDispatcher's @RuntimePermissions annotation. It only marks the class: the
// dispatcher classes that use it are written out in the app's own sources, so no annotation processor runs.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
