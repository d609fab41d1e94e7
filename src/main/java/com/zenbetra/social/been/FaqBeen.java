package com.zenbetra.social.been;

/**
 * One question and answer with its picture, as the highlights list shows it.
 */
public class FaqBeen {

    private String faqQuestion;
    private String faqAnswer;
    /**
     * A drawable resource id passed to setImageResource, not a URL or a file name.
     */
    private int faqImage;

    public String getFaqQuestion() {
        return faqQuestion;
    }

    public void setFaqQuestion(String faqQuestion) {
        this.faqQuestion = faqQuestion;
    }

    public String getFaqAnswer() {
        return faqAnswer;
    }

    public void setFaqAnswer(String faqAnswer) {
        this.faqAnswer = faqAnswer;
    }

    public int getFaqImage() {
        return faqImage;
    }

    public void setFaqImage(int faqImage) {
        this.faqImage = faqImage;
    }
}
