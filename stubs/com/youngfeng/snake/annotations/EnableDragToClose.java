// Stand-in for Snake (com.youngfeng.snake.annotations): marks an activity that a drag from the left edge closes.
package com.youngfeng.snake.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EnableDragToClose {
    boolean value() default true;
}
