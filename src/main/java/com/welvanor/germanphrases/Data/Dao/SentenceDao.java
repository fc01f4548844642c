/*
 * Declares the lookup of example sentences that belong to one word.
 */
package com.welvanor.germanphrases.Data.Dao;

import com.welvanor.germanphrases.Data.Entity.Sentence;

import java.util.List;

public interface SentenceDao {
    List<Sentence> getExamples(int wordID);
}
