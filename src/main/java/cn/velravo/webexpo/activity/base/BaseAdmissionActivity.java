/*
 * Gives admission screens a ready AdmissionController and empty handlers for four admission
 * callbacks, so subclasses override only what they use; order handling comes from
 * BaseOrderActivity.
 */
package cn.velravo.webexpo.activity.base;

import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.controller.AdmissionController;

import java.util.List;

import network.user.model.Admission;

public class BaseAdmissionActivity extends BaseOrderActivity implements IAdmissionCallback {

    /**
     * Receives this activity as both constructor arguments, since the class itself implements
     * IAdmissionCallback.
     */
    protected AdmissionController mAdmissionController = new AdmissionController(this, this);

    @Override
    public void onCreateAdmission(boolean success, Admission admissionBean, String message) {

    }

    @Override
    public void onRegisterAdmission(boolean success, Admission admissionBean, String message) {

    }

    @Override
    public void onGetAdmissionList(boolean success, List<Admission> list, String message) {

    }

    @Override
    public void onRegisterAdmissionWithTicket(boolean success, Admission admissionInfo, String message) {

    }
}
