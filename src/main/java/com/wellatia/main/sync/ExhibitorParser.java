package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDExhibitorDao;
import com.wellatia.main.greendao.CDExhibitorProductDao;
import com.wellatia.main.greendao.CDProductCategoryDao;
import com.wellatia.main.greendao.Exhibitor;
import com.wellatia.main.greendao.ExhibitorCategory;
import com.wellatia.main.greendao.ExhibitorProduct;
import com.wellatia.main.greendao.ProductCategory;

import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs exhibitors keyed on "exhibitorid", which fills both the row key and the exhibitor id. Each
 * row also names its category ("categoryid", "categoryname"), which is stored as an exhibitor
 * category, and may list its "products" ("productcategoryid", "productcategoryname"), which replace
 * the exhibitor's stored products. Logos are not listed as files, so getFileNames gives null.
 */
public class ExhibitorParser extends BaseSync<CDExhibitorDao, Exhibitor> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseExhibitor(content, (Exhibitor) object);
    }

    @Override
    protected String getKeyField() {
        return "exhibitorid";
    }

    @Override
    protected AbstractDao<Exhibitor, Long> getDao() {
        return getExhibitorDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        return null;
    }

    /**
     * Stores the exhibitors, then the category and products of each row. A row whose category
     * or product part fails keeps its exhibitor.
     */
    @Override
    public void sync(JSONArray rows) {
        super.sync(rows);

        if (rows == null) {
            return;
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject content = rows.optJSONObject(i);
            if (content == null) {
                continue;
            }
            try {
                saveCategory(content);
                saveProducts(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    protected CDExhibitorDao getExhibitorDao() {
        return AppDatabase.daoSession.getCDExhibitorDao();
    }

    /**
     * The exhibitor id, event and name are required. The category defaults to 0 and texts to "".
     */
    protected Exhibitor parseExhibitor(JSONObject content, Exhibitor object) throws JSONException {
        Exhibitor e = new Exhibitor();

        e.setId(content.getLong("exhibitorid"));
        e.setExhibitorId(content.getInt("exhibitorid"));
        e.setEventId(content.getInt("instanceid"));
        e.setName(content.getString("name"));
        e.setCategoryId(content.optInt("categoryid", 0));
        e.setSubtitle(content.optString("subtitle", ""));
        e.setDescription(content.optString("description", ""));
        e.setBoothNumber(content.optString("boothnumber", ""));
        e.setLogo(content.optString("logourl", ""));
        e.setEmail(content.optString("email", ""));
        e.setTel(content.optString("tel", ""));
        e.setAddress(content.optString("address", ""));
        e.setFacebook(content.optString("facebook", ""));
        e.setLinkedIn(content.optString("linkedin", ""));
        e.setTwitter(content.optString("twitter", ""));
        e.setFirstName(content.optString("firstname", ""));
        e.setLastName(content.optString("lastname", ""));

        return e;
    }

    /**
     * A row with a category id above 0 and a "categoryname" stores that category under its id.
     */
    private void saveCategory(JSONObject content) throws JSONException {
        int categoryId = content.optInt("categoryid", 0);
        if (categoryId <= 0 || !content.has("categoryname")) {
            return;
        }
        ExhibitorCategory category = new ExhibitorCategory();
        category.setId((long) categoryId);
        category.setEventId(content.getInt("instanceid"));
        category.setName(content.getString("categoryname"));
        category.setSortOrder(content.optInt("categorysortorder", 0));
        AppDatabase.daoSession.getCDExhibitorCategoryDao().insertOrReplace(category);
    }

    /**
     * A row with "products" replaces the exhibitor's stored products in its event. Each product
     * names its product category, which is stored under its id when it has a name.
     */
    private void saveProducts(JSONObject content) throws JSONException {
        JSONArray products = content.optJSONArray("products");
        if (products == null) {
            return;
        }
        int exhibitorId = content.getInt("exhibitorid");
        int eventId = content.getInt("instanceid");

        CDExhibitorProductDao productDao = AppDatabase.daoSession.getCDExhibitorProductDao();
        CDProductCategoryDao productCategoryDao = AppDatabase.daoSession.getCDProductCategoryDao();
        productDao.deleteInTx(productDao.queryBuilder()
                .where(CDExhibitorProductDao.Properties.ExhibitorId.eq(exhibitorId),
                        CDExhibitorProductDao.Properties.EventId.eq(eventId))
                .list());

        for (int i = 0; i < products.length(); i++) {
            JSONObject productJson = products.optJSONObject(i);
            if (productJson == null || !productJson.has("productcategoryid")) {
                continue;
            }
            ExhibitorProduct product = new ExhibitorProduct();
            product.setExhibitorId(exhibitorId);
            product.setEventId(eventId);
            product.setProductCategoryId(productJson.getInt("productcategoryid"));
            productDao.insert(product);

            if (productJson.has("productcategoryname")) {
                ProductCategory productCategory = new ProductCategory();
                productCategory.setId((long) product.getProductCategoryId());
                productCategory.setEventId(eventId);
                productCategory.setName(productJson.getString("productcategoryname"));
                productCategoryDao.insertOrReplace(productCategory);
            }
        }
    }
}
