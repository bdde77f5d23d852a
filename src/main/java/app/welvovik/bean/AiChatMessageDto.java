package app.welvovik.bean;

/**
 * One row of the AI chat list: a user question, an AI reply (thinking text plus answer) or the
 * welcome row. solevar is the row's unique key. Setting reasoning_content or content tells the
 * listener registered for it, passing solevar, so a bound row can redraw just that text.
 */
public class AiChatMessageDto {

    /**
     * Called with the message's solevar whenever the matching text is set.
     */
    public interface OnContentChange {
        void onChange(String solevar);
    }

    private String solevar;
    private String question;
    private String reasoning_content;
    private String content;
    private boolean user;
    private boolean welcomeView;
    /**
     * "2" while the thinking text is being typed, "3" while the reply is typed; null before either.
     */
    private String localReplyState;

    private OnContentChange reasonChange;
    private OnContentChange replyChange;

    public String getSolevar() {
        return solevar;
    }

    public void setSolevar(String solevar) {
        this.solevar = solevar;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getReasoning_content() {
        return reasoning_content;
    }

    public void setReasoning_content(String reasoning_content) {
        this.reasoning_content = reasoning_content;
        if (reasonChange != null) {
            reasonChange.onChange(solevar);
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        if (replyChange != null) {
            replyChange.onChange(solevar);
        }
    }

    public boolean isUser() {
        return user;
    }

    public void setUser(boolean user) {
        this.user = user;
    }

    public boolean isWelcomeView() {
        return welcomeView;
    }

    public void setWelcomeView(boolean welcomeView) {
        this.welcomeView = welcomeView;
    }

    public String getLocalReplyState() {
        return localReplyState;
    }

    public void setLocalReplyState(String localReplyState) {
        this.localReplyState = localReplyState;
    }

    /**
     * Only one listener is kept; binding the row again replaces it.
     */
    public void setReasonChange(OnContentChange reasonChange) {
        this.reasonChange = reasonChange;
    }

    public void setReplyChange(OnContentChange replyChange) {
        this.replyChange = replyChange;
    }
}
