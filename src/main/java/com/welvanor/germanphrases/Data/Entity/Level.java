/*
 * Carries one level row with a color and English and Farsi names.
 */
package com.welvanor.germanphrases.Data.Entity;

import java.io.Serializable;

public class Level implements Serializable {
    public Integer id;
    public String color;
    public String en_name;
    public String fa_name;
    public Level() {
    }

    /**
     * This constructor fills only the two names, leaving id and color null.
     */
    public Level(String en_name,String fa_name) {
        this.en_name = en_name;
        this.fa_name = fa_name;
    }

}
