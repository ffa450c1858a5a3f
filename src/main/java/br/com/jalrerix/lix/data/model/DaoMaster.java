/*
 * Ties the per-table DAOs to one database. The static helpers create or drop all eleven tables.
 * The constructor registers each DAO class so its configuration is kept in daoConfigMap, and
 * newSession hands that map to a DaoSession. The nested open helpers hook this into Android's
 * database lifecycle: they build the tables on first open, and the development helper rebuilds
 * them when the version changes.
 */
package br.com.jalrerix.lix.data.model;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper; raising it makes an existing database go
     * through onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CircuitoDao.createTable(db, ifNotExists);
        CircuitoResumeDao.createTable(db, ifNotExists);
        ColetaAterroDao.createTable(db, ifNotExists);
        ColetaSequencialDao.createTable(db, ifNotExists);
        LogAcessoDao.createTable(db, ifNotExists);
        PercursoDao.createTable(db, ifNotExists);
        RastreamentoDao.createTable(db, ifNotExists);
        RotaDao.createTable(db, ifNotExists);
        SequencialDao.createTable(db, ifNotExists);
        SetorDao.createTable(db, ifNotExists);
        SetorResumeDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CircuitoDao.dropTable(db, ifExists);
        CircuitoResumeDao.dropTable(db, ifExists);
        ColetaAterroDao.dropTable(db, ifExists);
        ColetaSequencialDao.dropTable(db, ifExists);
        LogAcessoDao.dropTable(db, ifExists);
        PercursoDao.dropTable(db, ifExists);
        RastreamentoDao.dropTable(db, ifExists);
        RotaDao.dropTable(db, ifExists);
        SequencialDao.dropTable(db, ifExists);
        SetorDao.dropTable(db, ifExists);
        SetorResumeDao.dropTable(db, ifExists);
    }

    /**
     * A new table needs a registerDaoClass line here as well as createTable and dropTable calls
     * above, or daoConfigMap will lack its configuration.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CircuitoDao.class);
        registerDaoClass(CircuitoResumeDao.class);
        registerDaoClass(ColetaAterroDao.class);
        registerDaoClass(ColetaSequencialDao.class);
        registerDaoClass(LogAcessoDao.class);
        registerDaoClass(PercursoDao.class);
        registerDaoClass(RastreamentoDao.class);
        registerDaoClass(RotaDao.class);
        registerDaoClass(SequencialDao.class);
        registerDaoClass(SetorDao.class);
        registerDaoClass(SetorResumeDao.class);
    }

    /**
     * Uses the Session identity scope, so within one session, loading the same key returns the
     * same cached entity object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose the scope, for example IdentityScopeType.None to skip the entity
     * cache.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because onCreate runs on a new, empty database, where IF NOT EXISTS is
            // not needed.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade, so local rows are lost. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops with IF EXISTS so a table missing from the old schema does not stop the
            // rebuild, then recreates every table.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
