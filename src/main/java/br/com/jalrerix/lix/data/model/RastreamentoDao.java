/*
 * Maps Rastreamento objects to the five-column RASTREAMENTO table for greenDAO's AbstractDao,
 * which decides when each method runs. Writes go through bindValues into statement slots 1 to 5.
 * Reads come back through readKey and readEntity from a cursor offset. After an insert,
 * updateKeyAfterInsert stores the new row id in the entity. Properties, createTable, bindValues
 * and readEntity share one column order, so a change must be made in all four.
 */
package br.com.jalrerix.lix.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "RASTREAMENTO".
*/
public class RastreamentoDao extends AbstractDao<Rastreamento, Long> {

    public static final String TABLENAME = "RASTREAMENTO";

    /**
     * Properties of entity Rastreamento.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        // Dt is an ISO date-time text (yyyy-MM-ddTHH:mm:ss); spd is the speed in km/h.
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The first argument is the column position that readEntity adds to its offset, so Lat is
         * read at offset plus 1. The fourth argument marks the primary key and is true only for
         * Id.
         */
        public final static Property Lat = new Property(1, double.class, "lat", false, "LAT");
        public final static Property Lon = new Property(2, double.class, "lon", false, "LON");
        public final static Property Dt = new Property(3, String.class, "dt", false, "DT");
        public final static Property Spd = new Property(4, int.class, "spd", false, "SPD");
    }


    public RastreamentoDao(DaoConfig config) {
        super(config);
    }
    
    public RastreamentoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields map to NOT NULL columns while DT stays nullable, which matches the null
        // checks on dt in bindValues and readEntity. An _id bound as NULL gets a fresh row id from
        // SQLite's INTEGER PRIMARY KEY.
        db.execSQL("CREATE TABLE " + constraint + "\"RASTREAMENTO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LAT\" REAL NOT NULL ," + // 1: lat
                "\"LON\" REAL NOT NULL ," + // 2: lon
                "\"DT\" TEXT," + // 3: dt
                "\"SPD\" INTEGER NOT NULL );"); // 4: spd
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RASTREAMENTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Rastreamento entity) {
        // The statement is reused across entities. Clearing first makes any slot skipped below (id
        // or dt when null) bind NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getLat());
        stmt.bindDouble(3, entity.getLon());
 
        String dt = entity.getDt();
        if (dt != null) {
            stmt.bindString(4, dt);
        }
        // Slot numbers are column position plus one, so spd at column 4 binds to slot 5.
        stmt.bindLong(5, entity.getSpd());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Rastreamento entity) {
        // Mirrors the DatabaseStatement overload; the base class may call either one, so keep both
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getLat());
        stmt.bindDouble(3, entity.getLon());
 
        String dt = entity.getDt();
        if (dt != null) {
            stmt.bindString(4, dt);
        }
        stmt.bindLong(5, entity.getSpd());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so column n is read at offset
        // plus n.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Rastreamento readEntity(Cursor cursor, int offset) {
        // A NULL id or dt becomes Java null; the NOT NULL columns are read directly as primitives.
        Rastreamento entity = new Rastreamento(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getDouble(offset + 1), // lat
            cursor.getDouble(offset + 2), // lon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dt
            cursor.getInt(offset + 4) // spd
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Rastreamento entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLat(cursor.getDouble(offset + 1));
        entity.setLon(cursor.getDouble(offset + 2));
        entity.setDt(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSpd(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Rastreamento entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Rastreamento entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Rastreamento entity) {
        // Unlike getKey, this expects a non-null entity; a null id means it holds no key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
