package network.user.model;

import android.pattern.bean.BaseUser;

/**
 * The signed-in user (id, userName and token come from BaseUser).
 */
public class User extends BaseUser {

    public String userid;
}
