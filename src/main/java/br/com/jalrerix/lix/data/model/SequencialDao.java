/*
 * Maps Sequencial objects to rows of the SEQUENCIAL table and back for greenDAO. createTable and
 * dropTable run the table's DDL. bindValues copies an entity's fields into the numbered parameters
 * of a write statement, and the readEntity methods copy a cursor row into a new or existing
 * entity. Column positions come from the ordinals in Properties, so the DDL, both bindValues
 * overloads and both readEntity methods must list columns in that same order. No column is
 * declared as primary key, so the key type is Void and the key methods report no key.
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
 * DAO for table "SEQUENCIAL".
*/
public class SequencialDao extends AbstractDao<Sequencial, Void> {

    /**
     * Must match the quoted table name written into createTable and dropTable, which build their
     * SQL from literals rather than from this constant.
     */
    public static final String TABLENAME = "SEQUENCIAL";

    /**
     * Properties of entity Sequencial.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position. readEntity reads a property at offset plus
         * that number, and bindValues binds it at that number plus one because statement
         * parameters count from 1. For example, Numero, ordinal 5, is read at offset + 5 and bound
         * at parameter 6. The fourth argument is false everywhere, so even ID is not a primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property IdSequencial = new Property(1, Long.class, "idSequencial", false, "ID_SEQUENCIAL");
        public final static Property CircuitoId = new Property(2, Long.class, "circuitoId", false, "CIRCUITO_ID");
        /**
         * Properties with primitive types (double, int, boolean) map to NOT NULL columns in
         * createTable, while boxed Long and String properties map to nullable columns.
         */
        public final static Property Latordem = new Property(3, double.class, "latordem", false, "LATORDEM");
        public final static Property Lonordem = new Property(4, double.class, "lonordem", false, "LONORDEM");
        public final static Property Numero = new Property(5, int.class, "numero", false, "NUMERO");
        public final static Property TotalColetado = new Property(6, int.class, "totalColetado", false, "TOTAL_COLETADO");
        public final static Property TotalColetadoEstimado = new Property(7, double.class, "totalColetadoEstimado", false, "TOTAL_COLETADO_ESTIMADO");
        /**
         * Booleans have no SQLite type of their own and are stored in an INTEGER column as 1 or 0.
         */
        public final static Property Percorrido = new Property(8, boolean.class, "percorrido", false, "PERCORRIDO");
        public final static Property Data = new Property(9, String.class, "data", false, "DATA");
        public final static Property LogradouroPercurso = new Property(10, String.class, "logradouroPercurso", false, "LOGRADOURO_PERCURSO");
        public final static Property Observacao = new Property(11, String.class, "observacao", false, "OBSERVACAO");
        public final static Property Puxada = new Property(12, boolean.class, "puxada", false, "PUXADA");
        public final static Property TamanhoPercurso = new Property(13, int.class, "tamanhoPercurso", false, "TAMANHO_PERCURSO");
        public final static Property Servico = new Property(14, String.class, "servico", false, "SERVICO");
    }

    public SequencialDao(DaoConfig config) {
        super(config);
    }
    
    public SequencialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, calling this on a database that already has the table leaves
        // it untouched instead of making execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is a plain INTEGER without PRIMARY KEY, so SQLite accepts NULL or repeated ID values
        // here. Each column's type and order must match its Properties ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"SEQUENCIAL\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"ID_SEQUENCIAL\" INTEGER," + // 1: idSequencial
                "\"CIRCUITO_ID\" INTEGER," + // 2: circuitoId
                "\"LATORDEM\" REAL NOT NULL ," + // 3: latordem
                "\"LONORDEM\" REAL NOT NULL ," + // 4: lonordem
                "\"NUMERO\" INTEGER NOT NULL ," + // 5: numero
                "\"TOTAL_COLETADO\" INTEGER NOT NULL ," + // 6: totalColetado
                "\"TOTAL_COLETADO_ESTIMADO\" REAL NOT NULL ," + // 7: totalColetadoEstimado
                "\"PERCORRIDO\" INTEGER NOT NULL ," + // 8: percorrido
                "\"DATA\" TEXT," + // 9: data
                "\"LOGRADOURO_PERCURSO\" TEXT," + // 10: logradouroPercurso
                "\"OBSERVACAO\" TEXT," + // 11: observacao
                "\"PUXADA\" INTEGER NOT NULL ," + // 12: puxada
                "\"TAMANHO_PERCURSO\" INTEGER NOT NULL ," + // 13: tamanhoPercurso
                "\"SERVICO\" TEXT);"); // 14: servico
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEQUENCIAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Sequencial entity) {
        // A statement can be reused for several entities. Clearing resets every parameter to NULL,
        // so a null field, which is skipped below, is written as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // Nullable Long and String fields are bound only when non-null, leaving their parameter
        // NULL otherwise.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long idSequencial = entity.getIdSequencial();
        if (idSequencial != null) {
            stmt.bindLong(2, idSequencial);
        }
 
        Long circuitoId = entity.getCircuitoId();
        if (circuitoId != null) {
            stmt.bindLong(3, circuitoId);
        }
        stmt.bindDouble(4, entity.getLatordem());
        stmt.bindDouble(5, entity.getLonordem());
        stmt.bindLong(6, entity.getNumero());
        stmt.bindLong(7, entity.getTotalColetado());
        stmt.bindDouble(8, entity.getTotalColetadoEstimado());
        // Writes true as 1 and false as 0. readEntity turns any nonzero value back into true.
        stmt.bindLong(9, entity.getPercorrido() ? 1L: 0L);
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(10, data);
        }
 
        String logradouroPercurso = entity.getLogradouroPercurso();
        if (logradouroPercurso != null) {
            stmt.bindString(11, logradouroPercurso);
        }
 
        String observacao = entity.getObservacao();
        if (observacao != null) {
            stmt.bindString(12, observacao);
        }
        stmt.bindLong(13, entity.getPuxada() ? 1L: 0L);
        stmt.bindLong(14, entity.getTamanhoPercurso());
 
        String servico = entity.getServico();
        if (servico != null) {
            stmt.bindString(15, servico);
        }
    }

    /**
     * Binds the same values at the same positions as the DatabaseStatement overload, but on the
     * platform SQLiteStatement. Both overloads must change together so that either statement path
     * writes the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Sequencial entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long idSequencial = entity.getIdSequencial();
        if (idSequencial != null) {
            stmt.bindLong(2, idSequencial);
        }
 
        Long circuitoId = entity.getCircuitoId();
        if (circuitoId != null) {
            stmt.bindLong(3, circuitoId);
        }
        stmt.bindDouble(4, entity.getLatordem());
        stmt.bindDouble(5, entity.getLonordem());
        stmt.bindLong(6, entity.getNumero());
        stmt.bindLong(7, entity.getTotalColetado());
        stmt.bindDouble(8, entity.getTotalColetadoEstimado());
        stmt.bindLong(9, entity.getPercorrido() ? 1L: 0L);
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(10, data);
        }
 
        String logradouroPercurso = entity.getLogradouroPercurso();
        if (logradouroPercurso != null) {
            stmt.bindString(11, logradouroPercurso);
        }
 
        String observacao = entity.getObservacao();
        if (observacao != null) {
            stmt.bindString(12, observacao);
        }
        stmt.bindLong(13, entity.getPuxada() ? 1L: 0L);
        stmt.bindLong(14, entity.getTamanhoPercurso());
 
        String servico = entity.getServico();
        if (servico != null) {
            stmt.bindString(15, servico);
        }
    }

    /**
     * With no primary-key column there is nothing to read, so the key is null for every row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Sequencial readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. Nullable columns are
        // checked with isNull so SQL NULL becomes Java null, while NOT NULL columns are read
        // straight into primitives.
        Sequencial entity = new Sequencial( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // idSequencial
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // circuitoId
            cursor.getDouble(offset + 3), // latordem
            cursor.getDouble(offset + 4), // lonordem
            cursor.getInt(offset + 5), // numero
            cursor.getInt(offset + 6), // totalColetado
            cursor.getDouble(offset + 7), // totalColetadoEstimado
            cursor.getShort(offset + 8) != 0, // percorrido
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // data
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // logradouroPercurso
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // observacao
            cursor.getShort(offset + 12) != 0, // puxada
            cursor.getInt(offset + 13), // tamanhoPercurso
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // servico
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Sequencial entity, int offset) {
        // Refills an existing entity in place from the same positions as the constructor-based
        // readEntity. Every field is overwritten, nullable ones with null when the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdSequencial(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCircuitoId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLatordem(cursor.getDouble(offset + 3));
        entity.setLonordem(cursor.getDouble(offset + 4));
        entity.setNumero(cursor.getInt(offset + 5));
        entity.setTotalColetado(cursor.getInt(offset + 6));
        entity.setTotalColetadoEstimado(cursor.getDouble(offset + 7));
        // The 1/0 flag is read as a short, and any nonzero value becomes true.
        entity.setPercorrido(cursor.getShort(offset + 8) != 0);
        entity.setData(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLogradouroPercurso(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setObservacao(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPuxada(cursor.getShort(offset + 12) != 0);
        entity.setTamanhoPercurso(cursor.getInt(offset + 13));
        entity.setServico(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(Sequencial entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Sequencial entity) {
        // Returns null for every entity because there is no key field.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Sequencial entity) {
        // Returns false for every entity, since there is no key field to test.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
