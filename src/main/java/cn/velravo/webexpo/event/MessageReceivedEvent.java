package cn.velravo.webexpo.event;

/**
 * Posted on the EventBus when a chat message has been received. Carries nothing; subscribers
 * reload the conversation.
 */
public class MessageReceivedEvent {
}
