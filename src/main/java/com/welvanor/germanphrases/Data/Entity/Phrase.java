/*
 * Carries one phrase row: its category, phrase id, language, sentence text and sound.
 */
package com.welvanor.germanphrases.Data.Entity;

import java.io.Serializable;

public class Phrase implements Serializable {
    public Integer id;
    public Integer cat_id;
    public Integer phrase_id;
    public String language;
    public String sentence;
    public String sound;
}
