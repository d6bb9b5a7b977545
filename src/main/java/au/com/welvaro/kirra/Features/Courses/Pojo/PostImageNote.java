/*
 * Public unannotated fields, base64String included, which a default Gson maps under their own
 * names.
 */
package au.com.welvaro.kirra.Features.Courses.Pojo;

public class PostImageNote {

    public int courseId;

    public int companyId;

    public String filename;

    public int userId;

    public String description;

    public int id;

    public int version;

    public String base64String;
    public String extension;
}
