package au.com.welvaro.kirra.Model;

/**
 * A menu category (from "categoryModelList" of Category/GetAllCategoriesByCompanyModuleId) or one
 * item of a category (from "categoryItemsModelList" of
 * CategoryItems/GetAllCategoryItemsbyCategoryId), built by hand from the JSON. Every value is kept
 * as text; a category has no price and an item no module id.
 */
public class ModuleCategories {
    private String id, companyModuleId, categoryId, companyId, name, displayName, description, price,
            image, isActive, version;

    // A category of a company module
    public ModuleCategories(String id, String companyModuleId, String companyId, String name, String displayName,
                            String description, String image, String isActive, String version) {
        this.id = id;
        this.companyModuleId = companyModuleId;
        this.companyId = companyId;
        this.name = name;
        this.displayName = displayName;
        this.description = description;
        this.image = image;
        this.isActive = isActive;
        this.version = version;
    }

    // An item of a category, with its price
    public ModuleCategories(String id, String companyId, String categoryId, String name, String displayName,
                            String description, String price, String image, String isActive, String version) {
        this.id = id;
        this.companyId = companyId;
        this.categoryId = categoryId;
        this.name = name;
        this.displayName = displayName;
        this.description = description;
        this.price = price;
        this.image = image;
        this.isActive = isActive;
        this.version = version;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }
}
