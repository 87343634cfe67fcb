/*
 * Callback contract that sends back one reply value.
 */
package messaging;

public interface MessageReply {
    void reply(Object value);
}
