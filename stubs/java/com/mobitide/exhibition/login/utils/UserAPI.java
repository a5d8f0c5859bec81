// Stand-in for com.mobitide.exhibition.login.utils.UserAPI from the maker's shared mobitide
// library (not served by any registry). Only the members this project uses.
package com.mobitide.exhibition.login.utils;

import com.mobitide.common.data.MDataAccess;

/**
 * The signed-in account of the mobitide service.
 */
public class UserAPI {

    /**
     * Keeps the service's user id of this app under the key "AppUid".
     */
    public static void saveAppUid(String uid) {
        MDataAccess.saveValueByKey("AppUid", uid);
    }
}
