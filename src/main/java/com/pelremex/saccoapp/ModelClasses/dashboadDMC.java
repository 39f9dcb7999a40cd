/*
 * Holds three strings, charge, mini and max, passed to the constructor in that order and read
 * through getters; they are kept as text and never checked or converted.
 */
package com.pelremex.saccoapp.ModelClasses;

public class dashboadDMC {
    String  charge, mini, max;

    public dashboadDMC(String charge, String mini, String max) {
        this.charge = charge;
        this.mini = mini;
        this.max = max;
    }

    public String getCharge() {
        return charge;
    }

    public String getMini() {
        return mini;
    }

    public String getMax() {
        return max;
    }
}
