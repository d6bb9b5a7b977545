/*
 * Plain public fields with no annotations, which a default Gson maps under these exact names.
 */
package au.com.welvaro.kirra.Features.Courses.Pojo;

public class PostAddTextNote {
    public int courseId;

    public int companyId;

    public String title;

    public int userId;

    public String description;

    public int id;
}
