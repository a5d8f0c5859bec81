package cn.velravo.webexpo.event;

/**
 * Posted on the EventBus when the user logs out; subscribers close themselves. Carries nothing.
 */
public class LogoutEvent {
}
