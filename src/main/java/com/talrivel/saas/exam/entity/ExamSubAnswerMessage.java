package com.talrivel.saas.exam.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * EventBus message posted when a sub-question is answered. index is the 1-based sub-question and
 * type its question type. multi is read without a null check, so it starts empty.
 */
public class ExamSubAnswerMessage {
    public int position;
    public String answer;
    public List<String> multi = new ArrayList<>();
    public int index;
    public int type;
    public int questionId;
    public int examRecordId;
}
