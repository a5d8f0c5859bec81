/*
 * Plain data holder for a note: orgid and objid, status and type codes, a summary, two Person
 * references, a photo name and URL, tags, and creation and edit times.
 */
package cn.velravo.webexpo.butler.model;

import java.util.ArrayList;

import network.user.model.Person;

public class Note {

    public long id;
    public long orgid;
    public long objid;
    public int status;
    public int type;
    public String summary;
    
    public long ctime;
    public long mtime;
    
    public long cuid;
	public Person user;

	public Person person;
	
	public String photo;
	public String photourl;
	
	public ArrayList<String> tags;
	
}
