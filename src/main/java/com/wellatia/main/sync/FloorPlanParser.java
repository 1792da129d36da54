package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.Booth;
import com.wellatia.main.greendao.BoothItem;
import com.wellatia.main.greendao.CDBoothDao;
import com.wellatia.main.greendao.CDBoothItemDao;
import com.wellatia.main.greendao.CDFloorplanDao;
import com.wellatia.main.greendao.Floorplan;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs floor plans keyed on "floorplanid", which fills both the row key and the floor plan id. A
 * floor plan row that carries "booths" replaces the stored booths of that floor plan and the items
 * placed on them. Plan images are not listed as files, so getFileNames gives null.
 */
public class FloorPlanParser extends BaseSync<CDFloorplanDao, Floorplan> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseFloorplan(content, (Floorplan) object);
    }

    @Override
    protected String getKeyField() {
        return "floorplanid";
    }

    @Override
    protected AbstractDao<Floorplan, Long> getDao() {
        return getFloorplanDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        return null;
    }

    /**
     * Stores the floor plans, then the booths of each floor plan row that carries them.
     */
    @Override
    public void sync(JSONArray rows) {
        super.sync(rows);

        if (rows == null) {
            return;
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject content = rows.optJSONObject(i);
            if (content == null || !content.has("booths")) {
                continue;
            }
            try {
                saveBooths(content.getInt("floorplanid"), content.getInt("instanceid"), content.getJSONArray("booths"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    protected CDFloorplanDao getFloorplanDao() {
        return AppDatabase.daoSession.getCDFloorplanDao();
    }

    /**
     * The floor plan id, event and name are required; the image defaults to "".
     */
    protected Floorplan parseFloorplan(JSONObject content, Floorplan object) throws JSONException {
        Floorplan f = new Floorplan();

        f.setId(content.getLong("floorplanid"));
        f.setFloorplanId(content.getInt("floorplanid"));
        f.setEventId(content.getInt("instanceid"));
        f.setName(content.getString("name"));
        f.setImageUrl(content.optString("imageurl", ""));

        return f;
    }

    /**
     * Deletes the stored booths of the floor plan and their items, then stores the given booths
     * ("boothid") and their "items" ("itemtype", "itemid"). A booth or item missing its ids is
     * skipped.
     */
    private void saveBooths(int floorplanId, int eventId, JSONArray booths) {
        CDBoothDao boothDao = AppDatabase.daoSession.getCDBoothDao();
        CDBoothItemDao boothItemDao = AppDatabase.daoSession.getCDBoothItemDao();

        List<Booth> storedBooths = boothDao.queryBuilder()
                .where(CDBoothDao.Properties.FloorplanId.eq(floorplanId),
                        CDBoothDao.Properties.EventId.eq(eventId))
                .list();
        List<Object> storedBoothIds = new ArrayList<>();
        for (Booth booth : storedBooths) {
            storedBoothIds.add(booth.getBoothId());
        }
        if (!storedBoothIds.isEmpty()) {
            boothItemDao.deleteInTx(boothItemDao.queryBuilder()
                    .where(CDBoothItemDao.Properties.BoothId.in(storedBoothIds),
                            CDBoothItemDao.Properties.EventId.eq(eventId))
                    .list());
        }
        boothDao.deleteInTx(storedBooths);

        for (int i = 0; i < booths.length(); i++) {
            JSONObject boothJson = booths.optJSONObject(i);
            if (boothJson == null) {
                continue;
            }
            try {
                Booth booth = new Booth();
                booth.setId(boothJson.getLong("boothid"));
                booth.setBoothId(boothJson.getInt("boothid"));
                booth.setFloorplanId(floorplanId);
                booth.setEventId(eventId);
                booth.setX((float) boothJson.optDouble("x", 0));
                booth.setY((float) boothJson.optDouble("y", 0));
                booth.setWidth((float) boothJson.optDouble("width", 0));
                booth.setHeight((float) boothJson.optDouble("height", 0));
                booth.setShape(boothJson.optString("shape", ""));
                booth.setColor(boothJson.optString("color", ""));
                booth.setLabel(boothJson.optString("label", ""));
                boothDao.insertOrReplace(booth);

                JSONArray items = boothJson.optJSONArray("items");
                for (int j = 0; items != null && j < items.length(); j++) {
                    JSONObject itemJson = items.optJSONObject(j);
                    if (itemJson == null || !itemJson.has("itemtype") || !itemJson.has("itemid")) {
                        continue;
                    }
                    BoothItem item = new BoothItem();
                    item.setBoothId(booth.getBoothId());
                    item.setEventId(eventId);
                    item.setItemType(itemJson.getString("itemtype"));
                    item.setItemId(itemJson.getInt("itemid"));
                    boothItemDao.insert(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
