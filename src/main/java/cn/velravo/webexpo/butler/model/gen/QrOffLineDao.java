/*
 * Maps QrOffLine entities to rows of the QR_OFF_LINE table for greenDAO. createTable and dropTable
 * issue the DDL, the two bindValues overloads write an entity's fields into statement parameters,
 * and the readEntity methods build or refill entities from a cursor. Column order is fixed by the
 * Properties ordinals 0 to 6: binds use ordinal plus one, and cursor reads use offset plus
 * ordinal, so all three must stay in step. The key is the nullable _id column, assigned by SQLite
 * on insert and written back through updateKeyAfterInsert.
 */
package cn.velravo.webexpo.butler.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.velravo.webexpo.butler.model.QrOffLine;

/**
 * DAO for table "QR_OFF_LINE". The person field of the entity is not stored.
 */
public class QrOffLineDao extends AbstractDao<QrOffLine, Long> {

    public static final String TABLENAME = "QR_OFF_LINE";

    /**
     * Properties of entity QrOffLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is the column's position in the table and in cursor reads; the
         * boolean marks the primary key, which here is only Id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QrCode = new Property(1, String.class, "qrCode", false, "QR_CODE");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        /**
         * The three counts are primitive int columns declared NOT NULL, so they are always bound
         * and read without null checks.
         */
        public final static Property TotalScanCount = new Property(4, int.class, "totalScanCount", false, "TOTAL_SCAN_COUNT");
        public final static Property OfflineScanCount = new Property(5, int.class, "offlineScanCount", false, "OFFLINE_SCAN_COUNT");
        public final static Property FailedCount = new Property(6, int.class, "failedCount", false, "FAILED_COUNT");
    }


    public QrOffLineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid alias, so an
        // insert with an unbound id gets a fresh row id.
        db.execSQL("CREATE TABLE " + constraint + "\"QR_OFF_LINE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QR_CODE\" TEXT," + // 1: qrCode
                "\"TIME\" TEXT," + // 2: time
                "\"NAME\" TEXT," + // 3: name
                "\"TOTAL_SCAN_COUNT\" INTEGER NOT NULL ," + // 4: totalScanCount
                "\"OFFLINE_SCAN_COUNT\" INTEGER NOT NULL ," + // 5: offlineScanCount
                "\"FAILED_COUNT\" INTEGER NOT NULL );"); // 6: failedCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QR_OFF_LINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QrOffLine entity) {
        // Bindings are cleared first because the statement may be reused; a null field then leaves
        // its parameter unbound, which SQLite treats as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based, one more than the Property ordinal: id is 1, qrCode 2
            // and failedCount 7.
            stmt.bindLong(1, id);
        }

        String qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(2, qrCode);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getTotalScanCount());
        stmt.bindLong(6, entity.getOfflineScanCount());
        stmt.bindLong(7, entity.getFailedCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QrOffLine entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(2, qrCode);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getTotalScanCount());
        stmt.bindLong(6, entity.getOfflineScanCount());
        stmt.bindLong(7, entity.getFailedCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the row at offset, checked with isNull so a NULL _id
        // gives null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QrOffLine readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order id, qrCode, time, name, then the three counts;
        // offset lets the entity start mid-row, so with offset 3 the name is read from column 6.
        QrOffLine entity = new QrOffLine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // qrCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // totalScanCount
            cursor.getInt(offset + 5), // offlineScanCount
            cursor.getInt(offset + 6) // failedCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QrOffLine entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQrCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTotalScanCount(cursor.getInt(offset + 4));
        entity.setOfflineScanCount(cursor.getInt(offset + 5));
        entity.setFailedCount(cursor.getInt(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(QrOffLine entity, long rowId) {
        // Copies the row id SQLite assigned onto the entity, so later updates and deletes address
        // the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QrOffLine entity) {
        // Returns null for a null entity, whereas hasKey below has no such check and needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity carries an id at all.
     */
    @Override
    public boolean hasKey(QrOffLine entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
