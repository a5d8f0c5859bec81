package cn.velravo.webexpo.callback;

import java.util.ArrayList;

import network.user.model.Person;

/**
 * 好友
 */
public interface IFriendCallback {

    public void onGetFriendList(boolean result, ArrayList<Person> list, String message);

    public void onInviteFriend(boolean result, String invitee, String message);

    public void onAcceptFriend(boolean result, String message);

    public void onGetFriendInvitorList(boolean result, ArrayList<Person> list, String message);

    /**
     * @param ship 100 when already friends; -1 on failure
     */
    public void onGetFriendship(boolean result, int ship, String message);

    /**
     * @param friendId the deleted friend's id; -1 on a transport failure
     */
    public void onDeleteFriend(boolean result, long friendId, String message);

    public void onDeclineFriend(boolean result, String message);
}
