package com.welvanor.germanphrases.Data.Dao;

import com.welvanor.germanphrases.Data.Entity.Level;

import java.util.List;

public interface LevelDao {

    /**
     * All rows by id: the six levels first, then the phrase categories.
     */
    List<Level> getLevels();

    Level getLevel(int levelID);
}
