/*
 * Ties eleven greenDAO DAOs to one database session. The constructor builds each DAO in the same
 * three steps: clone its DaoConfig from the shared map and give the clone an identity scope of the
 * requested type, create the DAO with that config and this session, then register the DAO under
 * its entity class. The config fields stay so that clear() can empty every DAO's identity scope,
 * and the getters hand out the DAO instances built here.
 */
package br.com.jalrerix.lix.data.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs; clear() needs them to reach each DAO's identity scope.
     */
    private final DaoConfig circuitoDaoConfig;
    private final DaoConfig circuitoResumeDaoConfig;
    private final DaoConfig coletaAterroDaoConfig;
    private final DaoConfig coletaSequencialDaoConfig;
    private final DaoConfig logAcessoDaoConfig;
    private final DaoConfig percursoDaoConfig;
    private final DaoConfig rastreamentoDaoConfig;
    private final DaoConfig rotaDaoConfig;
    private final DaoConfig sequencialDaoConfig;
    private final DaoConfig setorDaoConfig;
    private final DaoConfig setorResumeDaoConfig;

    /**
     * Each DAO is created once in the constructor, so its getter returns the same instance on
     * every call.
     */
    private final CircuitoDao circuitoDao;
    private final CircuitoResumeDao circuitoResumeDao;
    private final ColetaAterroDao coletaAterroDao;
    private final ColetaSequencialDao coletaSequencialDao;
    private final LogAcessoDao logAcessoDao;
    private final PercursoDao percursoDao;
    private final RastreamentoDao rastreamentoDao;
    private final RotaDao rotaDao;
    private final SequencialDao sequencialDao;
    private final SetorDao setorDao;
    private final SetorResumeDao setorResumeDao;

    /**
     * The map must hold an entry for each of the eleven DAO classes; a missing one makes get
     * return null, and the following clone() throws NullPointerException. The type argument picks
     * the identity scope kind used by every DAO in this session.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning lets initIdentityScope give this session its own cache instead of changing the
        // config held in the shared map, which other sessions can reuse.
        circuitoDaoConfig = daoConfigMap.get(CircuitoDao.class).clone();
        circuitoDaoConfig.initIdentityScope(type);

        circuitoResumeDaoConfig = daoConfigMap.get(CircuitoResumeDao.class).clone();
        circuitoResumeDaoConfig.initIdentityScope(type);

        coletaAterroDaoConfig = daoConfigMap.get(ColetaAterroDao.class).clone();
        coletaAterroDaoConfig.initIdentityScope(type);

        coletaSequencialDaoConfig = daoConfigMap.get(ColetaSequencialDao.class).clone();
        coletaSequencialDaoConfig.initIdentityScope(type);

        logAcessoDaoConfig = daoConfigMap.get(LogAcessoDao.class).clone();
        logAcessoDaoConfig.initIdentityScope(type);

        percursoDaoConfig = daoConfigMap.get(PercursoDao.class).clone();
        percursoDaoConfig.initIdentityScope(type);

        rastreamentoDaoConfig = daoConfigMap.get(RastreamentoDao.class).clone();
        rastreamentoDaoConfig.initIdentityScope(type);

        rotaDaoConfig = daoConfigMap.get(RotaDao.class).clone();
        rotaDaoConfig.initIdentityScope(type);

        sequencialDaoConfig = daoConfigMap.get(SequencialDao.class).clone();
        sequencialDaoConfig.initIdentityScope(type);

        setorDaoConfig = daoConfigMap.get(SetorDao.class).clone();
        setorDaoConfig.initIdentityScope(type);

        setorResumeDaoConfig = daoConfigMap.get(SetorResumeDao.class).clone();
        setorResumeDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs are ready, because each DAO takes its
        // initialized config; passing this links the DAO back to the session.
        circuitoDao = new CircuitoDao(circuitoDaoConfig, this);
        circuitoResumeDao = new CircuitoResumeDao(circuitoResumeDaoConfig, this);
        coletaAterroDao = new ColetaAterroDao(coletaAterroDaoConfig, this);
        coletaSequencialDao = new ColetaSequencialDao(coletaSequencialDaoConfig, this);
        logAcessoDao = new LogAcessoDao(logAcessoDaoConfig, this);
        percursoDao = new PercursoDao(percursoDaoConfig, this);
        rastreamentoDao = new RastreamentoDao(rastreamentoDaoConfig, this);
        rotaDao = new RotaDao(rotaDaoConfig, this);
        sequencialDao = new SequencialDao(sequencialDaoConfig, this);
        setorDao = new SetorDao(setorDaoConfig, this);
        setorResumeDao = new SetorResumeDao(setorResumeDaoConfig, this);

        // Registering maps each entity class to its DAO, so the generic AbstractDaoSession methods
        // (insert, load, delete and similar) can find the right DAO from an entity's class.
        registerDao(Circuito.class, circuitoDao);
        registerDao(CircuitoResume.class, circuitoResumeDao);
        registerDao(ColetaAterro.class, coletaAterroDao);
        registerDao(ColetaSequencial.class, coletaSequencialDao);
        registerDao(LogAcesso.class, logAcessoDao);
        registerDao(Percurso.class, percursoDao);
        registerDao(Rastreamento.class, rastreamentoDao);
        registerDao(Rota.class, rotaDao);
        registerDao(Sequencial.class, sequencialDao);
        registerDao(Setor.class, setorDao);
        registerDao(SetorResume.class, setorResumeDao);
    }
    
    /**
     * Empties the entity cache of all eleven DAOs, so later loads read rows again instead of
     * returning instances cached earlier.
     */
    public void clear() {
        circuitoDaoConfig.clearIdentityScope();
        circuitoResumeDaoConfig.clearIdentityScope();
        coletaAterroDaoConfig.clearIdentityScope();
        coletaSequencialDaoConfig.clearIdentityScope();
        logAcessoDaoConfig.clearIdentityScope();
        percursoDaoConfig.clearIdentityScope();
        rastreamentoDaoConfig.clearIdentityScope();
        rotaDaoConfig.clearIdentityScope();
        sequencialDaoConfig.clearIdentityScope();
        setorDaoConfig.clearIdentityScope();
        setorResumeDaoConfig.clearIdentityScope();
    }

    public CircuitoDao getCircuitoDao() {
        return circuitoDao;
    }

    public CircuitoResumeDao getCircuitoResumeDao() {
        return circuitoResumeDao;
    }

    public ColetaAterroDao getColetaAterroDao() {
        return coletaAterroDao;
    }

    public ColetaSequencialDao getColetaSequencialDao() {
        return coletaSequencialDao;
    }

    public LogAcessoDao getLogAcessoDao() {
        return logAcessoDao;
    }

    public PercursoDao getPercursoDao() {
        return percursoDao;
    }

    public RastreamentoDao getRastreamentoDao() {
        return rastreamentoDao;
    }

    public RotaDao getRotaDao() {
        return rotaDao;
    }

    public SequencialDao getSequencialDao() {
        return sequencialDao;
    }

    public SetorDao getSetorDao() {
        return setorDao;
    }

    public SetorResumeDao getSetorResumeDao() {
        return setorResumeDao;
    }

}
