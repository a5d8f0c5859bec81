/*
 * Receives results of business card holder requests: listing, saving, updating and deleting cards,
 * plus organization cards and user lists. Own cards arrive as Roledex objects, while organization
 * and user lists carry Profiles; the organization list and user list are paged, the organization
 * search is not.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Roledex;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Profile;

/**
 * 名片夹
 */
public interface IRoledexCallback {

    public void onGetRoledexList(boolean result, ArrayList<Roledex> list, String message);

    public void onSetRoledex(boolean result, Roledex roledex, String message);

    public void onUpdateBusinessCard(boolean result, Roledex roledex, String message);

    public void onDeleteRoledex(boolean result, String message);

    public void onGetOrganizationRoledexList(boolean result, ArrayList<Profile> list, Pagination pagination, String message);

    public void onSearchOrganizationRoledex(boolean result, ArrayList<Profile> list, String message);

    public void onGetUserList(boolean result, ArrayList<Profile> list, Pagination pagination, String message);
}
