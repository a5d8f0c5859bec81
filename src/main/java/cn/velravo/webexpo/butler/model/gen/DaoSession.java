package cn.velravo.webexpo.butler.model.gen;

import cn.velravo.webexpo.butler.model.QrOffLine;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of all DAOs for the current DAO session. You may add custom operations here, but see the class JavaDoc for
 * details on what happens on code generation.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * This session's own copy of the config. The clone keeps the identity scope from being shared
     * with other sessions using the same map.
     */
    private final DaoConfig qrOffLineDaoConfig;

    private final QrOffLineDao qrOffLineDao;

    /**
     * The map must contain a config for QrOffLineDao, or the clone fails.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        qrOffLineDaoConfig = daoConfigMap.get(QrOffLineDao.class).clone();
        qrOffLineDaoConfig.initIdentityScope(type);

        qrOffLineDao = new QrOffLineDao(qrOffLineDaoConfig, this);

        // Registering lets session-level generic calls find this DAO by entity class.
        registerDao(QrOffLine.class, qrOffLineDao);
    }

    /**
     * Empties only the cached entity identities. Stored rows are untouched.
     */
    public void clear() {
        qrOffLineDaoConfig.clearIdentityScope();
    }

    public QrOffLineDao getQrOffLineDao() {
        return qrOffLineDao;
    }

}
