/*
 * Maps LogAcesso entities to the LOG_ACESSO SQLite table for greenDAO. Properties lists the
 * thirteen columns by ordinal, createTable and dropTable manage the schema, bindValues writes an
 * entity into an insert or update statement, and readKey/readEntity rebuild values from a cursor
 * row. One column order, id through longitude, runs through all of these: Property ordinal n is
 * cursor offset+n and statement parameter n+1. The id is a nullable Long. After an insert it is
 * filled with SQLite's row id through updateKeyAfterInsert.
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
 * DAO for table "LOG_ACESSO".
*/
public class LogAcessoDao extends AbstractDao<LogAcesso, Long> {

    public static final String TABLENAME = "LOG_ACESSO";

    /**
     * Properties of entity LogAcesso.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal must equal the column's position in createTable and its offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Motorista_id = new Property(1, Long.class, "motorista_id", false, "MOTORISTA_ID");
        public final static Property Gestor_id = new Property(2, Long.class, "gestor_id", false, "GESTOR_ID");
        public final static Property Login = new Property(3, String.class, "login", false, "LOGIN");
        public final static Property Data = new Property(4, String.class, "data", false, "DATA");
        public final static Property Aparelho = new Property(5, String.class, "aparelho", false, "APARELHO");
        public final static Property Mac = new Property(6, String.class, "mac", false, "MAC");
        public final static Property Versao = new Property(7, String.class, "versao", false, "VERSAO");
        /**
         * The three boolean properties and the two doubles are primitives, so their columns are
         * NOT NULL and booleans are stored as INTEGER 0 or 1.
         */
        public final static Property Centralizar = new Property(8, boolean.class, "centralizar", false, "CENTRALIZAR");
        public final static Property Visao3d = new Property(9, boolean.class, "visao3d", false, "VISAO3D");
        public final static Property Noturno = new Property(10, boolean.class, "noturno", false, "NOTURNO");
        public final static Property Latitude = new Property(11, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(12, double.class, "longitude", false, "LONGITUDE");
    }


    /**
     * Builds the DAO with no session; DaoSession uses the two-argument constructor below.
     */
    public LogAcessoDao(DaoConfig config) {
        super(config);
    }
    
    public LogAcessoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS \"LOG_ACESSO\"
        // (", so running it against an existing table does nothing and raises no error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOG_ACESSO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MOTORISTA_ID\" INTEGER," + // 1: motorista_id
                "\"GESTOR_ID\" INTEGER," + // 2: gestor_id
                "\"LOGIN\" TEXT," + // 3: login
                "\"DATA\" TEXT," + // 4: data
                "\"APARELHO\" TEXT," + // 5: aparelho
                "\"MAC\" TEXT," + // 6: mac
                "\"VERSAO\" TEXT," + // 7: versao
                "\"CENTRALIZAR\" INTEGER NOT NULL ," + // 8: centralizar
                "\"VISAO3D\" INTEGER NOT NULL ," + // 9: visao3d
                "\"NOTURNO\" INTEGER NOT NULL ," + // 10: noturno
                "\"LATITUDE\" REAL NOT NULL ," + // 11: latitude
                "\"LONGITUDE\" REAL NOT NULL );"); // 12: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: ifExists true gives DROP TABLE IF EXISTS "LOG_ACESSO", which does not fail when
        // the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_ACESSO\"";
        db.execSQL(sql);
    }

    /**
     * Parameter indexes are the Property ordinal plus one because statement binding starts at 1.
     * Bindings are cleared first so that a null field leaves its parameter NULL rather than
     * keeping a value from an earlier bind of the same statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LogAcesso entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so the INTEGER PRIMARY KEY column takes a row id from SQLite
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long motorista_id = entity.getMotorista_id();
        if (motorista_id != null) {
            stmt.bindLong(2, motorista_id);
        }
 
        Long gestor_id = entity.getGestor_id();
        if (gestor_id != null) {
            stmt.bindLong(3, gestor_id);
        }
 
        String login = entity.getLogin();
        if (login != null) {
            stmt.bindString(4, login);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(5, data);
        }
 
        String aparelho = entity.getAparelho();
        if (aparelho != null) {
            stmt.bindString(6, aparelho);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(7, mac);
        }
 
        String versao = entity.getVersao();
        if (versao != null) {
            stmt.bindString(8, versao);
        }
        // The primitives are always bound. Example: centralizar true, visao3d false gives 1L at
        // index 9 and 0L at index 10.
        stmt.bindLong(9, entity.getCentralizar() ? 1L: 0L);
        stmt.bindLong(10, entity.getVisao3d() ? 1L: 0L);
        stmt.bindLong(11, entity.getNoturno() ? 1L: 0L);
        stmt.bindDouble(12, entity.getLatitude());
        stmt.bindDouble(13, entity.getLongitude());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; any
     * column change has to be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LogAcesso entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long motorista_id = entity.getMotorista_id();
        if (motorista_id != null) {
            stmt.bindLong(2, motorista_id);
        }
 
        Long gestor_id = entity.getGestor_id();
        if (gestor_id != null) {
            stmt.bindLong(3, gestor_id);
        }
 
        String login = entity.getLogin();
        if (login != null) {
            stmt.bindString(4, login);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(5, data);
        }
 
        String aparelho = entity.getAparelho();
        if (aparelho != null) {
            stmt.bindString(6, aparelho);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(7, mac);
        }
 
        String versao = entity.getVersao();
        if (versao != null) {
            stmt.bindString(8, versao);
        }
        stmt.bindLong(9, entity.getCentralizar() ? 1L: 0L);
        stmt.bindLong(10, entity.getVisao3d() ? 1L: 0L);
        stmt.bindLong(11, entity.getNoturno() ? 1L: 0L);
        stmt.bindDouble(12, entity.getLatitude());
        stmt.bindDouble(13, entity.getLongitude());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset + 0 and
        // returns null when that column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LogAcesso readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order. Object fields are null-checked, while
        // primitives are read directly. Example: a row with CENTRALIZAR 1 and LATITUDE -23.5
        // yields centralizar true and latitude -23.5.
        LogAcesso entity = new LogAcesso(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // motorista_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // gestor_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // login
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // data
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // aparelho
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mac
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // versao
            cursor.getShort(offset + 8) != 0, // centralizar
            cursor.getShort(offset + 9) != 0, // visao3d
            cursor.getShort(offset + 10) != 0, // noturno
            cursor.getDouble(offset + 11), // latitude
            cursor.getDouble(offset + 12) // longitude
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LogAcesso entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMotorista_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGestor_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLogin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAparelho(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMac(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVersao(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCentralizar(cursor.getShort(offset + 8) != 0);
        entity.setVisao3d(cursor.getShort(offset + 9) != 0);
        entity.setNoturno(cursor.getShort(offset + 10) != 0);
        entity.setLatitude(cursor.getDouble(offset + 11));
        entity.setLongitude(cursor.getDouble(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LogAcesso entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LogAcesso entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(LogAcesso entity) {
        // True only when the id is set; a new entity with a null id has no key until it is
        // inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
