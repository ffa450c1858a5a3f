/*
 * Maps SetorResume objects to rows of the SETOR_RESUME table for greenDAO. createTable and
 * dropTable manage the schema. bindValues writes an entity's fields into statement parameters, and
 * readEntity and readKey rebuild entities and keys from cursor rows. The _id column is an INTEGER
 * PRIMARY KEY holding the entity's Long id. When an entity is inserted with a null id, SQLite
 * picks the row id and updateKeyAfterInsert stores it back in the entity, after which getKey and
 * hasKey see it. Column order comes from the Properties ordinals and must match the DDL, both
 * bindValues overloads and both readEntity methods.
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
 * DAO for table "SETOR_RESUME".
*/
public class SetorResumeDao extends AbstractDao<SetorResume, Long> {

    /**
     * Must match the quoted name in createTable and dropTable, which do not use this constant.
     */
    public static final String TABLENAME = "SETOR_RESUME";

    /**
     * Properties of entity SetorResume.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only property whose fourth argument is true, marking it as primary key, and
         * its column is named _id. The first argument is the column position: CargaColetada,
         * ordinal 9, is read at offset + 9 and bound at parameter 10, since parameters count from
         * 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Rota_id = new Property(1, Long.class, "rota_id", false, "ROTA_ID");
        public final static Property CodigoSetor = new Property(2, Long.class, "codigoSetor", false, "CODIGO_SETOR");
        public final static Property CodigoExterno = new Property(3, String.class, "codigoExterno", false, "CODIGO_EXTERNO");
        /**
         * Primitive double and int properties map to NOT NULL columns, while Long and String
         * properties map to nullable ones.
         */
        public final static Property KmPrevisto = new Property(4, double.class, "kmPrevisto", false, "KM_PREVISTO");
        public final static Property KmRealizado = new Property(5, double.class, "kmRealizado", false, "KM_REALIZADO");
        public final static Property Completude = new Property(6, double.class, "completude", false, "COMPLETUDE");
        public final static Property Segmentos = new Property(7, int.class, "segmentos", false, "SEGMENTOS");
        public final static Property SegmentosRealizados = new Property(8, int.class, "segmentosRealizados", false, "SEGMENTOS_REALIZADOS");
        public final static Property CargaColetada = new Property(9, double.class, "cargaColetada", false, "CARGA_COLETADA");
        public final static Property TotalCircuitos = new Property(10, int.class, "totalCircuitos", false, "TOTAL_CIRCUITOS");
        public final static Property Coletas = new Property(11, int.class, "coletas", false, "COLETAS");
        public final static Property ColetasRealizadas = new Property(12, int.class, "coletasRealizadas", false, "COLETAS_REALIZADAS");
        public final static Property Duracao = new Property(13, String.class, "duracao", false, "DURACAO");
        public final static Property UltimaAtualizacao = new Property(14, String.class, "ultimaAtualizacao", false, "ULTIMA_ATUALIZACAO");
        public final static Property Motorista = new Property(15, String.class, "motorista", false, "MOTORISTA");
    }

    public SetorResumeDao(DaoConfig config) {
        super(config);
    }
    
    public SetorResumeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, calling this again on an existing table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, an INTEGER PRIMARY KEY column aliases the rowid. Its values are unique, and a
        // NULL written to it on insert is replaced by a newly chosen id.
        db.execSQL("CREATE TABLE " + constraint + "\"SETOR_RESUME\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ROTA_ID\" INTEGER," + // 1: rota_id
                "\"CODIGO_SETOR\" INTEGER," + // 2: codigoSetor
                "\"CODIGO_EXTERNO\" TEXT," + // 3: codigoExterno
                "\"KM_PREVISTO\" REAL NOT NULL ," + // 4: kmPrevisto
                "\"KM_REALIZADO\" REAL NOT NULL ," + // 5: kmRealizado
                "\"COMPLETUDE\" REAL NOT NULL ," + // 6: completude
                "\"SEGMENTOS\" INTEGER NOT NULL ," + // 7: segmentos
                "\"SEGMENTOS_REALIZADOS\" INTEGER NOT NULL ," + // 8: segmentosRealizados
                "\"CARGA_COLETADA\" REAL NOT NULL ," + // 9: cargaColetada
                "\"TOTAL_CIRCUITOS\" INTEGER NOT NULL ," + // 10: totalCircuitos
                "\"COLETAS\" INTEGER NOT NULL ," + // 11: coletas
                "\"COLETAS_REALIZADAS\" INTEGER NOT NULL ," + // 12: coletasRealizadas
                "\"DURACAO\" TEXT," + // 13: duracao
                "\"ULTIMA_ATUALIZACAO\" TEXT," + // 14: ultimaAtualizacao
                "\"MOTORISTA\" TEXT);"); // 15: motorista
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SETOR_RESUME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SetorResume entity) {
        // Resets every parameter to NULL first, so a null field skipped below is written as NULL
        // rather than keeping a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets SQLite assign the id on insert. A set id
        // writes that exact value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long rota_id = entity.getRota_id();
        if (rota_id != null) {
            stmt.bindLong(2, rota_id);
        }
 
        Long codigoSetor = entity.getCodigoSetor();
        if (codigoSetor != null) {
            stmt.bindLong(3, codigoSetor);
        }
 
        String codigoExterno = entity.getCodigoExterno();
        if (codigoExterno != null) {
            stmt.bindString(4, codigoExterno);
        }
        // Primitive fields are always bound, so an unset number is stored as 0, never NULL, which
        // keeps the NOT NULL columns satisfied.
        stmt.bindDouble(5, entity.getKmPrevisto());
        stmt.bindDouble(6, entity.getKmRealizado());
        stmt.bindDouble(7, entity.getCompletude());
        stmt.bindLong(8, entity.getSegmentos());
        stmt.bindLong(9, entity.getSegmentosRealizados());
        stmt.bindDouble(10, entity.getCargaColetada());
        stmt.bindLong(11, entity.getTotalCircuitos());
        stmt.bindLong(12, entity.getColetas());
        stmt.bindLong(13, entity.getColetasRealizadas());
 
        String duracao = entity.getDuracao();
        if (duracao != null) {
            stmt.bindString(14, duracao);
        }
 
        String ultimaAtualizacao = entity.getUltimaAtualizacao();
        if (ultimaAtualizacao != null) {
            stmt.bindString(15, ultimaAtualizacao);
        }
 
        String motorista = entity.getMotorista();
        if (motorista != null) {
            stmt.bindString(16, motorista);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SetorResume entity) {
        // Binds the same values at the same positions as the DatabaseStatement overload, but on
        // the platform SQLiteStatement. The two must change together so both paths write identical
        // rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long rota_id = entity.getRota_id();
        if (rota_id != null) {
            stmt.bindLong(2, rota_id);
        }
 
        Long codigoSetor = entity.getCodigoSetor();
        if (codigoSetor != null) {
            stmt.bindLong(3, codigoSetor);
        }
 
        String codigoExterno = entity.getCodigoExterno();
        if (codigoExterno != null) {
            stmt.bindString(4, codigoExterno);
        }
        stmt.bindDouble(5, entity.getKmPrevisto());
        stmt.bindDouble(6, entity.getKmRealizado());
        stmt.bindDouble(7, entity.getCompletude());
        stmt.bindLong(8, entity.getSegmentos());
        stmt.bindLong(9, entity.getSegmentosRealizados());
        stmt.bindDouble(10, entity.getCargaColetada());
        stmt.bindLong(11, entity.getTotalCircuitos());
        stmt.bindLong(12, entity.getColetas());
        stmt.bindLong(13, entity.getColetasRealizadas());
 
        String duracao = entity.getDuracao();
        if (duracao != null) {
            stmt.bindString(14, duracao);
        }
 
        String ultimaAtualizacao = entity.getUltimaAtualizacao();
        if (ultimaAtualizacao != null) {
            stmt.bindString(15, ultimaAtualizacao);
        }
 
        String motorista = entity.getMotorista();
        if (motorista != null) {
            stmt.bindString(16, motorista);
        }
    }

    /**
     * The key is the _id column at the start of this entity's columns. It returns null only when
     * that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SetorResume readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. Nullable columns go
        // through isNull so SQL NULL becomes Java null, and NOT NULL columns are read straight
        // into primitives.
        SetorResume entity = new SetorResume( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // rota_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // codigoSetor
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // codigoExterno
            cursor.getDouble(offset + 4), // kmPrevisto
            cursor.getDouble(offset + 5), // kmRealizado
            cursor.getDouble(offset + 6), // completude
            cursor.getInt(offset + 7), // segmentos
            cursor.getInt(offset + 8), // segmentosRealizados
            cursor.getDouble(offset + 9), // cargaColetada
            cursor.getInt(offset + 10), // totalCircuitos
            cursor.getInt(offset + 11), // coletas
            cursor.getInt(offset + 12), // coletasRealizadas
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // duracao
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ultimaAtualizacao
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // motorista
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SetorResume entity, int offset) {
        // Overwrites every field of an existing entity from the same positions as the
        // constructor-based readEntity, setting nullable fields to null when their column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRota_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCodigoSetor(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCodigoExterno(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setKmPrevisto(cursor.getDouble(offset + 4));
        entity.setKmRealizado(cursor.getDouble(offset + 5));
        entity.setCompletude(cursor.getDouble(offset + 6));
        entity.setSegmentos(cursor.getInt(offset + 7));
        entity.setSegmentosRealizados(cursor.getInt(offset + 8));
        entity.setCargaColetada(cursor.getDouble(offset + 9));
        entity.setTotalCircuitos(cursor.getInt(offset + 10));
        entity.setColetas(cursor.getInt(offset + 11));
        entity.setColetasRealizadas(cursor.getInt(offset + 12));
        entity.setDuracao(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUltimaAtualizacao(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMotorista(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SetorResume entity, long rowId) {
        // Copies the row id chosen by the insert into the entity and returns it as the key. For
        // example, an entity inserted with a null id that SQLite stores as row 12 leaves here with
        // id 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SetorResume entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SetorResume entity) {
        // Unlike getKey, this reads entity without a null check, so entity must be non-null. It
        // becomes true once id is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
