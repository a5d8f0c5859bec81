// Stand-in for io.rong.imlib.model.UserInfo of the RongCloud IM SDK (no Maven registry serves it):
// the id, name and portrait the chat screens show for a user.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private String id;
    private String name;
    private Uri portraitUri;

    public UserInfo(String id, String name, Uri portraitUri) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
