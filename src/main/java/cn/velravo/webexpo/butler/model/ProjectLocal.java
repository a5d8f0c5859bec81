/*
 * Holds the key, secret and social identifiers an external party uses to connect to a project, as
 * plain strings.
 */
package cn.velravo.webexpo.butler.model;

public class ProjectLocal {

    /**
     * 外部项目的appkey
     */
    public String key;
    /**
     * 外部项目的appsecret
     */
    public String secret;
    /**
     * 外部接入方标识
     */
    public String social;
    /**
     * 外部接入方UID或OpenID
     */
    public String social_id;

}
