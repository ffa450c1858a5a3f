/*
 * Maps ColetaAterro to a two-column SQLite table through greenDAO's AbstractDao. The static
 * methods create and drop the table, bindValues writes an entity into a statement, and readKey and
 * readEntity rebuild it from a cursor row. Column positions must agree in four places: Properties
 * ordinals, CREATE TABLE order, the 1-based bind indexes and the 0-based cursor offsets. Adding a
 * column therefore means editing all four together.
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
 * DAO for table "COLETA_ATERRO".
*/
public class ColetaAterroDao extends AbstractDao<ColetaAterro, Long> {

    public static final String TABLENAME = "COLETA_ATERRO";

    /**
     * Properties of entity ColetaAterro.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        // Transmitido is false until the sync has posted the row.
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 maps to bind index 2 and to cursor column offset + 1.
         */
        public final static Property Transmitido = new Property(1, boolean.class, "transmitido", false, "TRANSMITIDO");
    }


    public ColetaAterroDao(DaoConfig config) {
        super(config);
    }
    
    public ColetaAterroDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLETA_ATERRO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TRANSMITIDO\" INTEGER NOT NULL );"); // 1: transmitido
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLETA_ATERRO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ColetaAterro entity) {
        // Clears earlier bindings so that a parameter skipped below, such as a null id, goes in as
        // SQL NULL instead of a value left from a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the next rowid to the INTEGER PRIMARY KEY
        // and updateKeyAfterInsert copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Booleans are stored as 1 or 0 in an INTEGER NOT NULL column.
        stmt.bindLong(2, entity.getTransmitido() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, for a plain Android statement; the two
     * bodies have to stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ColetaAterro entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTransmitido() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ColetaAterro readEntity(Cursor cursor, int offset) {
        // Reads with offset added so the entity's columns can start anywhere in a wider cursor;
        // transmitido is true for any nonzero short, so a stored 2 also reads true.
        ColetaAterro entity = new ColetaAterro(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0 // transmitido
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ColetaAterro entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTransmitido(cursor.getShort(offset + 1) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ColetaAterro entity, long rowId) {
        // After an insert with a null id, the rowid SQLite chose, say 5, becomes the entity's id
        // and the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ColetaAterro entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ColetaAterro entity) {
        // An entity whose id is null counts as having no key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
