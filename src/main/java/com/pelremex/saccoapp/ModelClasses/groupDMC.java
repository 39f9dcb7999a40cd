/*
 * Holds a group's purpose, name, description and id as strings, set once through the constructor
 * and read through getters.
 */
package com.pelremex.saccoapp.ModelClasses;

public class groupDMC {
    String grouppurpose, groupname, groupdescription, id;

    /**
     * All four parameters are Strings, so passing them out of order still compiles; callers must
     * keep the order purpose, name, description, id.
     */
    public groupDMC(String grouppurpose, String groupname, String groupdescription, String id) {
        this.grouppurpose = grouppurpose;
        this.groupname = groupname;
        this.groupdescription = groupdescription;
        this.id = id;
    }

    public String getGrouppurpose() {
        return grouppurpose;
    }

    public String getGroupname() {
        return groupname;
    }

    public String getGroupdescription() {
        return groupdescription;
    }

    public String getId() {
        return id;
    }
}
