/*
 * Stores ColetaSequencial rows in a six-column SQLite table through greenDAO's AbstractDao. Writes
 * go through bindValues, which fills statement parameters from getters. Reads go through readKey
 * and the two readEntity methods, which take values from a cursor starting at a given offset.
 * Nullable Java fields (id, sequencial_id, observacao) map to nullable columns and are bound only
 * when non-null, while primitives map to NOT NULL columns and are always bound.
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
 * DAO for table "COLETA_SEQUENCIAL".
*/
public class ColetaSequencialDao extends AbstractDao<ColetaSequencial, Long> {

    public static final String TABLENAME = "COLETA_SEQUENCIAL";

    /**
     * Properties of entity ColetaSequencial.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        // Sequencial_id matches Sequencial.idSequencial, the server id, not the local one.
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 is read at offset + 1 and bound at index 2; the column has no NOT NULL,
         * matching the boxed Long field.
         */
        public final static Property Sequencial_id = new Property(1, Long.class, "sequencial_id", false, "SEQUENCIAL_ID");
        public final static Property Quantidade = new Property(2, int.class, "quantidade", false, "QUANTIDADE");
        /**
         * OBSERVACAO is the only TEXT column and may hold NULL.
         */
        public final static Property Observacao = new Property(3, String.class, "observacao", false, "OBSERVACAO");
        public final static Property Puxada = new Property(4, boolean.class, "puxada", false, "PUXADA");
        public final static Property Transmitido = new Property(5, boolean.class, "transmitido", false, "TRANSMITIDO");
    }


    public ColetaSequencialDao(DaoConfig config) {
        super(config);
    }
    
    public ColetaSequencialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the IF NOT EXISTS clause is added, so a repeat call is a no-op
        // instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLETA_SEQUENCIAL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SEQUENCIAL_ID\" INTEGER," + // 1: sequencial_id
                "\"QUANTIDADE\" INTEGER NOT NULL ," + // 2: quantidade
                "\"OBSERVACAO\" TEXT," + // 3: observacao
                "\"PUXADA\" INTEGER NOT NULL ," + // 4: puxada
                "\"TRANSMITIDO\" INTEGER NOT NULL );"); // 5: transmitido
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLETA_SEQUENCIAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ColetaSequencial entity) {
        // Resets all six parameters first; without this, a null sequencial_id or observacao would
        // keep whatever the statement held for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null sequencial_id stays unbound and is stored as NULL, not 0.
        Long sequencial_id = entity.getSequencial_id();
        if (sequencial_id != null) {
            stmt.bindLong(2, sequencial_id);
        }
        // Always bound, since the column is NOT NULL and the field is a primitive int.
        stmt.bindLong(3, entity.getQuantidade());
 
        String observacao = entity.getObservacao();
        if (observacao != null) {
            stmt.bindString(4, observacao);
        }
        // puxada and transmitido become 1 or 0; for example puxada true and transmitido false bind
        // 1 at index 5 and 0 at index 6.
        stmt.bindLong(5, entity.getPuxada() ? 1L: 0L);
        stmt.bindLong(6, entity.getTransmitido() ? 1L: 0L);
    }

    /**
     * Mirror of the overload above for a plain Android SQLiteStatement; a column added to one must
     * be added to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ColetaSequencial entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long sequencial_id = entity.getSequencial_id();
        if (sequencial_id != null) {
            stmt.bindLong(2, sequencial_id);
        }
        stmt.bindLong(3, entity.getQuantidade());
 
        String observacao = entity.getObservacao();
        if (observacao != null) {
            stmt.bindString(4, observacao);
        }
        stmt.bindLong(5, entity.getPuxada() ? 1L: 0L);
        stmt.bindLong(6, entity.getTransmitido() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ColetaSequencial readEntity(Cursor cursor, int offset) {
        // Example: a row (7, 42, 3, NULL, 1, 0) at offset 0 becomes id 7, sequencial_id 42,
        // quantidade 3, observacao null, puxada true and transmitido false.
        ColetaSequencial entity = new ColetaSequencial(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sequencial_id
            cursor.getInt(offset + 2), // quantidade
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // observacao
            cursor.getShort(offset + 4) != 0, // puxada
            cursor.getShort(offset + 5) != 0 // transmitido
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ColetaSequencial entity, int offset) {
        // Overwrites every field of an existing instance from the row, setting fields to null
        // where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSequencial_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setQuantidade(cursor.getInt(offset + 2));
        entity.setObservacao(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPuxada(cursor.getShort(offset + 4) != 0);
        entity.setTransmitido(cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ColetaSequencial entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity so later updates and deletes address
        // the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ColetaSequencial entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ColetaSequencial entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
