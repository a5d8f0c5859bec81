package cn.velravo.webexpo.event;

/**
 * Posted on the EventBus after a friend has been deleted. Carries nothing.
 */
public class DeleteFriendEvent {
}
