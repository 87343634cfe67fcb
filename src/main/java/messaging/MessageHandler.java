/*
 * Handles one incoming method call and answers through the supplied reply.
 */
package messaging;

import channel.ChannelReply;

public interface MessageHandler {
    void onMethodCall(Object arguments, ChannelReply reply);
}
