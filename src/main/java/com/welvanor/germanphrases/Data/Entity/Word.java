/*
 * Carries one word row: its texts in three languages, lesson, progress counters, seen and bookmark
 * flags, and image.
 */
package com.welvanor.germanphrases.Data.Entity;

import java.io.Serializable;

public class Word implements Serializable {
    public Integer id;
    public Integer word_id;
    public String gr_word;
    public String fa_word;
    public String en_word;
    public Integer lesson_id;
    public Integer progress;
    public Integer progress_total;
    public Integer isSeen;
    public Integer bookmarked;
    public String image;

}
