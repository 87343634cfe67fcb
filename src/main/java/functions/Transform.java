/*
 * Synchronous mapping from one input object to one output object.
 */
package functions;

public interface Transform {
    Object transform(Object input);
}
