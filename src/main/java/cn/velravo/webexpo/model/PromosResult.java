package cn.velravo.webexpo.model;

import java.util.ArrayList;

/**
 * The promo codes assigned to a user.
 */
public class PromosResult {
    public ArrayList<Promos> list;
}
