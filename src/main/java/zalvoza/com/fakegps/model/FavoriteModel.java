/*
 * Plain data holder for one stored point: its row id, coordinates, title, description and status.
 * The tests show that a freshly started point has status "" and that setting status "yes" makes it
 * a favorite.
 */
package zalvoza.com.fakegps.model;

/**
 * One stored point: every started location is one, and a non-empty status makes it a favorite.
 */
public class FavoriteModel {

    private int id;
    /**
     * The misspelt names match the getters and setters, which other code calls, so any rename must
     * cover all of them.
     */
    private double latitute;
    private double longtitute;
    private String description;
    private String status;
    private String title;

    public FavoriteModel() {
    }

    /**
     * Delegates to the five-argument constructor, then sets the id. That constructor leaves the id
     * at 0.
     */
    public FavoriteModel(int id, double latitute, double longtitute, String description, String status, String title) {
        this(latitute, longtitute, description, status, title);
        this.id = id;
    }

    public FavoriteModel(double latitute, double longtitute, String description, String status, String title) {
        this.latitute = latitute;
        this.longtitute = longtitute;
        this.description = description;
        this.status = status;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLatitute() {
        return latitute;
    }

    public void setLatitute(double latitute) {
        this.latitute = latitute;
    }

    public double getLongtitute() {
        return longtitute;
    }

    public void setLongtitute(double longtitute) {
        this.longtitute = longtitute;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
