package com.talrivel.saas.entity;

/**
 * Reply of getMyQuestionList; no caller reads its members yet.
 */
public class MyQuestionEntity {
}
