/*
 * Kotlin Function subtype with one method that maps a single Object argument to an Object result.
 */
package app.functions;

import kotlin.Function;

public interface UnaryFunction extends Function {
    Object invoke(Object param);
}
