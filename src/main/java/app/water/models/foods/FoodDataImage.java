/*
 * Pairs an image's file name with a conversions object that groups its size variants; both fields
 * are null until their setters run.
 */
package app.water.models.foods;

public class FoodDataImage {

    private String file_name;
    private FoodDataImageConversions conversions;

    public FoodDataImageConversions getConversions() {
        return conversions;
    }

    public void setConversions(FoodDataImageConversions conversions) {
        this.conversions = conversions;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
