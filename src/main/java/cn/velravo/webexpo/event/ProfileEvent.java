/*
 * Carries a user Profile as the payload of a single event object.
 */
package cn.velravo.webexpo.event;

import network.user.model.Profile;

public class ProfileEvent {

    public Profile mProfile;

    public ProfileEvent(Profile profile) {
        this.mProfile = profile;
    }
}
