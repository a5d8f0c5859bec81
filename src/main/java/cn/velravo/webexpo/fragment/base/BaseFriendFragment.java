/*
 * Base fragment that implements the friend callbacks and the BaseFragment setup hooks with empty
 * bodies.
 */
package cn.velravo.webexpo.fragment.base;

import android.pattern.BaseFragment;

import cn.velravo.webexpo.callback.IFriendCallback;

import java.util.ArrayList;

import network.user.model.Person;

public class BaseFriendFragment extends BaseFragment implements IFriendCallback {

    @Override
    public void onGetFriendInvitorList(boolean result, ArrayList<Person> friendList, String message) {

    }

    @Override
    public void onAcceptFriend(boolean result, String message) {

    }

    @Override
    public void onDeclineFriend(boolean result, String message) {

    }

    @Override
    public void onDeleteFriend(boolean result, long friendId, String message) {

    }

    @Override
    public void onGetFriendList(boolean result, ArrayList<Person> friendList, String message) {

    }

    @Override
    public void onGetFriendship(boolean result, int ship, String message) {

    }

    @Override
    public void onInviteFriend(boolean result, String invitee, String message) {

    }

    /**
     * initViews, init and initEvents are overridden with empty bodies, so this class does no view
     * or event setup of its own.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initEvents() {

    }
}
