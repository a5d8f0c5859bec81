package cn.velravo.webexpo.butler.model;

/**
 * 住宿预订实体
 */
public class Hotel {

}
