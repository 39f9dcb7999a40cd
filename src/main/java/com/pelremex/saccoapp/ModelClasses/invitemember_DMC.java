/*
 * Holds fullname, occupation, county and id strings for one entry, set in the constructor and read
 * through getters; because all four are Strings, the compiler cannot catch arguments passed in the
 * wrong order.
 */
package com.pelremex.saccoapp.ModelClasses;

public class invitemember_DMC {
    String  fullname, occupation, county, id;

    public invitemember_DMC(String fullname, String occupation, String county, String id) {
        this.fullname = fullname;
        this.occupation = occupation;
        this.county = county;
        this.id = id;
    }

    public String getFullname() {
        return fullname;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getCounty() {
        return county;
    }

    public String getId() {
        return id;
    }
}
