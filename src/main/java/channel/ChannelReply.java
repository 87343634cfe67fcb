/*
 * Callback contract that sends one reply object back over a channel.
 */
package channel;

public interface ChannelReply {
    void reply(Object reply);
}
