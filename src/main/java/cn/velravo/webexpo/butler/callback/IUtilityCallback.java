package cn.velravo.webexpo.butler.callback;

import network.user.model.Person;

/**
 * 工具接口. qrCode / emergencyCode and the person are handed back as the caller gave them.
 */
public interface IUtilityCallback {

    /**
     * @param personId -1 on a transport failure, 0 when the server reports failure
     */
    void onUid2PersonId(boolean success, long personId, String qrCode, Person person, String message);

    void onCheckinEmergencyCode(boolean success, Person person, String emergencyCode, String message);
}
