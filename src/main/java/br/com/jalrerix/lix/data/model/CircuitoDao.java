/*
 * Maps Circuito entities to rows of the CIRCUITO SQLite table through greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads copy an entity into statement
 * parameters for insert or update, and readKey and both readEntity variants rebuild entities from
 * cursor rows. All of them rely on one fixed column order, given by the Properties ordinals: a
 * parameter index is the ordinal plus one, and a cursor index is offset plus the ordinal. After an
 * insert, the new row id is written back onto the entity as its key.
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
 * DAO for table "CIRCUITO".
*/
public class CircuitoDao extends AbstractDao<Circuito, Long> {

    public static final String TABLENAME = "CIRCUITO";

    /**
     * Properties of entity Circuito.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in column _id. The ordinals must stay in step with the
         * column order in createTable and with the indexes used in bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Id_externo = new Property(1, String.class, "id_externo", false, "ID_EXTERNO");
        public final static Property SetorId = new Property(2, Long.class, "setorId", false, "SETOR_ID");
        /**
         * Properties with primitive types, from viagem on, map to NOT NULL columns; the Long and
         * String properties above may be NULL.
         */
        public final static Property Viagem = new Property(3, int.class, "viagem", false, "VIAGEM");
        public final static Property Latinicial = new Property(4, double.class, "latinicial", false, "LATINICIAL");
        public final static Property Loninicial = new Property(5, double.class, "loninicial", false, "LONINICIAL");
        public final static Property Latfinal = new Property(6, double.class, "latfinal", false, "LATFINAL");
        public final static Property Lonfinal = new Property(7, double.class, "lonfinal", false, "LONFINAL");
    }


    public CircuitoDao(DaoConfig config) {
        super(config);
    }
    
    public CircuitoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true gives CREATE TABLE IF NOT EXISTS, so the call does nothing when the table
        // is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CIRCUITO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ID_EXTERNO\" TEXT," + // 1: id_externo
                "\"SETOR_ID\" INTEGER," + // 2: setorId
                "\"VIAGEM\" INTEGER NOT NULL ," + // 3: viagem
                "\"LATINICIAL\" REAL NOT NULL ," + // 4: latinicial
                "\"LONINICIAL\" REAL NOT NULL ," + // 5: loninicial
                "\"LATFINAL\" REAL NOT NULL ," + // 6: latfinal
                "\"LONFINAL\" REAL NOT NULL );"); // 7: lonfinal
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CIRCUITO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Circuito entity) {
        // The statement is reused across entities, so its bindings are cleared first; any nullable
        // field skipped below then stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id, parameter 1 stays NULL and SQLite assigns a new INTEGER PRIMARY KEY on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String id_externo = entity.getId_externo();
        if (id_externo != null) {
            stmt.bindString(2, id_externo);
        }
 
        Long setorId = entity.getSetorId();
        if (setorId != null) {
            stmt.bindLong(3, setorId);
        }
        // The remaining fields are primitives and are always bound; for example latinicial,
        // ordinal 4, goes to parameter 5.
        stmt.bindLong(4, entity.getViagem());
        stmt.bindDouble(5, entity.getLatinicial());
        stmt.bindDouble(6, entity.getLoninicial());
        stmt.bindDouble(7, entity.getLatfinal());
        stmt.bindDouble(8, entity.getLonfinal());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Circuito entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement type;
        // the two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String id_externo = entity.getId_externo();
        if (id_externo != null) {
            stmt.bindString(2, id_externo);
        }
 
        Long setorId = entity.getSetorId();
        if (setorId != null) {
            stmt.bindLong(3, setorId);
        }
        stmt.bindLong(4, entity.getViagem());
        stmt.bindDouble(5, entity.getLatinicial());
        stmt.bindDouble(6, entity.getLoninicial());
        stmt.bindDouble(7, entity.getLatfinal());
        stmt.bindDouble(8, entity.getLonfinal());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row, so the key is read at
        // offset + 0, and a NULL key becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Circuito readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so they yield null; primitive columns are read
        // directly, relying on their NOT NULL declaration. With offset 0, lonfinal is read from
        // index 7.
        Circuito entity = new Circuito(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id_externo
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // setorId
            cursor.getInt(offset + 3), // viagem
            cursor.getDouble(offset + 4), // latinicial
            cursor.getDouble(offset + 5), // loninicial
            cursor.getDouble(offset + 6), // latfinal
            cursor.getDouble(offset + 7) // lonfinal
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Circuito entity, int offset) {
        // Overwrites every field of an existing instance, id included, using the same column
        // layout as the constructing variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_externo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSetorId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setViagem(cursor.getInt(offset + 3));
        entity.setLatinicial(cursor.getDouble(offset + 4));
        entity.setLoninicial(cursor.getDouble(offset + 5));
        entity.setLatfinal(cursor.getDouble(offset + 6));
        entity.setLonfinal(cursor.getDouble(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Circuito entity, long rowId) {
        // Storing the generated row id makes hasKey true, so later update or delete calls address
        // this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Circuito entity) {
        // Unlike hasKey, this accepts a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Circuito entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits updates of stored Circuito rows.
        return true;
    }
    
}
