/*
 * Pairs an offer image's file name with a conversions object that groups its size variants; both
 * fields are null until their setters run.
 */
package app.water.models.offers;

public class OffersDataImage {

    private String file_name;
    private OffersDataImageConversions conversions;

    public OffersDataImageConversions getConversions() {
        return conversions;
    }

    public void setConversions(OffersDataImageConversions conversions) {
        this.conversions = conversions;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
