/*
 * Empty extension of Kotlin's Function interface whose behaviour comes only from implementing
 * classes.
 */
package app.functions;

import kotlin.Function;

public interface SupplierFunction extends Function {}
