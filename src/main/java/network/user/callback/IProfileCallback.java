package network.user.callback;

import com.loopj.android.http.RequestParams;

import network.user.model.Profile;

/**
 * 个人资料回调
 */
public interface IProfileCallback {

    /**
     * Delivers the signed-in user's profile, or null with a message on failure.
     */
    public void onGetProfile(boolean success, Profile profile, String msg);

    /**
     * params is the same object that was passed to setProfile, so callers can see what was sent.
     */
    public void onSetProfile(boolean success, Profile profile, RequestParams params, String msg);
}
