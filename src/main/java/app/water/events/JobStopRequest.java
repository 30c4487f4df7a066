/*
 * Mutable holder for one job tag string, set at construction and replaceable through setJobTag.
 */
package app.water.events;

public class JobStopRequest {

    private String jobTag;

    public JobStopRequest(String jobTag) {
        this.jobTag = jobTag;
    }

    public String getJobTag() {
        return jobTag;
    }

    public void setJobTag(String jobTag) {
        this.jobTag = jobTag;
    }
}
