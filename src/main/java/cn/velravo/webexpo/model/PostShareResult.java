package cn.velravo.webexpo.model;

import java.util.ArrayList;

/**
 * The poster share statistics: one entry per sharing user.
 */
public class PostShareResult {
    public ArrayList<PosterShare> list;
}
