package com.talrivel.saas.entity;

/**
 * Reply of myAcademic; no caller reads its members yet.
 */
public class LearningEntity {
}
