package com.talrivel.saas.exam.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * EventBus message posted when a question without sub-questions is answered. position is the
 * 0-based page; answer holds a single answer and multi the list answers. multi is read without a
 * null check, so it starts empty.
 */
public class ExamNormalAnswerMessage {
    public int position;
    public String answer;
    public List<String> multi = new ArrayList<>();
    public int questionId;
    public int examRecordId;
    public int type;
}
