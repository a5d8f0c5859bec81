/*
 * Base fragment that owns an ExhibitorController and gives each exhibitor callback shown here an
 * empty body, so a subclass overrides only the results it handles.
 */
package cn.velravo.webexpo.fragment.base;

import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.controller.ExhibitorController;
import cn.velravo.webexpo.fragment.WebExpoFragment;
import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

public class BaseExhibitorFragment extends WebExpoFragment implements IExhibitorCallback {

    /**
     * Registered with this fragment as the callback, so each request a subclass makes through it
     * reports back to one of the methods below, which do nothing unless overridden.
     */
    protected ExhibitorController mExhibitorController = new ExhibitorController(mActivity, this);

    @Override
    public void onSearchExhibitor(boolean result, ArrayList<Exhibitor> exhibitors, Pagination pagination, String message) {

    }

    @Override
    public void onSetExhibitorContact(boolean result, String message) {

    }

    @Override
    public void onGetExhibitorList(boolean result, ArrayList<Exhibitor> exhibition, Pagination pagination, String message) {

    }

    @Override
    public void onApplyExhibitor(boolean result, Exhibitor exhibition, String message) {

    }

    @Override
    public void onGetExhibitorContactList(boolean result, ArrayList<Person> persons, String message) {

    }

    @Override
    public void onGetExhibitorReceptionList(boolean result, ArrayList<Person> persons, Pagination pagination, String message) {

    }

    @Override
    public void onAddExhibitorReception(boolean result, String qrCode, Person person, String message) {

    }

    @Override
    public void onRemoveExhibitorContact(boolean result, String message) {

    }
}
