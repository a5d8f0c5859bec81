/*
 * Receives the outcome of admission requests. As AdmissionController calls these methods, each
 * gets a success flag, the admission or list (null whenever the flag is false) and a message.
 */
package cn.velravo.webexpo.callback;

import java.util.List;

import network.user.model.Admission;

public interface IAdmissionCallback {

    public void onCreateAdmission(boolean result, Admission admission, String message);
    public void onRegisterAdmission(boolean result, Admission admission, String message);
    public void onRegisterAdmissionWithTicket(boolean result, Admission admission, String message);
    public void onGetAdmissionList(boolean result, List<Admission> admissionList, String message);
}
