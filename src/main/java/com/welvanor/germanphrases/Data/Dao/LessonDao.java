package com.welvanor.germanphrases.Data.Dao;

import com.welvanor.germanphrases.Data.Entity.Lesson;

import java.util.List;

public interface LessonDao {

    List<Lesson> getLessonList(int levelID);

    Lesson getLessonByID(int lessonID);

    void updateLesson(Lesson lesson);

    /**
     * Raises the lesson's progress by one learned word.
     */
    void updateLessonProgress(int lessonID);

    /**
     * Counts the lessons whose progress has reached their word count.
     */
    Integer getAllLearnedLessons();
}
