/*
 * Receives results of target customer requests: adding, deleting, judging and paged listing.
 * Adding hands back the person as a Profile, while the list holds PotentialPerson entries with
 * pagination.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.PotentialPerson;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Profile;

/**
 * 目标客户
 */
public interface IPotentialPersonCallback {

    void onAddPotentialPerson(boolean result, Profile person, String message);

    void onDeletePotentialPerson(boolean result, String message);

    /**
     * @param potential the server's value as is; 0 on any failure
     */
    void onJudgePotentialPerson(boolean result, int potential, String message);

    void onGetPotentialPersonList(boolean result, ArrayList<PotentialPerson> persons, Pagination pagination, String message);
}
