/*
 * Runtime-retained scope annotation: bindings marked with it keep one instance per component
 * carrying it.
 */
package app.water.injection.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
