/*
 * Serializable user record holding an id, defaulting to -1, a token and a user name.
 */
package android.pattern.bean;

import java.io.Serializable;

/**
 * Base User Object
 */
public class BaseUser implements Serializable {

    public long id = -1;

    public String token;

    public String userName;

}
