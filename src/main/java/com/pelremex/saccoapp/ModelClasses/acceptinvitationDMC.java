/*
 * Holds two strings, fullnames and invitorid, set in the constructor and read through getters; the
 * package-private fields stay writable within this package.
 */
package com.pelremex.saccoapp.ModelClasses;

public class acceptinvitationDMC {
    String fullnames, invitorid;

    public acceptinvitationDMC(String fullnames, String invitorid) {
        this.fullnames = fullnames;
        this.invitorid = invitorid;
    }

    public String getFullnames() {
        return fullnames;
    }

    public String getInvitorid() {
        return invitorid;
    }
}
