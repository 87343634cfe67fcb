/*
 * Empty marker type for callbacks that resume suspended work.
 */
package continuations;

public interface ResumeCallback {}
