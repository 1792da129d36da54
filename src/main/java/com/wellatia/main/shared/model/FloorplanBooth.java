package com.wellatia.main.shared.model;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.Booth;
import com.wellatia.main.greendao.BoothItem;
import com.wellatia.main.greendao.CDBoothDao;
import com.wellatia.main.greendao.Floorplan;

/**
 * An exhibitor's booth on a floorplan. Built off the main thread: the booth's label is read from
 * the booth table here.
 */
public class FloorplanBooth {
    private final Floorplan floorplan;
    private final BoothRef booth;

    public FloorplanBooth(Floorplan floorplan, BoothItem item) {
        this.floorplan = floorplan;
        int boothId = item.getBoothId() == null ? 0 : item.getBoothId();
        String number = null;
        if (AppDatabase.daoSession != null) {
            Booth row = AppDatabase.daoSession.getCDBoothDao().queryBuilder()
                    .where(CDBoothDao.Properties.BoothId.eq(boothId),
                            CDBoothDao.Properties.EventId.eq(AppConstants.eventId))
                    .limit(1)
                    .unique();
            if (row != null) {
                number = row.getLabel();
            }
        }
        // A booth without a label is shown by its id.
        this.booth = new BoothRef(boothId, number == null || number.isEmpty() ? String.valueOf(boothId) : number);
    }

    public Floorplan getFloorplan() {
        return floorplan;
    }

    /**
     * The booth as shown on its chip
     */
    public BoothRef getBooth() {
        return booth;
    }

    /**
     * The booth as the map finds it: its id is the "boothid" the map marks
     */
    public BoothRef getMapRef() {
        return booth;
    }

    public static class BoothRef {
        private final int id;
        private final String number;

        BoothRef(int id, String number) {
            this.id = id;
            this.number = number;
        }

        public int getId() {
            return id;
        }

        /**
         * The booth's label on the floorplan
         */
        public String getNumber() {
            return number;
        }
    }
}
