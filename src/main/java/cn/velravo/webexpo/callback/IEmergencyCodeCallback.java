package cn.velravo.webexpo.callback;

import network.user.model.Person;

/**
 * 应急码签到. The code is echoed back; person is null when the reply carries none.
 */
public interface IEmergencyCodeCallback {

    public void onCheckinGuardEmergencyCode(boolean result, Person person, String code, String message);

    public void onCheckinReceptionEmergencyCode(boolean result, Person person, String code, String message);
}
