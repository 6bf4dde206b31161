/*
 * Carries three answer strings whose JSON keys are named by Gson's SerializedName annotations,
 * each read and written through a plain getter and setter.
 */
package com.veldator.dazhu.entity;

import com.google.gson.annotations.SerializedName;

public class QuestionEntity {

    // Answers keyed by the question text as sent by the server
    @SerializedName("1.提现什么时候到账？")
    private String questionOne;
    /**
     * Gson matches the key exactly, so a key that differs in any character, including the numeral
     * prefix or punctuation, leaves this field null.
     */
    @SerializedName("2.多个账号是否能用一个实名信息？")
    private String questionTwo;
    @SerializedName("3.为什么会提现失败？")
    private String questionThree;

    public String getQuestionThree() {
        return questionThree;
    }

    public void setQuestionThree(String questionThree) {
        this.questionThree = questionThree;
    }

    public String getQuestionTwo() {
        return questionTwo;
    }

    public void setQuestionTwo(String questionTwo) {
        this.questionTwo = questionTwo;
    }

    public String getQuestionOne() {
        return questionOne;
    }

    public void setQuestionOne(String questionOne) {
        this.questionOne = questionOne;
    }
}
