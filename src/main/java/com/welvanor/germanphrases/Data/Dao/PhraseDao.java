package com.welvanor.germanphrases.Data.Dao;

import com.welvanor.germanphrases.Data.Entity.Phrase;

import java.util.List;

public interface PhraseDao {

    /**
     * The category's rows, three per phrase: german, persian, english.
     */
    List<Phrase> getPhrases(int catID);
}
