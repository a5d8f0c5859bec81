/*
 * A Person whose equality depends only on the runtime class and id.
 */
package cn.velravo.webexpo.model;

import network.user.model.Person;

public class Roledex extends Person {

	@Override
	public boolean equals(Object o) {
		if (o == null 
				|| !o.getClass().equals(getClass())) {
			return false;
		}
		return id == ((Roledex) o).id;
	}
}
