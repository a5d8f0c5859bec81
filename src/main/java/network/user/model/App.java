package network.user.model;

import java.io.Serializable;

/**
 * The app a person signed up through.
 */
public class App implements Serializable {
    public String name;
}
