/*
 * Base for exhibitor screens: it owns an ExhibitorController and gives each of eight exhibitor
 * callbacks an empty body, so subclasses override only the exhibitor results they react to.
 */
package cn.velravo.webexpo.activity.base;

import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.controller.ExhibitorController;
import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

public class BaseExhibitorActivity extends WebExpoActivity implements IExhibitorCallback {

    /**
     * Created at field initialization with this activity as both arguments, since the class
     * implements IExhibitorCallback itself.
     */
    protected ExhibitorController mExhibitorController = new ExhibitorController(this, this);

    @Override
    public void onSetExhibitorContact(boolean success, String message) {

    }

    @Override
    public void onGetExhibitorContactList(boolean success, ArrayList<Person> exhibitors, String message) {

    }

    /**
     * Paged results carry a Pagination next to the list; this default ignores both.
     */
    @Override
    public void onSearchExhibitor(boolean result, ArrayList<Exhibitor> exhibitors, Pagination pagination, String message) {

    }

    @Override
    public void onGetExhibitorList(boolean success, ArrayList<Exhibitor> exhibitors, Pagination pagination, String message) {

    }

    @Override
    public void onApplyExhibitor(boolean result, Exhibitor exhibitors, String message) {

    }

    @Override
    public void onRemoveExhibitorContact(boolean success, String message) {

    }

    @Override
    public void onGetExhibitorReceptionList(boolean success, ArrayList<Person> exhibitors, Pagination pagination, String message) {

    }

    @Override
    public void onAddExhibitorReception(boolean success, String qrCode, Person receptionInfo, String message) {

    }

}
