/*
 * Gives the UI one lifecycle-aware entry point to the data: every method passes its arguments
 * unchanged to a single MyRepository and returns that result as it is. Because the view model is
 * built from the Application rather than an Activity, it and its repository survive configuration
 * changes. Lookups take two steps: an id query for a category (getPhrasesId or getEssentialsId)
 * returns a list that is then passed, with a language pair, to the matching dictionary query.
 */
package com.welvanor.germanphrases.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.welvanor.germanphrases.model.MyRepository;
import com.welvanor.germanphrases.model.entity.EssentialCategories;
import com.welvanor.germanphrases.model.entity.EssentialCategoriesDictionary;
import com.welvanor.germanphrases.model.entity.EssentialDictionary;
import com.welvanor.germanphrases.model.entity.PhraseCategories;
import com.welvanor.germanphrases.model.entity.PhraseCategoriesDictionary;
import com.welvanor.germanphrases.model.entity.PhraseDictionary;
import com.welvanor.germanphrases.model.entity.Phrases;

import java.util.List;

public class MyViewModel extends AndroidViewModel {
    private MyRepository myRepository;

    public MyViewModel(@NonNull Application application) {
        super(application);
        // Exactly one repository exists per view model, and it is created from the application
        // passed to the constructor.
        myRepository = new MyRepository(application);
    }

    public List<PhraseCategories> getPhraseCategories() {
        return myRepository.getPhraseCategories();
    }

    public List<EssentialCategories> getEssentialCategories(){
       return myRepository.getEssentialCategories();
    }

    /**
     * This is the first step of a phrase lookup, and the returned list is what
     * getPhraseDictionaries takes as pIds.
     */
    public List<Integer> getPhrasesId(Integer category_id){
        return myRepository.getPhrasesId(category_id);
    }

    /**
     * The repository uses the two language codes to choose which translations to return for the
     * given ids.
     */
    public List<PhraseDictionary> getPhraseDictionaries(List<Integer> pIds, String originLang, String destinationLang){
        return myRepository.getPhraseDictionaries(pIds, originLang, destinationLang);
    }

    public List<Integer> getEssentialsId(Integer category_id){
        return myRepository.getEssentialsId(category_id);
    }

    public List<EssentialDictionary> getEssentialDictionaries(List<Integer> eIds, String originLang, String destinationLang){
        return myRepository.getEssentialDictionaries(eIds, originLang, destinationLang);
    }

    public Phrases getPhrase(){
        return myRepository.getPhrase();
    }

    public List<PhraseDictionary> getPhraseDictionary(Integer phraseId, String originLang, String destinationLang){
        return myRepository.getPhraseDictionary(phraseId, originLang, destinationLang);
    }

    public PhraseCategories getSinglePhraseCategories(Integer pcId){
        return myRepository.getSinglePhraseCategories(pcId);
    }

    /**
     * Only an origin language is passed here, unlike the dictionary queries, which take an origin
     * and a destination.
     */
    public List<EssentialCategoriesDictionary> getEssentialCD(List<Integer> ecIds, String originLang){
        return myRepository.getEssentialCD(ecIds, originLang);
    }

    /**
     * The adapter pairs this result with the category list by index, so pcIds should be given in
     * the same order as those categories.
     */
    public List<PhraseCategoriesDictionary> getPhraseCD(List<Integer> pcIds, String originLang){
        return myRepository.getPhraseCD(pcIds, originLang);
    }

    /**
     * This overloads getEssentialCategories(), passing the ids array as it is to the repository
     * method with the same signature.
     */
    public List<EssentialCategories> getEssentialCategories(Integer[] ids){
        return myRepository.getEssentialCategories(ids);
    }
}
