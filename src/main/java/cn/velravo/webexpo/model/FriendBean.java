package cn.velravo.webexpo.model;

/**
 * The whole reply of the fans listing. Only handed on to the callback; no member of it is read.
 */
public class FriendBean {
}
