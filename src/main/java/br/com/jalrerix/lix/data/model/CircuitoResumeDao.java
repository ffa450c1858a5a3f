/*
 * Stores CircuitoResume entities in the CIRCUITO_RESUME SQLite table through greenDAO: codes,
 * planned and realized km, completude, segment counts, cargaColetada, duracao, viagem, start and
 * end coordinates, and six text fields from dataInicio to motorista. createTable and dropTable
 * manage the schema, the two bindValues overloads copy an entity into statement parameters, and
 * readKey and the two readEntity methods rebuild entities from cursor rows. Every step depends on
 * one column order set by the Properties ordinals 0 to 21: a parameter index is the ordinal plus
 * one, and a cursor index is offset plus the ordinal. After an insert, the new row id becomes the
 * entity's key.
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
 * DAO for table "CIRCUITO_RESUME".
*/
public class CircuitoResumeDao extends AbstractDao<CircuitoResume, Long> {

    /**
     * The SQL strings below repeat this name literally, so a rename must change both.
     */
    public static final String TABLENAME = "CIRCUITO_RESUME";

    /**
     * Properties of entity CircuitoResume.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id. Ordinals 0 to 21 must match the column order in
         * createTable and the indexes in bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CodigoCircuito = new Property(1, Long.class, "codigoCircuito", false, "CODIGO_CIRCUITO");
        public final static Property CodigoSetor = new Property(2, Long.class, "codigoSetor", false, "CODIGO_SETOR");
        /**
         * Long and String properties such as codigoExterno map to nullable columns and are bound
         * only when set.
         */
        public final static Property CodigoExterno = new Property(3, String.class, "codigoExterno", false, "CODIGO_EXTERNO");
        /**
         * Primitive double and int properties map to NOT NULL columns and are always bound.
         */
        public final static Property KmPrevisto = new Property(4, double.class, "kmPrevisto", false, "KM_PREVISTO");
        public final static Property KmRealizado = new Property(5, double.class, "kmRealizado", false, "KM_REALIZADO");
        public final static Property Completude = new Property(6, double.class, "completude", false, "COMPLETUDE");
        public final static Property Segmentos = new Property(7, int.class, "segmentos", false, "SEGMENTOS");
        public final static Property SegmentosRealizados = new Property(8, int.class, "segmentosRealizados", false, "SEGMENTOS_REALIZADOS");
        public final static Property CargaColetada = new Property(9, double.class, "cargaColetada", false, "CARGA_COLETADA");
        /**
         * duracao is text, not a number, and sits between the numeric summary fields and viagem;
         * its parameter index is 11.
         */
        public final static Property Duracao = new Property(10, String.class, "duracao", false, "DURACAO");
        public final static Property Viagem = new Property(11, int.class, "viagem", false, "VIAGEM");
        public final static Property Latinicial = new Property(12, double.class, "latinicial", false, "LATINICIAL");
        public final static Property Loninicial = new Property(13, double.class, "loninicial", false, "LONINICIAL");
        public final static Property Latfinal = new Property(14, double.class, "latfinal", false, "LATFINAL");
        public final static Property Lonfinal = new Property(15, double.class, "lonfinal", false, "LONFINAL");
        /**
         * The dates and the kmInicioColeta and kmFimColeta values are stored as TEXT, so sorting
         * by them in a query compares strings, not numbers or times.
         */
        public final static Property DataInicio = new Property(16, String.class, "dataInicio", false, "DATA_INICIO");
        public final static Property DataFim = new Property(17, String.class, "dataFim", false, "DATA_FIM");
        public final static Property KmInicioColeta = new Property(18, String.class, "kmInicioColeta", false, "KM_INICIO_COLETA");
        public final static Property KmFimColeta = new Property(19, String.class, "kmFimColeta", false, "KM_FIM_COLETA");
        public final static Property UltimaAtualizacao = new Property(20, String.class, "ultimaAtualizacao", false, "ULTIMA_ATUALIZACAO");
        public final static Property Motorista = new Property(21, String.class, "motorista", false, "MOTORISTA");
    }


    public CircuitoResumeDao(DaoConfig config) {
        super(config);
    }
    
    public CircuitoResumeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true gives CREATE TABLE IF NOT EXISTS, so the call does nothing on an existing table;
        // with false, SQLite reports an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here defines the ordinals: for example, KM_PREVISTO is the fifth
        // column, ordinal 4, and is bound as parameter 5.
        db.execSQL("CREATE TABLE " + constraint + "\"CIRCUITO_RESUME\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CODIGO_CIRCUITO\" INTEGER," + // 1: codigoCircuito
                "\"CODIGO_SETOR\" INTEGER," + // 2: codigoSetor
                "\"CODIGO_EXTERNO\" TEXT," + // 3: codigoExterno
                "\"KM_PREVISTO\" REAL NOT NULL ," + // 4: kmPrevisto
                "\"KM_REALIZADO\" REAL NOT NULL ," + // 5: kmRealizado
                "\"COMPLETUDE\" REAL NOT NULL ," + // 6: completude
                "\"SEGMENTOS\" INTEGER NOT NULL ," + // 7: segmentos
                "\"SEGMENTOS_REALIZADOS\" INTEGER NOT NULL ," + // 8: segmentosRealizados
                "\"CARGA_COLETADA\" REAL NOT NULL ," + // 9: cargaColetada
                "\"DURACAO\" TEXT," + // 10: duracao
                "\"VIAGEM\" INTEGER NOT NULL ," + // 11: viagem
                "\"LATINICIAL\" REAL NOT NULL ," + // 12: latinicial
                "\"LONINICIAL\" REAL NOT NULL ," + // 13: loninicial
                "\"LATFINAL\" REAL NOT NULL ," + // 14: latfinal
                "\"LONFINAL\" REAL NOT NULL ," + // 15: lonfinal
                "\"DATA_INICIO\" TEXT," + // 16: dataInicio
                "\"DATA_FIM\" TEXT," + // 17: dataFim
                "\"KM_INICIO_COLETA\" TEXT," + // 18: kmInicioColeta
                "\"KM_FIM_COLETA\" TEXT," + // 19: kmFimColeta
                "\"ULTIMA_ATUALIZACAO\" TEXT," + // 20: ultimaAtualizacao
                "\"MOTORISTA\" TEXT);"); // 21: motorista
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, no error is raised when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CIRCUITO_RESUME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CircuitoResume entity) {
        // Clearing is needed because the statement is reused: a skipped nullable field below would
        // otherwise keep the last entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a fresh INTEGER PRIMARY KEY on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long codigoCircuito = entity.getCodigoCircuito();
        // Nullable codes are bound only when present; a null codigoCircuito leaves column
        // CODIGO_CIRCUITO NULL.
        if (codigoCircuito != null) {
            stmt.bindLong(2, codigoCircuito);
        }
 
        Long codigoSetor = entity.getCodigoSetor();
        if (codigoSetor != null) {
            stmt.bindLong(3, codigoSetor);
        }
 
        String codigoExterno = entity.getCodigoExterno();
        if (codigoExterno != null) {
            stmt.bindString(4, codigoExterno);
        }
        // From here through cargaColetada, every value is a primitive and is always bound.
        stmt.bindDouble(5, entity.getKmPrevisto());
        stmt.bindDouble(6, entity.getKmRealizado());
        stmt.bindDouble(7, entity.getCompletude());
        // Ints are bound with bindLong, which widens them without loss; segmentos, ordinal 7, goes
        // to parameter 8.
        stmt.bindLong(8, entity.getSegmentos());
        stmt.bindLong(9, entity.getSegmentosRealizados());
        stmt.bindDouble(10, entity.getCargaColetada());
 
        String duracao = entity.getDuracao();
        // duracao is the only nullable field between the numeric blocks, so parameter 11 may stay
        // NULL while parameters 12 to 16 are always set.
        if (duracao != null) {
            stmt.bindString(11, duracao);
        }
        // viagem and the four coordinates use parameters 12 to 16, one above their ordinals 11 to
        // 15.
        stmt.bindLong(12, entity.getViagem());
        stmt.bindDouble(13, entity.getLatinicial());
        stmt.bindDouble(14, entity.getLoninicial());
        stmt.bindDouble(15, entity.getLatfinal());
        stmt.bindDouble(16, entity.getLonfinal());
 
        String dataInicio = entity.getDataInicio();
        // The six text fields from dataInicio to motorista fill parameters 17 to 22, and each may
        // stay NULL.
        if (dataInicio != null) {
            stmt.bindString(17, dataInicio);
        }
 
        String dataFim = entity.getDataFim();
        if (dataFim != null) {
            stmt.bindString(18, dataFim);
        }
 
        String kmInicioColeta = entity.getKmInicioColeta();
        if (kmInicioColeta != null) {
            stmt.bindString(19, kmInicioColeta);
        }
 
        String kmFimColeta = entity.getKmFimColeta();
        if (kmFimColeta != null) {
            stmt.bindString(20, kmFimColeta);
        }
 
        String ultimaAtualizacao = entity.getUltimaAtualizacao();
        if (ultimaAtualizacao != null) {
            stmt.bindString(21, ultimaAtualizacao);
        }
 
        String motorista = entity.getMotorista();
        if (motorista != null) {
            stmt.bindString(22, motorista);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CircuitoResume entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; the indexes and
        // null checks must stay the same in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long codigoCircuito = entity.getCodigoCircuito();
        if (codigoCircuito != null) {
            stmt.bindLong(2, codigoCircuito);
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
 
        String duracao = entity.getDuracao();
        if (duracao != null) {
            stmt.bindString(11, duracao);
        }
        stmt.bindLong(12, entity.getViagem());
        stmt.bindDouble(13, entity.getLatinicial());
        stmt.bindDouble(14, entity.getLoninicial());
        stmt.bindDouble(15, entity.getLatfinal());
        stmt.bindDouble(16, entity.getLonfinal());
 
        String dataInicio = entity.getDataInicio();
        if (dataInicio != null) {
            stmt.bindString(17, dataInicio);
        }
 
        String dataFim = entity.getDataFim();
        if (dataFim != null) {
            stmt.bindString(18, dataFim);
        }
 
        String kmInicioColeta = entity.getKmInicioColeta();
        if (kmInicioColeta != null) {
            stmt.bindString(19, kmInicioColeta);
        }
 
        String kmFimColeta = entity.getKmFimColeta();
        if (kmFimColeta != null) {
            stmt.bindString(20, kmFimColeta);
        }
 
        String ultimaAtualizacao = entity.getUltimaAtualizacao();
        if (ultimaAtualizacao != null) {
            stmt.bindString(21, ultimaAtualizacao);
        }
 
        String motorista = entity.getMotorista();
        if (motorista != null) {
            stmt.bindString(22, motorista);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, read at offset + 0; a NULL value becomes null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CircuitoResume readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's parameter order, which must match ordinals 0 to
        // 21. Nullable columns are checked with isNull; primitive columns are read directly,
        // relying on NOT NULL. With offset 3, duracao (ordinal 10) is read from index 13.
        CircuitoResume entity = new CircuitoResume(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // codigoCircuito
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // codigoSetor
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // codigoExterno
            cursor.getDouble(offset + 4), // kmPrevisto
            cursor.getDouble(offset + 5), // kmRealizado
            cursor.getDouble(offset + 6), // completude
            cursor.getInt(offset + 7), // segmentos
            cursor.getInt(offset + 8), // segmentosRealizados
            cursor.getDouble(offset + 9), // cargaColetada
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // duracao
            cursor.getInt(offset + 11), // viagem
            cursor.getDouble(offset + 12), // latinicial
            cursor.getDouble(offset + 13), // loninicial
            cursor.getDouble(offset + 14), // latfinal
            cursor.getDouble(offset + 15), // lonfinal
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // dataInicio
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // dataFim
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // kmInicioColeta
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // kmFimColeta
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // ultimaAtualizacao
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // motorista
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CircuitoResume entity, int offset) {
        // Refreshes an existing instance with the same column indexes as the constructing variant,
        // overwriting every field, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodigoCircuito(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCodigoSetor(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCodigoExterno(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Primitive fields are read without a NULL check, as in the constructing variant.
        entity.setKmPrevisto(cursor.getDouble(offset + 4));
        entity.setKmRealizado(cursor.getDouble(offset + 5));
        entity.setCompletude(cursor.getDouble(offset + 6));
        entity.setSegmentos(cursor.getInt(offset + 7));
        entity.setSegmentosRealizados(cursor.getInt(offset + 8));
        entity.setCargaColetada(cursor.getDouble(offset + 9));
        // duracao at offset + 10 may be NULL, and then it becomes null.
        entity.setDuracao(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setViagem(cursor.getInt(offset + 11));
        entity.setLatinicial(cursor.getDouble(offset + 12));
        entity.setLoninicial(cursor.getDouble(offset + 13));
        entity.setLatfinal(cursor.getDouble(offset + 14));
        entity.setLonfinal(cursor.getDouble(offset + 15));
        // Text columns 16 to 21 are all nullable and are read the same way.
        entity.setDataInicio(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDataFim(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setKmInicioColeta(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setKmFimColeta(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUltimaAtualizacao(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMotorista(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CircuitoResume entity, long rowId) {
        // The generated row id is written back, so hasKey becomes true and later updates or
        // deletes address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CircuitoResume entity) {
        // Returns null for a null entity, unlike hasKey, which calls getId directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CircuitoResume entity) {
        // True whenever an id is set, whether it was read from a row, assigned after insert or set
        // by the caller.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls to overwrite stored CircuitoResume rows.
        return true;
    }
    
}
