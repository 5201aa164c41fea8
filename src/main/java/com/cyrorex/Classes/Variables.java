/*
 * Holds one recipe's five text fields, set once in the constructor and read through getters.
 */
package com.cyrorex.Classes;

// One recipe of a grid; the id is a decimal integer.
public class Variables {
    /**
     * All the fields are final, so a recipe can't change after it is built.
     */
    private final String id, title, thumb, ingr, rcp;

    public Variables(String id, String title, String thumb, String ingr, String rcp) {
        this.id = id;
        this.title = title;
        this.thumb = thumb;
        this.ingr = ingr;
        this.rcp = rcp;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getIngr() {
        return ingr;
    }

    public String getRcp() {
        return rcp;
    }
}
