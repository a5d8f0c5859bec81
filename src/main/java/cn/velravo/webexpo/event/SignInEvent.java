package cn.velravo.webexpo.event;

/**
 * Posted on the EventBus when the user has signed in. Carries nothing.
 */
public class SignInEvent {
}
