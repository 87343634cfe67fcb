/*
 * Empty marker type for listeners of replies.
 */
package listeners;

public interface ReplyListener {}
