/*
 * Receives results of target exhibitor requests: adding, deleting, judging and paged listing.
 * Every method gets a success flag and a message, and the add and list calls also carry
 * exhibitors.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * 目标展商
 */
public interface IPotentialExhibitorCallback {

    void onAddPotentialExhibitor(boolean result, Exhibitor exhibitor, String message);

    void onDeletePotentialExhibitor(boolean result, String message);

    /**
     * @param potential the server's "potential" value as is; 0 on any failure
     */
    void onJudgePotentialExhibitor(boolean result, int potential, String message);

    void onGetPotentialExhibitorList(boolean result, ArrayList<Exhibitor> exhibitors, Pagination pagination, String message);
}
