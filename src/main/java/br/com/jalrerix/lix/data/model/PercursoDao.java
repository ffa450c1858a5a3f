/*
 * Persists Percurso entities in an eight-column SQLite table via greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues copies getters into statement parameters
 * 1 to 8, and readEntity reads cursor columns offset + 0 to offset + 7 back into an entity. After
 * an insert, updateKeyAfterInsert stores the new rowid in the entity, which getKey and hasKey then
 * report.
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
 * DAO for table "PERCURSO".
*/
public class PercursoDao extends AbstractDao<Percurso, Long> {

    public static final String TABLENAME = "PERCURSO";

    /**
     * Properties of entity Percurso.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        // A segment of the route from (latp1, lonp1) to (latp2, lonp2).
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal n is read at offset + n and bound at index n + 1; Logradouro, for instance, uses
         * offset + 1 and index 2.
         */
        public final static Property Logradouro = new Property(1, String.class, "logradouro", false, "LOGRADOURO");
        /**
         * DISTANCIA is INTEGER NOT NULL, matching the primitive int field.
         */
        public final static Property Distancia = new Property(2, int.class, "distancia", false, "DISTANCIA");
        public final static Property Servico = new Property(3, String.class, "servico", false, "SERVICO");
        /**
         * The four coordinates are REAL NOT NULL columns, read and written as doubles.
         */
        public final static Property Latp1 = new Property(4, double.class, "latp1", false, "LATP1");
        public final static Property Lonp1 = new Property(5, double.class, "lonp1", false, "LONP1");
        public final static Property Latp2 = new Property(6, double.class, "latp2", false, "LATP2");
        public final static Property Lonp2 = new Property(7, double.class, "lonp2", false, "LONP2");
    }


    public PercursoDao(DaoConfig config) {
        super(config);
    }
    
    public PercursoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false no clause is added, so the CREATE fails if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PERCURSO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOGRADOURO\" TEXT," + // 1: logradouro
                "\"DISTANCIA\" INTEGER NOT NULL ," + // 2: distancia
                "\"SERVICO\" TEXT," + // 3: servico
                "\"LATP1\" REAL NOT NULL ," + // 4: latp1
                "\"LONP1\" REAL NOT NULL ," + // 5: lonp1
                "\"LATP2\" REAL NOT NULL ," + // 6: latp2
                "\"LONP2\" REAL NOT NULL );"); // 7: lonp2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERCURSO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Percurso entity) {
        // Clearing first means parameters 2 and 4, skipped when logradouro or servico is null, are
        // written as NULL rather than a prior entity's text.
        stmt.clearBindings();
 
        // A null id is not bound, letting SQLite pick the rowid for the INTEGER PRIMARY KEY.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String logradouro = entity.getLogradouro();
        if (logradouro != null) {
            stmt.bindString(2, logradouro);
        }
        // Always bound, since distancia cannot be null.
        stmt.bindLong(3, entity.getDistancia());
 
        String servico = entity.getServico();
        if (servico != null) {
            stmt.bindString(4, servico);
        }
        // Coordinates are always bound, at indexes 5 to 8, matching columns LATP1 to LONP2.
        stmt.bindDouble(5, entity.getLatp1());
        stmt.bindDouble(6, entity.getLonp1());
        stmt.bindDouble(7, entity.getLatp2());
        stmt.bindDouble(8, entity.getLonp2());
    }

    /**
     * Identical binding for Android's SQLiteStatement; keep both overloads in step when a column
     * changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Percurso entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String logradouro = entity.getLogradouro();
        if (logradouro != null) {
            stmt.bindString(2, logradouro);
        }
        stmt.bindLong(3, entity.getDistancia());
 
        String servico = entity.getServico();
        if (servico != null) {
            stmt.bindString(4, servico);
        }
        stmt.bindDouble(5, entity.getLatp1());
        stmt.bindDouble(6, entity.getLonp1());
        stmt.bindDouble(7, entity.getLatp2());
        stmt.bindDouble(8, entity.getLonp2());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so a row's key is available without building the whole
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Percurso readEntity(Cursor cursor, int offset) {
        // Example: a row (3, "X", 120, NULL, -23.5, -46.6, -23.6, -46.7) read at offset 0 gives id
        // 3, logradouro "X", distancia 120, servico null and the four doubles in field order.
        Percurso entity = new Percurso(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // logradouro
            cursor.getInt(offset + 2), // distancia
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // servico
            cursor.getDouble(offset + 4), // latp1
            cursor.getDouble(offset + 5), // lonp1
            cursor.getDouble(offset + 6), // latp2
            cursor.getDouble(offset + 7) // lonp2
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Percurso entity, int offset) {
        // Refreshes an existing instance in place, setting every field including nulls, so no
        // stale value survives a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLogradouro(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDistancia(cursor.getInt(offset + 2));
        entity.setServico(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatp1(cursor.getDouble(offset + 4));
        entity.setLonp1(cursor.getDouble(offset + 5));
        entity.setLatp2(cursor.getDouble(offset + 6));
        entity.setLonp2(cursor.getDouble(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Percurso entity, long rowId) {
        // Stores the new rowid, for example 12, as the entity's id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Percurso entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Percurso entity) {
        // True once an id is present, whether the caller set it or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True because Percurso exposes setters, which updateKeyAfterInsert and the in-place
        // readEntity rely on.
        return true;
    }
    
}
