/*
 * Declares nine calls a bound client makes; only callPlayCourse takes a url and only
 * callSeekToPosition takes a position, and the rest take nothing.
 */
package com.talrivel.saas.service;

/**
 * Binder interface of LocalAudioPlayService.
 */
public interface ImplLocalAudioPlayService {

    void callPlayCourse(String url);

    void callPauseCourse();

    void callrePlayCourse();

    void callSeekToPositionPlay();

    void callSeekToPosition(int position);

    void callSingleLoopCourse();

    void callListLoopCourse();

    void callLastCourse();

    void callNextCourse();
}
