/*
 * Pairs a question string with an answer string, both set in the constructor and read back through
 * the two getters.
 */
package com.pelremex.saccoapp.ModelClasses;

public class faqs_DMC {
    String textViewQuestion, textViewAnswer;

    public faqs_DMC(String textViewQuestion, String textViewAnswer) {
        this.textViewQuestion = textViewQuestion;
        this.textViewAnswer = textViewAnswer;
    }

    public String getTextViewQuestion() {
        return textViewQuestion;
    }

    public String getTextViewAnswer() {
        return textViewAnswer;
    }
}
