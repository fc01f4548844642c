/*
 * Carries one lesson row with names in three languages and its count, duration and progress
 * values.
 */
package com.welvanor.germanphrases.Data.Entity;

import java.io.Serializable;

public class Lesson implements Serializable {
    public Integer id;
    public Integer lesson_id;
    public String gr_name;
    public String fa_name;
    public String en_name;
    public Integer level_id;
    public Integer count;
    public Integer duration;
    public Integer progress;
}
