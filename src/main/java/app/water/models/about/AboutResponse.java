/*
 * Holds an about text in three string fields, content, en_content and ar_content, each with a
 * plain getter and setter; nothing is validated and unset fields stay null.
 */
package app.water.models.about;

public class AboutResponse {

    private String en_content;
    private String  content;
    private String  ar_content;



    public String getEn_content() {
        return en_content;
    }

    public void setEn_content(String en_content) {
        this.en_content = en_content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAr_content() {
        return ar_content;
    }

    public void setAr_content(String ar_content) {
        this.ar_content = ar_content;
    }
}
