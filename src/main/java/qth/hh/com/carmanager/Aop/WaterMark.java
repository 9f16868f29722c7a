/*
 * Runtime method marker; executions of marked methods are intercepted so their image gets
 * watermarked first.
 */
package qth.hh.com.carmanager.Aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface WaterMark {
}
