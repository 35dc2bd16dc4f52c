// Stand-in for the com.progamma runtime's web API parameter annotation (not the vendor's code):
// names the request parameter bound to a method argument.
package com.progamma;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface IDAnnotation {
	String name();
}
