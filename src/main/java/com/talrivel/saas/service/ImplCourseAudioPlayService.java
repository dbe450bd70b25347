package com.talrivel.saas.service;

/**
 * Binder interface of CourseAudioPlayService.
 */
public interface ImplCourseAudioPlayService {

    /**
     * Plays the url the service was started with, from the start position it was given.
     */
    void callPlayCourse();

    void callPauseCourse();

    /**
     * Resumes after a pause.
     */
    void callrePlayCourse();
}
