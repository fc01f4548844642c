/*
 * Carries one example sentence for a word, with three language texts and a sound.
 */
package com.welvanor.germanphrases.Data.Entity;

import java.io.Serializable;

public class Sentence implements Serializable {
    public Integer id;
    public Integer word_id;
    public String gr_sntns;
    public String fa_sntns;
    public String en_sntns;
    public String sound;
}
