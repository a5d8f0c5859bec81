/*
 * Supplies empty bodies for seven friend callbacks on top of the QR-decode base; unlike the other
 * bases it creates no controller, so subclasses override only the handlers they need.
 */
package cn.velravo.webexpo.activity.base;

import cn.velravo.webexpo.callback.IFriendCallback;

import java.util.ArrayList;

import network.user.model.Person;

public class BaseFriendActivity extends BaseQRDecodeActivity implements IFriendCallback {

    @Override
    public void onGetFriendList(boolean success, ArrayList<Person> persons, String message) {

    }

    @Override
    public void onGetFriendship(boolean success, int status, String message) {

    }

    @Override
    public void onDeclineFriend(boolean success, String message) {

    }

    @Override
    public void onDeleteFriend(boolean success, long friendId, String message) {

    }

    @Override
    public void onAcceptFriend(boolean success, String message) {

    }

    @Override
    public void onInviteFriend(boolean success, String qrCode, String message) {

    }

    @Override
    public void onGetFriendInvitorList(boolean result, ArrayList<Person> friendList, String message) {

    }
}
